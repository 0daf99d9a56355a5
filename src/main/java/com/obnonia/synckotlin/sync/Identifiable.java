/*
 * A contract for values with a string id, which the merge helpers use to pair elements across two
 * collections.
 */
package com.obnonia.synckotlin.sync;

public interface Identifiable {
    String id();
}
