/*
 * Static shortcuts that get Glide's request manager for a fragment, activity, view or context and
 * cast it to GlideRequests. The cast succeeds only when Glide is set up to build GlideRequests as
 * its managers; otherwise each call throws ClassCastException.
 */
package com.obnonia.androidapp.network;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Entry points returning the app's {@link GlideRequests} instead of the plain Glide request manager.
 */
public final class GlideRequestsProvider {

    public static GlideRequests requestsFor(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    public static GlideRequests requestFor(Context context) {
        // A Context that is not an activity yields the manager bound to the application's
        // lifecycle rather than to one screen.
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests requestFor(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests requestFor(View view) {
        return (GlideRequests) Glide.with(view);
    }

    public static GlideRequests requestsFor(Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
