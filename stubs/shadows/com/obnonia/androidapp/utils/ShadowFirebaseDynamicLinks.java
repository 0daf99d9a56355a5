/*
 * Stand-in for Firebase Dynamic Links' resolution of an opened link, which Play services does on a device (not
 * here): a Robolectric shadow of the library's FirebaseDynamicLinks (firebase-dynamic-links 18.0.0 names its
 * implementation internal.zze) whose getDynamicLink(Intent) resolves a round link of the golf host,
 * https://<golf host>/rounds/<uuid> (RoundShareIntents), into link data whose deep link carries that round's
 * round_uuid, and fails for any other link. The rest of the library runs as it is. Registered for every run in
 * robolectric.properties.
 */
package com.obnonia.androidapp.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.google.firebase.dynamiclinks.internal.zze;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(zze.class)
public class ShadowFirebaseDynamicLinks {
    @Implementation
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri link = intent.getData();
        String golfHost = Uri.parse(ProductionEnvironment.INSTANCE.getConfiguration().getBackend().getGolfBaseUrl()).getHost();
        List<String> path = link == null ? null : link.getPathSegments();
        if (link == null || !"https".equals(link.getScheme()) || !golfHost.equals(link.getHost()) || path.size() != 2 || !"rounds".equals(path.get(0))) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "not a dynamic link: " + link)));
        }
        Uri deepLink = link.buildUpon().path("rounds").appendQueryParameter("round_uuid", path.get(1)).build();
        return Tasks.forResult(new PendingDynamicLinkData(new DynamicLinkData(link.toString(), deepLink.toString(), 0, System.currentTimeMillis(), new Bundle(), null)));
    }
}
