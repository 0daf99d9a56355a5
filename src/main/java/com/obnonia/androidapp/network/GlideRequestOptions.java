/*
 * Does for option objects what GlideRequestBuilder does for builders: each override calls the
 * RequestOptions method and casts the result back, so option chains stay typed as this class. The
 * casts hold as long as the parent returns this instance or a copy of it. Because the class is
 * final, no subclass can change its runtime type. The class adds no state of its own.
 * GlideRequests.setRequestOptions creates one with the default constructor and then calls apply on
 * it.
 */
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

    @Override
    public GlideRequestOptions centerCrop() { return (GlideRequestOptions) super.centerCrop(); }
    @Override
    public GlideRequestOptions circleCrop() { return (GlideRequestOptions) super.circleCrop(); }
    @Override
    public GlideRequestOptions fitCenter() { return (GlideRequestOptions) super.fitCenter(); }
    @Override
    public GlideRequestOptions override(int width, int height) { return (GlideRequestOptions) super.override(width, height); }
    @Override
    public GlideRequestOptions placeholder(int resourceId) { return (GlideRequestOptions) super.placeholder(resourceId); }
    @Override
    public GlideRequestOptions priority(Priority priority) { return (GlideRequestOptions) super.priority(priority); }
    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) { return (GlideRequestOptions) super.set(option, value); }
    @Override
    public GlideRequestOptions signature(Key key) { return (GlideRequestOptions) super.signature(key); }
    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) { return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier); }
    @Override
    public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) { return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache); }
    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) { return (GlideRequestOptions) super.transform(transformation); }
    @Override
    public GlideRequestOptions useAnimationPool(boolean isTransformationRequired) { return (GlideRequestOptions) super.useAnimationPool(isTransformationRequired); }
    /**
     * Copies another options object's settings into this one. GlideRequests uses this to turn a
     * plain RequestOptions into this class.
     */
    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> o) { return (GlideRequestOptions) super.apply(o); }
    @Override
    public GlideRequestOptions dontAnimate() { return (GlideRequestOptions) super.dontAnimate(); }
    /**
     * After lock, any mutating call on this instance throws; clone it first to change it.
     */
    @Override
    public GlideRequestOptions lock() { return (GlideRequestOptions) super.lock(); }
    /**
     * The copy keeps this final class as its runtime type, so the cast holds. Cloning is the way
     * to get a changeable instance from a locked one.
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
