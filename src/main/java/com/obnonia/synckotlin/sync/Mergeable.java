/*
 * A contract for values that can combine themselves with another of the same type when matching
 * elements are merged.
 */
package com.obnonia.synckotlin.sync;

public interface Mergeable<T> {
    T merge(T other);
}
