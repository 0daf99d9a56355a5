/*
 * Stand-in for the Wear data layer of Play services (which has no service to reach under
 * Robolectric): the clients the app asks Wearable for talk to the one WatchNode.
 * Register with @Config(shadows = ShadowWearable.class).
 */
package com.obnonia.androidapp.communication.wear;

import android.content.Context;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.NodeClient;
import com.google.android.gms.wearable.Wearable;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Wearable.class)
public class ShadowWearable {
    @Implementation
    public static MessageClient getMessageClient(Context context) {
        return new WatchNode.Messages(context);
    }

    @Implementation
    public static CapabilityClient getCapabilityClient(Context context) {
        return new WatchNode.Capabilities(context);
    }

    @Implementation
    public static NodeClient getNodeClient(Context context) {
        return new WatchNode.Nodes(context);
    }
}
