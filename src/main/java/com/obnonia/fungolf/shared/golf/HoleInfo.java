/*
 * Exposes a hole's par and stroke index as two integer getters.
 */
package com.obnonia.fungolf.shared.golf;

public interface HoleInfo {
    int getPar();

    int getStrokeIndex();
}
