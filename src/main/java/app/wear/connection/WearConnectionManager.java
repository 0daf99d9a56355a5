/*
 * Tracks which transport the watch should use and publishes it through relays. All state is static
 * behind the singleton, so every caller shares one view. observeDataLayerNodes turns each node
 * list into a connected flag. Like setHttpEnabled, it then recomputes currentTransport and pushes
 * the result into transportSubject. Both relays start with a default value, so a new subscriber
 * sees false and Http at once.
 */
package app.wear.connection;

import app.wear.transport.ConnectedNode;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import timber.log.Timber;

public final class WearConnectionManager {
    public static final WearConnectionManager INSTANCE = new WearConnectionManager();

    private static boolean forceIdle;
    private static boolean isConnected;
    private static boolean dataLayerForeground;
    private static Disposable nodeSubscription;
    private static boolean httpEnabled = true;
    private static final BehaviorRelay<Boolean> dataLayerConnected = BehaviorRelay.createDefault(false);
    private static final BehaviorRelay<ConnectionState> transportSubject =
            BehaviorRelay.createDefault(ConnectionState.Http.INSTANCE);
    private static final Observable<Boolean> connectedObservable = dataLayerConnected;
    private static final Observable<ConnectionState> transportObservable = transportSubject;

    private WearConnectionManager() {}

    public final Observable<Boolean> getConnectedObservable() {
        return connectedObservable;
    }

    public final void setHttpEnabled(boolean enabled) {
        httpEnabled = enabled;
        refresh();
    }

    /**
     * Checks in priority order: forced idle beats a data-layer connection, which beats HTTP, and
     * with none of them the result is Disconnected. For example, isConnected true and httpEnabled
     * true gives DataLayer, not Http.
     */
    public final ConnectionState currentTransport() {
        if (forceIdle) {
            return ConnectionState.Idle.INSTANCE;
        }
        if (isConnected) {
            return new ConnectionState.DataLayer(dataLayerForeground);
        }
        if (httpEnabled) {
            return ConnectionState.Http.INSTANCE;
        }
        return ConnectionState.Disconnected.INSTANCE;
    }

    public final void observeDataLayerNodes(Flowable<List<ConnectedNode>> dataLayerNodes) {
        // Disposing the previous subscription first leaves only one node source writing the shared
        // flags.
        if (nodeSubscription != null) {
            nodeSubscription.dispose();
        }
        nodeSubscription = dataLayerNodes.subscribe(nodes -> {
            isConnected = !nodes.isEmpty();
            dataLayerConnected.accept(isConnected);
            refresh();
            Timber.v("Is android device connected=" + isConnected);
        }, error -> Timber.e(error, "Error while observing data layer nodes"));
    }

    private void refresh() {
        ConnectionState state = currentTransport();
        transportSubject.accept(state);
    }
}
