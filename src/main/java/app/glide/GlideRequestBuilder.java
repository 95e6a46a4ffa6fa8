package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Narrows every inherited builder method to return GlideRequestBuilder so chains stay typed. Each
 * override only casts the superclass result. The package-private constructor limits creation to
 * this package, as GlideRequestManager.as() does.
 */
public class GlideRequestBuilder extends RequestBuilder implements Cloneable {
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder h0(d0.g_2 requestListener) {
        return (GlideRequestBuilder) super.h0(requestListener);
    }

    @Override
    public GlideRequestBuilder a(d0.a_2 requestOptions) {
        return (GlideRequestBuilder) super.a(requestOptions);
    }

    @Override
    public GlideRequestBuilder clone() {
        // The cast holds only if the superclass clone keeps the runtime class; otherwise it throws
        // ClassCastException.
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder f(Class cls) {
        return (GlideRequestBuilder) super.f(cls);
    }

    @Override
    public GlideRequestBuilder g(o.j diskCacheStrategy) {
        return (GlideRequestBuilder) super.g(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder h(v.l_2 downsampleStrategy) {
        return (GlideRequestBuilder) super.h(downsampleStrategy);
    }

    @Override
    public GlideRequestBuilder v0(Object obj) {
        return (GlideRequestBuilder) super.v0(obj);
    }

    /**
     * Keeps the narrowed type, so options can still be chained after the URL.
     */
    @Override
    public GlideRequestBuilder load(String str) {
        return (GlideRequestBuilder) super.load(str);
    }

    @Override
    public GlideRequestBuilder M() {
        return (GlideRequestBuilder) super.M();
    }

    @Override
    public GlideRequestBuilder N() {
        return (GlideRequestBuilder) super.N();
    }

    @Override
    public GlideRequestBuilder O() {
        return (GlideRequestBuilder) super.O();
    }

    @Override
    public GlideRequestBuilder P() {
        return (GlideRequestBuilder) super.P();
    }

    @Override
    public GlideRequestBuilder S(int width, int height) {
        return (GlideRequestBuilder) super.S(width, height);
    }

    @Override
    public GlideRequestBuilder T(int i) {
        return (GlideRequestBuilder) super.T(i);
    }

    @Override
    public GlideRequestBuilder U(Priority priority) {
        return (GlideRequestBuilder) super.U(priority);
    }

    @Override
    public GlideRequestBuilder Y(m.g_2 option, Object value) {
        return (GlideRequestBuilder) super.Y(option, value);
    }

    @Override
    public GlideRequestBuilder Z(m.f_2 value) {
        return (GlideRequestBuilder) super.Z(value);
    }

    @Override
    public GlideRequestBuilder a0(float f) {
        return (GlideRequestBuilder) super.a0(f);
    }

    @Override
    public GlideRequestBuilder b0(boolean z) {
        return (GlideRequestBuilder) super.b0(z);
    }

    @Override
    public GlideRequestBuilder d0(m.l_2 transformation) {
        return (GlideRequestBuilder) super.d0(transformation);
    }

    @Override
    public GlideRequestBuilder g0(boolean z) {
        return (GlideRequestBuilder) super.g0(z);
    }
}
