/*
 * Request manager that makes every builder it hands out a GlideRequestBuilder and every stored
 * default options object a GlideRequestOptions. The override of as is where builders are created.
 * asBitmap, asDrawable and the two load helpers cast parent results that are expected to come
 * through that override.
 */
package com.obnonia.androidapp.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that creates {@link GlideRequestBuilder} instances and wraps
 * every applied options object in {@link GlideRequestOptions}.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle requestTracker,
                         RequestManagerTreeNode treeNode, Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(
        Class<ResourceType> resourceClass) {
        // Every typed builder starts here with this manager as its owner. The parent's as* and
        // load methods are expected to call this override, which is what makes the casts below
        // succeed.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    public GlideRequestBuilder<Drawable> loadBitmap(Bitmap bitmap) {
        // The parent's load returns a Drawable-typed builder, hence the Drawable cast. For Bitmap
        // output, use asBitmap().load instead.
        return (GlideRequestBuilder<Drawable>) super.load(bitmap);
    }

    public GlideRequestBuilder<Drawable> loadString(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        // Options that are already the subclass are stored as they are. Any other RequestOptions
        // is applied onto a fresh GlideRequestOptions, so the stored defaults have the subclass
        // type.
        super.setRequestOptions(toSet instanceof GlideRequestOptions ? (GlideRequestOptions) toSet :
            new GlideRequestOptions().apply(toSet));
    }
}
