package com.welratix.golf.data.common.remote.http;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.lifecycle.c0;
import androidx.lifecycle.s;

import i.y;

import app.platform.NetworkUtils;

/**
 * Connectivity state for ConnectivityInterceptor. It starts from a one-off check, and later
 * network callbacks update it while the lifecycle observer below keeps them registered.
 */
public final class ConnectivityWatcher {
    private final ConnectivityCallback callback;
    private final ConnectivityManager connectivityManager;
    /**
     * After construction, only ConnectedStatusListener writes this field.
     */
    private boolean connected;

    // Counts available networks and reports connected while at least one is up.
    private static final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
        /**
         * The number of networks currently reported available.
         */
        private int activeCount;
        private final Object lock = new Object();
        private final i.f0.c.l_2<Boolean, y> statusListener;

        public ConnectivityCallback(i.f0.c.l_2<? super Boolean, y> onConnectedStatusUpdated) {
            i.f0.d.l_2.f(onConnectedStatusUpdated, "onConnectedStatusUpdated");
            this.statusListener = (i.f0.c.l_2<Boolean, y>) onConnectedStatusUpdated;
        }

        private final synchronized void notifyStatus(boolean connected) {
            this.statusListener.m(connected);
        }

        /**
         * Called before each registration so a count left over from an earlier registration does
         * not carry over.
         */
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
                y unit = y.a;
            }
        }

        @Override
        public void onLost(Network network) {
            synchronized (this.lock) {
                this.activeCount = i.j0.e_2.c(this.activeCount - 1, 0);
                // False is reported only when the count reaches zero, so losing one of several
                // networks keeps the state connected.
                if (this.activeCount == 0) {
                    notifyStatus(false);
                }
                y unit = y.a;
            }
        }
    }

    public ConnectivityWatcher(ConnectivityManager connectivityManager) {
        i.f0.d.l_2.f(connectivityManager, "connectivityManager");
        this.connectivityManager = connectivityManager;
        // Read synchronously so isConnected has a value before the first callback arrives.
        this.connected = NetworkUtils.isConnected(connectivityManager);
        this.callback = new ConnectivityCallback(new ConnectedStatusListener());
        c0.h().D().a(new androidx.lifecycle.f_2() {
            @Override
            public void b(s owner) {
                i.f0.d.l_2.f(owner, "owner");
                callback.reset();
                // The same callback instance is reused across registrations, which is why reset
                // comes first.
                NetworkUtils.registerCallback(connectivityManager, callback);
            }

            @Override
            public void c(s owner) {
                androidx.lifecycle.e_2.b(this, owner);
            }

            @Override
            public void d(s owner) {
                androidx.lifecycle.e_2.a(this, owner);
            }

            @Override
            public void f(s owner) {
                i.f0.d.l_2.f(owner, "owner");
                // Unregisters the same instance registered above.
                connectivityManager.unregisterNetworkCallback(callback);
            }

            @Override
            public void g(s owner) {
                androidx.lifecycle.e_2.e(this, owner);
            }

            @Override
            public void h(s owner) {
                androidx.lifecycle.e_2.f(this, owner);
            }
        });
    }

    /**
     * Bridges the callback into the connected field of the enclosing watcher.
     */
    private final class ConnectedStatusListener extends i.f0.d.m_2 implements i.f0.c.l_2 {
        ConnectedStatusListener() {
            super(1);
        }

        public final void onStatusChanged(boolean isConnected) {
            connected = isConnected;
        }

        @Override
        public Object m(Object p1) {
            onStatusChanged((Boolean) p1);
            return y.a;
        }
    }

    public final boolean isConnected() {
        return this.connected;
    }
}
