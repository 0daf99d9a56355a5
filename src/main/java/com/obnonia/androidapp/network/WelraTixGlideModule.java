/*
 * Glide app module that routes network loads of GlideUrl models through the OkHttp client held by
 * RemoteApi, so image downloads use the same client as the app's API calls. Manifest-declared
 * Glide modules are switched off.
 */
package com.obnonia.androidapp.network;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.welratix.golf.data.common.remote.RemoteApi;

import java.io.InputStream;

/**
 * Registers the OkHttp-backed loader for {@link GlideUrl} models.
 */
public final class WelraTixGlideModule extends AppGlideModule {

    private final RemoteApi remoteApi = RemoteApi.INSTANCE;

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace removes the existing GlideUrl to InputStream loaders before adding this one, so
        // only the OkHttp loader handles those URLs.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(remoteApi.getOkHttpClient()));
    }
}
