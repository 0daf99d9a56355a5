/*
 * Stand-in for a paired golf watch (a device no test machine has), seen by the phone through
 * ShadowWearable: one nearby node offering the golf watch capability. It keeps every message
 * the phone sends it and the capabilities the phone advertises, and send delivers a message
 * from the watch to the phone's message listeners and to the app's WearableListenerService.
 */
package com.obnonia.androidapp.communication.wear;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.MessageOptions;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeClient;
import com.google.android.gms.wearable.WearableListenerService;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Keeps static state shared by every client that ShadowWearable hands out. Messages sent through
 * Messages land in received, local capabilities land in phoneCapabilities, and message listeners
 * go into one list. send first calls every listener in that list, then builds each
 * WearableListenerService that the manifest resolves for the message intent and calls its
 * onMessageReceived. Call reset between tests, because the static lists outlive each client.
 */
public final class WatchNode {
    public static final String ID = "golf-watch";
    public static final String CAPABILITY = "com.welratix.golf.wear";

    /** One message the phone sent to the watch. */
    public static final class Sent {
        public final String path;
        public final byte[] data;

        Sent(String path, byte[] data) {
            this.path = path;
            this.data = data;
        }
    }

    public static final List<Sent> received = new CopyOnWriteArrayList<>();
    public static final Set<String> phoneCapabilities = Collections.synchronizedSet(new HashSet<>());
    private static final List<MessageClient.OnMessageReceivedListener> listeners = new CopyOnWriteArrayList<>();
    private static int requestId;

    private WatchNode() {
    }

    private static final Node NODE = new Node() {
        @Override
        public String getId() {
            return ID;
        }

        @Override
        public String getDisplayName() {
            return "Golf watch";
        }

        @Override
        public boolean isNearby() {
            return true;
        }
    };

    /** Forgets the messages, capabilities and listeners of an earlier test. */
    public static void reset() {
        received.clear();
        phoneCapabilities.clear();
        listeners.clear();
    }

    /** The watch sends a message to the phone. */
    public static void send(String path, byte[] data) {
        MessageEvent event = new Event(++requestId, path, data);
        for (MessageClient.OnMessageReceivedListener listener : listeners) {
            listener.onMessageReceived(event);
        }
        Intent intent = new Intent("com.google.android.gms.wearable.MESSAGE_RECEIVED", Uri.parse("wear://" + ID + "/" + path))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(intent, 0)) {
            try {
                Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
                Service service = Robolectric.buildService(type).create().get();
                ((WearableListenerService) service).onMessageReceived(event);
            } catch (ClassNotFoundException e) {
                // a service the manifest names but the build does not hold yet
            }
        }
    }

    private static final class Event implements MessageEvent {
        private final int id;
        private final String path;
        private final byte[] data;

        Event(int id, String path, byte[] data) {
            this.id = id;
            this.path = path;
            this.data = data;
        }

        @Override
        public int getRequestId() {
            return id;
        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        public byte[] getData() {
            return data;
        }

        @Override
        public String getSourceNodeId() {
            return ID;
        }
    }

    private static CapabilityInfo capability(String name) {
        Set<Node> nodes = CAPABILITY.equals(name) ? Collections.singleton(NODE) : Collections.emptySet();
        return new CapabilityInfo() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public Set<Node> getNodes() {
                return nodes;
            }
        };
    }

    static final class Messages extends MessageClient {
        Messages(Context context) {
            super(context, GoogleApi.Settings.DEFAULT_SETTINGS);
        }

        @Override
        public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
            if (!ID.equals(nodeId)) {
                return Tasks.forException(new IllegalArgumentException("No node " + nodeId));
            }
            received.add(new Sent(path, data));
            // The request id is the count of messages sent so far, whereas Play services hands
            // back an id of its own.
            return Tasks.forResult(received.size());
        }

        @Override
        public Task<Integer> sendMessage(String nodeId, String path, byte[] data, MessageOptions options) {
            // The options are ignored, unlike Play services, which uses them for delivery
            // priority.
            return sendMessage(nodeId, path, data);
        }

        @Override
        public Task<Void> addListener(OnMessageReceivedListener listener) {
            listeners.add(listener);
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> addListener(OnMessageReceivedListener listener, Uri uri, int filter) {
            // The uri and filter are ignored, so this listener gets every message, unlike Play
            // services, which passes on only messages whose path matches the filter.
            return addListener(listener);
        }

        @Override
        public Task<Boolean> removeListener(OnMessageReceivedListener listener) {
            return Tasks.forResult(listeners.remove(listener));
        }
    }

    static final class Capabilities extends CapabilityClient {
        Capabilities(Context context) {
            super(context, GoogleApi.Settings.DEFAULT_SETTINGS);
        }

        @Override
        public Task<CapabilityInfo> getCapability(String name, int filter) {
            return Tasks.forResult(capability(name));
        }

        @Override
        public Task<Map<String, CapabilityInfo>> getAllCapabilities(int filter) {
            return Tasks.forResult(Collections.singletonMap(CAPABILITY, capability(CAPABILITY)));
        }

        @Override
        public Task<Void> addLocalCapability(String name) {
            phoneCapabilities.add(name);
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> removeLocalCapability(String name) {
            phoneCapabilities.remove(name);
            return Tasks.forResult(null);
        }

        // The watch stays paired and near for the whole run, so no capability change is ever reported.
        @Override
        public Task<Void> addListener(OnCapabilityChangedListener listener, String name) {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Boolean> removeListener(OnCapabilityChangedListener listener, String name) {
            return Tasks.forResult(true);
        }

        @Override
        public Task<Void> addListener(OnCapabilityChangedListener listener, Uri uri, int filter) {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Boolean> removeListener(OnCapabilityChangedListener listener) {
            return Tasks.forResult(true);
        }
    }

    static final class Nodes extends NodeClient {
        Nodes(Context context) {
            super(context, GoogleApi.Settings.DEFAULT_SETTINGS);
        }

        @Override
        public Task<Node> getLocalNode() {
            return Tasks.forResult(new Node() {
                @Override
                public String getId() {
                    return "phone";
                }

                @Override
                public String getDisplayName() {
                    return "Phone";
                }

                @Override
                public boolean isNearby() {
                    return true;
                }
            });
        }

        @Override
        public Task<List<Node>> getConnectedNodes() {
            return Tasks.forResult(new ArrayList<>(Collections.singletonList(NODE)));
        }

        @Override
        public Task<String> getCompanionPackageForNode(String nodeId) {
            return Tasks.forResult(null);
        }
    }
}
