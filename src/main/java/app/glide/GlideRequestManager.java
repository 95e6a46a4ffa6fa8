package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Casts in b(), k(), l() and load() hold only while their superclass builders come from this
     * method.
     */
    @Override
    public GlideRequestBuilder as(Class resourceClass) {
        return new GlideRequestBuilder(this.a, this, resourceClass, this.b);
    }

    @Override
    public GlideRequestBuilder b() {
        return (GlideRequestBuilder) super.b();
    }

    @Override
    public GlideRequestBuilder k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public GlideRequestBuilder l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public GlideRequestBuilder load(String url) {
        return (GlideRequestBuilder) super.load(url);
    }

    @Override
    protected void w(d0.h_2 requestOptions) {
        if (requestOptions instanceof AppRequestOptions) {
            super.w(requestOptions);
        } else {
            super.w(new AppRequestOptions().a(requestOptions));
        }
    }
}
