/*
 * Turns CapabilityClient updates into a Flowable of nearby nodes offering one fixed capability.
 * Each subscriber adds its own listener and then asks for the currently reachable nodes, so a
 * first list arrives without waiting for a change. Both paths go through the same listener, which
 * drops nodes not marked nearby.
 */
package app.wear.transport;

import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.Node;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public final class NearbyNodeSource {
    public static final NearbyNodeSource INSTANCE = new NearbyNodeSource();

    private NearbyNodeSource() {}

    private Flowable<List<ConnectedNode>> createNodeFlow(String device, CapabilityClient capabilityClient) {
        // The LATEST strategy keeps only the newest list when the consumer lags, because each list
        // supersedes the ones before it.
        return Flowable.create(emitter -> {
            // Emits the nearby nodes that offer the capability each time it changes.
            CapabilityClient.OnCapabilityChangedListener listener = capabilityInfo -> {
                List<ConnectedNode> nodes = new ArrayList<>();
                for (Node node : capabilityInfo.getNodes()) {
                    if (node.isNearby()) {
                        nodes.add(new ConnectedNode(node.getId(), node.getDisplayName()));
                    }
                }
                emitter.onNext(nodes);
            };
            // The cancellable is set before the listener is added, so disposing always removes the
            // listener that was registered.
            emitter.setCancellable(() -> capabilityClient.removeListener(listener));
            capabilityClient.addListener(listener, device);
            capabilityClient.getCapability(device, CapabilityClient.FILTER_REACHABLE)
                    .addOnSuccessListener(capabilityInfo -> listener.onCapabilityChanged(capabilityInfo));
        }, BackpressureStrategy.LATEST);
    }

    public final Flowable<List<ConnectedNode>> nearbyNodes(CapabilityClient capabilityClient) {
        return createNodeFlow("com.welratix.golf.wear", capabilityClient);
    }
}
