// Stand-in for com.google.android.wearable.intent.RemoteIntent (Wear support library, not served by the
// registry): "start this intent on the watch node". No watch exists here, so each sent intent is
// kept with its node id (the host, Robolectric, then sees what the app asked the watch to open).
// Only the member the app calls.
package com.google.android.wearable.intent;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RemoteIntent {
    /** Intents sent to watch nodes, oldest first; each carries its node id in the extra "nodeId". */
    public static final List<Intent> SENT = Collections.synchronizedList(new ArrayList<>());

    private RemoteIntent() {
    }

    public static void startRemoteActivity(Context context, Intent intent, ResultReceiver resultReceiver, String nodeId) {
        SENT.add(new Intent(intent).putExtra("nodeId", nodeId));
    }
}
