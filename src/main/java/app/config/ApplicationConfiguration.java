/*
 * Immutable configuration pairing an int of sync-supported features with a Backend that names the
 * environment and three base URLs. Both classes reject null references at construction, and the
 * outer class derives equality, hash and text form from its two fields.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationConfiguration {
    /**
     * Stored as given; this class puts no range on it and does not interpret its bits.
     */
    private final int syncSupportedFeatures;
    private final Backend backend;

    public ApplicationConfiguration(int syncSupportedFeatures, Backend backend) {
        Intrinsics.checkNotNullParameter(backend, "backend");
        this.syncSupportedFeatures = syncSupportedFeatures;
        this.backend = backend;
    }

    public final ApplicationConfiguration.Backend getBackend() {
        return this.backend;
    }

    public final int getSyncSupportedFeatures() {
        return this.syncSupportedFeatures;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ApplicationConfiguration)) {
            return false;
        } else {
            ApplicationConfiguration configuration = (ApplicationConfiguration)other;
            if (this.syncSupportedFeatures != configuration.syncSupportedFeatures) {
                return false;
            } else {
                // Backend does not override equals, so this compares backends by identity: two
                // configurations built with separate but identical Backend objects are unequal,
                // and hashCode likewise uses the identity hash.
                return Intrinsics.areEqual(this.backend, configuration.backend);
            }
        }
    }

    @Override
    public int hashCode() {
        return this.syncSupportedFeatures * 31 + this.backend.hashCode();
    }

    @Override
    public String toString() {
        return "ApplicationConfiguration(syncSupportedFeatures=" + this.syncSupportedFeatures + ", backend=" + this.backend + ")";
    }

    /**
     * Names the environment together with its base URLs. All four constructor arguments must be
     * non-null, but nothing here checks the URL text.
     */
    public static final class Backend {
        private final String accountBaseUrl;
        private final Environment type;
        private final String golfBaseUrl;
        private final String debugBaseUrl;

        public Backend(Environment type, String golfBaseUrl, String accountBaseUrl, String debugBaseUrl) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(golfBaseUrl, "golfBaseUrl");
            Intrinsics.checkNotNullParameter(accountBaseUrl, "accountBaseUrl");
            Intrinsics.checkNotNullParameter(debugBaseUrl, "debugBaseUrl");
            this.type = type;
            this.golfBaseUrl = golfBaseUrl;
            this.accountBaseUrl = accountBaseUrl;
            this.debugBaseUrl = debugBaseUrl;
        }

        public final String getAccountBaseUrl() {
            return this.accountBaseUrl;
        }

        public final String getDebugBaseUrl() {
            return this.debugBaseUrl;
        }

        public final String getGolfBaseUrl() {
            return this.golfBaseUrl;
        }

        /**
         * Three fixed environments; the Backend stores which one applies but does not act on it
         * here.
         */
        public static enum Environment {
            DEV,
            STAGING,
            PROD
        }
    }
}
