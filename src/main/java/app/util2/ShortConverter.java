/*
 * Reinterprets a byte array as 16-bit values in the device's native byte order.
 */
package app.util2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ShortConverter {

  public static short[] toShorts(byte[] data) {
    ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
    // An odd length leaves the last byte unused: 5 bytes give 2 shorts.
    short[] shorts = new short[data.length /2];

    buffer.order(ByteOrder.nativeOrder());
    buffer.put(data);
    ((Buffer) buffer).position(0);

    buffer.asShortBuffer().get(shorts);
    return shorts;
  }
}
