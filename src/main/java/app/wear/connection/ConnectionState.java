/*
 * Closed set of transport states: the private constructor lets only the four nested classes extend
 * it. Idle, Http and Disconnected are singletons reached through INSTANCE, so they can be compared
 * by reference. DataLayer is created for each use and carries whether the data layer is in the
 * foreground, so it defines value equality on that flag.
 */
package app.wear.connection;

/** Describes the transport available to transfer data. */
public abstract class ConnectionState {

    private ConnectionState() {}

    public static final class Idle extends ConnectionState {
        public static final Idle INSTANCE = new Idle();

        private Idle() {}
    }

    /** Nearby transport over the Wearable Data Layer. */
    public static final class DataLayer extends ConnectionState {
        private final boolean isForeground;

        public DataLayer(boolean isForeground) {
            this.isForeground = isForeground;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DataLayer)) {
                return false;
            }
            DataLayer dataLayer = (DataLayer) other;
            return isForeground == dataLayer.isForeground;
        }

        @Override
        public int hashCode() {
            // Equal DataLayer values share the flag and so get the same hash: 1 for foreground and
            // 0 otherwise.
            return isForeground ? 1 : 0;
        }

        @Override
        public String toString() {
            return "DataLayer(isForeground=" + isForeground + ")";
        }
    }

    /** HTTP transport. */
    public static final class Http extends ConnectionState {
        public static final Http INSTANCE = new Http();

        private Http() {}
    }

    /** No transport is available. */
    public static final class Disconnected extends ConnectionState {
        public static final Disconnected INSTANCE = new Disconnected();

        private Disconnected() {}
    }
}
