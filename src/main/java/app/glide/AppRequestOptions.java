package app.glide;

import com.bumptech.glide.Priority;

import m.l_2;

/**
 * Narrows each inherited option method's return type to AppRequestOptions so chained calls keep
 * this type. Every override only casts the superclass result, which holds only while the
 * superclass returns this object or one of the same class.
 */
public final class AppRequestOptions extends d0.h_2 implements Cloneable {
    @Override
    public AppRequestOptions Z(m.f_2 value) {
        return (AppRequestOptions) super.Z(value);
    }

    @Override
    public AppRequestOptions a0(float sizeMultiplier) {
        return (AppRequestOptions) super.a0(sizeMultiplier);
    }

    @Override
    public AppRequestOptions b0(boolean skipMemoryCache) {
        return (AppRequestOptions) super.b0(skipMemoryCache);
    }

    @Override
    public AppRequestOptions d0(l_2 transformation) {
        return (AppRequestOptions) super.d0(transformation);
    }

    @Override
    public AppRequestOptions g0(boolean flag) {
        return (AppRequestOptions) super.g0(flag);
    }

    @Override
    public AppRequestOptions a(d0.a_2 requestOptions) {
        return (AppRequestOptions) super.a(requestOptions);
    }

    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public AppRequestOptions c() {
        return (AppRequestOptions) super.c();
    }

    /**
     * The cast holds only if the superclass clone keeps the runtime class; otherwise it throws
     * ClassCastException.
     */
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions f(Class cls) {
        return (AppRequestOptions) super.f(cls);
    }

    @Override
    public AppRequestOptions g(o.j diskCacheStrategy) {
        return (AppRequestOptions) super.g(diskCacheStrategy);
    }

    @Override
    public AppRequestOptions h(v.l_2 downsampleStrategy) {
        return (AppRequestOptions) super.h(downsampleStrategy);
    }

    @Override
    public AppRequestOptions M() {
        return (AppRequestOptions) super.M();
    }

    @Override
    public AppRequestOptions N() {
        return (AppRequestOptions) super.N();
    }

    @Override
    public AppRequestOptions O() {
        return (AppRequestOptions) super.O();
    }

    @Override
    public AppRequestOptions P() {
        return (AppRequestOptions) super.P();
    }

    @Override
    public AppRequestOptions S(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions) super.S(overrideWidth, overrideHeight);
    }

    @Override
    public AppRequestOptions T(int placeholderId) {
        return (AppRequestOptions) super.T(placeholderId);
    }

    @Override
    public AppRequestOptions U(Priority priority) {
        return (AppRequestOptions) super.U(priority);
    }

    @Override
    public AppRequestOptions Y(m.g_2 option, Object value) {
        return (AppRequestOptions) super.Y(option, value);
    }
}
