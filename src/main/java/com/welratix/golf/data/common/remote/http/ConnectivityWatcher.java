/*
 * Tracks whether the device has a usable network while the app is in the foreground. The
 * constructor takes an initial reading and observes the process lifecycle. Each start resets the
 * callback's count, rereads the state and registers the callback; each stop unregisters it. The
 * callback counts available networks and pushes true or false through ConnectedStatusListener into
 * the volatile connected field, which isConnected reads.
 */
package com.welratix.golf.data.common.remote.http;

import kotlin.jvm.internal.Intrinsics;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.Unit;

import app.platform.NetworkUtils;

public final class ConnectivityWatcher {
    /**
     * One instance is registered on every start and unregistered on every stop, so its count
     * carries across periods unless reset.
     */
    private final ConnectivityCallback callback;
    private final ConnectivityManager connectivityManager;
    /**
     * Apart from construction and each lifecycle start, only ConnectedStatusListener writes this field.
     */
    private volatile boolean connected;

    // Counts available networks and reports connected while at least one is up.
    private static final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
        /**
         * Number of networks reported available and not yet lost; onAvailable and onLost change it
         * only while holding lock.
         */
        private int activeCount;
        private final Object lock = new Object();
        private final kotlin.jvm.functions.Function1<Boolean, Unit> statusListener;

        public ConnectivityCallback(kotlin.jvm.functions.Function1<? super Boolean, Unit> onConnectedStatusUpdated) {
            Intrinsics.checkNotNullParameter(onConnectedStatusUpdated, "onConnectedStatusUpdated");
            this.statusListener = (kotlin.jvm.functions.Function1<Boolean, Unit>) onConnectedStatusUpdated;
        }

        private final synchronized void notifyStatus(boolean connected) {
            this.statusListener.invoke(connected);
        }

        public final void reset() {
            this.activeCount = 0;
        }

        @Override
        public void onAvailable(Network network) {
            synchronized (this.lock) {
                this.activeCount++;
                if (this.activeCount > 0) {
                    notifyStatus(true);
                }
                Unit unit = Unit.INSTANCE;
            }
        }

        @Override
        public void onLost(Network network) {
            synchronized (this.lock) {
                // Clamped at zero so extra losses cannot drive it negative; from 1, a loss gives 0
                // and reports false, and from 0 it stays 0 and reports false again.
                this.activeCount = Math.max(this.activeCount - 1, 0);
                if (this.activeCount == 0) {
                    notifyStatus(false);
                }
                Unit unit = Unit.INSTANCE;
            }
        }
    }

    public ConnectivityWatcher(ConnectivityManager connectivityManager) {
        Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
        this.connectivityManager = connectivityManager;
        this.connected = NetworkUtils.isConnected(connectivityManager);
        this.callback = new ConnectivityCallback(new ConnectedStatusListener());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                // The count starts again from zero in each foreground period, and the state is
                // reread because the callback was unregistered while stopped.
                callback.reset();
                connected = NetworkUtils.isConnected(connectivityManager);
                NetworkUtils.registerCallback(connectivityManager, callback);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                // While stopped no callbacks arrive, so connected keeps its last value until the
                // next start.
                connectivityManager.unregisterNetworkCallback(callback);
            }
        });
    }

    private final class ConnectedStatusListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        ConnectedStatusListener() {
            super(1);
        }

        public final void onStatusChanged(boolean isConnected) {
            connected = isConnected;
        }

        @Override
        public Object invoke(Object p1) {
            onStatusChanged((Boolean) p1);
            return Unit.INSTANCE;
        }
    }

    public final boolean isConnected() {
        return this.connected;
    }
}
