/*
 * Empty hook type; createService fails when given any non-null instance.
 */
package com.welratix.golf.data.common.remote.http;

public final class PlaceholderHook {
    public PlaceholderHook() {
    }
}
