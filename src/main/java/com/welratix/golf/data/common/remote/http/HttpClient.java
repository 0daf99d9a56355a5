/*
 * Holds the client identity that createService turns into request headers: fixed strings, two
 * suppliers that are invoked later, and the application description. Only four fields have
 * getters, which createService reads; equals, hashCode and toString cover all six fields.
 */
package com.welratix.golf.data.common.remote.http;

import kotlin.jvm.internal.Intrinsics;

public final class HttpClient {
    private final Application application;
    /**
     * Kept as a supplier and not a string, so whoever invokes it gets the value current at that
     * moment.
     */
    private final kotlin.jvm.functions.Function0<String> acceptLanguage;
    private final String clientId;
    private final String hmacClientId;
    private final kotlin.jvm.functions.Function0<String> installId;
    private final String userAgent;

    /**
     * Package name, version and platform of the running app, compared by value.
     */
    public static final class Application {
        private final String packageName;
        private final Platform platform;
        private final String version;

        public enum Platform {
            ANDROID("android"),
            WEAR_OS("wearOS");
            
            private final String label;

            Platform(String label) {
                this.label = label;
            }
        }

        /**
         * Null checks run before any field is set.
         */
        public Application(String packageName, String version, Platform platform) {
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            Intrinsics.checkNotNullParameter(version, "version");
            Intrinsics.checkNotNullParameter(platform, "platform");
            this.packageName = packageName;
            this.version = version;
            this.platform = platform;
        }

        @Override
        public boolean equals(Object other) {
            // The same instance short-circuits to true; null or any other type is unequal, since
            // instanceof is false for null.
            if (this == other) {
                return true;
            }
            if (!(other instanceof Application)) {
                return false;
            }
            Application application = (Application) other;
            if (!Intrinsics.areEqual(this.packageName, application.packageName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.version, application.version)) {
                return false;
            }
            // Enum constants are singletons, so identity comparison is enough for platform.
            return this.platform == application.platform;
        }

        @Override
        public int hashCode() {
            // Standard 31-based combination of the same three fields equals compares, so equal
            // objects hash alike; all three are non-null after construction.
            return (((this.packageName.hashCode() * 31) + this.version.hashCode()) * 31) + this.platform.hashCode();
        }

        @Override
        public String toString() {
            return "Application(packageName=" + this.packageName + ", version=" + this.version + ", platform=" + this.platform + ")";
        }
    }

    /**
     * Every argument is checked for null first, so a constructed client never holds a null field
     * and hashCode can call hashCode on each one.
     */
    public HttpClient(String clientId, String hmacClientId, kotlin.jvm.functions.Function0<String> installId, String userAgent, kotlin.jvm.functions.Function0<String> acceptLanguage, Application application) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(hmacClientId, "hmacClientId");
        Intrinsics.checkNotNullParameter(installId, "installId");
        Intrinsics.checkNotNullParameter(userAgent, "userAgent");
        Intrinsics.checkNotNullParameter(acceptLanguage, "acceptLanguage");
        Intrinsics.checkNotNullParameter(application, "application");
        this.clientId = clientId;
        this.hmacClientId = hmacClientId;
        this.installId = installId;
        this.userAgent = userAgent;
        this.acceptLanguage = acceptLanguage;
        this.application = application;
    }

    /**
     * Returns the supplier itself; callers must invoke it to get the header value.
     */
    public final kotlin.jvm.functions.Function0<String> getAcceptLanguage() {
        return this.acceptLanguage;
    }

    public final String getClientId() {
        return this.clientId;
    }

    /**
     * Returned uninvoked, like getAcceptLanguage; the install id is read only when the supplier
     * runs.
     */
    public final kotlin.jvm.functions.Function0<String> getInstallId() {
        return this.installId;
    }

    public final String getUserAgent() {
        return this.userAgent;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HttpClient)) {
            return false;
        }
        HttpClient httpClient = (HttpClient) other;
        if (!Intrinsics.areEqual(this.clientId, httpClient.clientId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hmacClientId, httpClient.hmacClientId)) {
            return false;
        }
        // The function fields compare through their own equals, so two clients match only if they
        // hold equal supplier objects, whatever strings those would return.
        if (!Intrinsics.areEqual(this.installId, httpClient.installId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userAgent, httpClient.userAgent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.acceptLanguage, httpClient.acceptLanguage)) {
            return false;
        }
        return Intrinsics.areEqual(this.application, httpClient.application);
    }

    @Override
    public int hashCode() {
        return (((((((((this.clientId.hashCode() * 31) + this.hmacClientId.hashCode()) * 31) + this.installId.hashCode()) * 31) + this.userAgent.hashCode()) * 31) + this.acceptLanguage.hashCode()) * 31) + this.application.hashCode();
    }

    @Override
    public String toString() {
        // The suppliers are printed as objects and not invoked, so toString never triggers an
        // install id or language lookup.
        return "HttpClient(clientId=" + this.clientId + ", hmacClientId=" + this.hmacClientId + ", installId=" + this.installId + ", userAgent=" + this.userAgent + ", acceptLanguage=" + this.acceptLanguage + ", application=" + this.application + ")";
    }
}
