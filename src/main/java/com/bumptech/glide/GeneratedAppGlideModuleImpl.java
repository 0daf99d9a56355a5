/*
 * The class Glide's annotation processor generates for the app's AppGlideModule (this build runs no
 * annotation processor): Glide looks it up by this name when it starts, applies the app's module
 * (WelraTixGlideModule: images over the app's authenticated OkHttp client) and makes its request
 * managers GlideRequests, as GlideRequestsProvider expects.
 */
package com.bumptech.glide;

import android.content.Context;
import com.obnonia.androidapp.network.WelraTixGlideModule;
import java.util.Collections;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final WelraTixGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new WelraTixGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
