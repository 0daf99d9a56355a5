/*
 * Declares one read method that takes its value from a ByteBuffer.
 */
package com.obnonia.fungolf.shared.utils.mathtype;

import java.nio.ByteBuffer;

public interface BufferReader<T> {
    T read(ByteBuffer bytes);
}
