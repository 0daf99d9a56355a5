package com.obnonia.androidapp.network;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls return {@link GlideRequestOptions}.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Every override only narrows the return type so chained calls keep GlideRequestOptions;
     * behaviour stays in RequestOptions. The casts hold because each parent call returns this
     * instance or a clone of it.
     */
    @Override
    public GlideRequestOptions U() { return (GlideRequestOptions) super.U(); }
    @Override
    public GlideRequestOptions V() { return (GlideRequestOptions) super.V(); }
    @Override
    public GlideRequestOptions W() { return (GlideRequestOptions) super.W(); }
    @Override
    public GlideRequestOptions override(int width, int height) { return (GlideRequestOptions) super.override(width, height); }
    @Override
    public GlideRequestOptions a0(int resourceId) { return (GlideRequestOptions) super.a0(resourceId); }
    @Override
    public GlideRequestOptions priority(Priority priority) { return (GlideRequestOptions) super.priority(priority); }
    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) { return (GlideRequestOptions) super.set(option, value); }
    @Override
    public GlideRequestOptions signature(Key key) { return (GlideRequestOptions) super.signature(key); }
    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) { return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier); }
    @Override
    public GlideRequestOptions i0(boolean skipMemoryCache) { return (GlideRequestOptions) super.i0(skipMemoryCache); }
    @Override
    public GlideRequestOptions j0(Transformation<Bitmap> transformation) { return (GlideRequestOptions) super.j0(transformation); }
    @Override
    public GlideRequestOptions n0(boolean isTransformationRequired) { return (GlideRequestOptions) super.n0(isTransformationRequired); }
    /**
     * Merges o into this object; the result keeps this subclass type whatever class o is, which
     * GlideRequests relies on when wrapping options.
     */
    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> o) { return (GlideRequestOptions) super.apply(o); }
    @Override
    public GlideRequestOptions d() { return (GlideRequestOptions) super.d(); }
    @Override
    public GlideRequestOptions T() { return (GlideRequestOptions) super.T(); }
    /**
     * Object cloning keeps the runtime class, so the copy is still a GlideRequestOptions and the
     * cast succeeds.
     */
    @Override
    public GlideRequestOptions clone() { return (GlideRequestOptions) super.clone(); }
    @Override
    public GlideRequestOptions decode(Class<?> clazz) { return (GlideRequestOptions) super.decode(clazz); }
    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) { return (GlideRequestOptions) super.diskCacheStrategy(strategy); }
    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) { return (GlideRequestOptions) super.downsample(strategy); }
}
