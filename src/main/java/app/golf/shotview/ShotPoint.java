/*
 * Decodes a native-byte-order array into a list of fixed-layout records. Each record is read as
 * three Vec3 values (position, velocity, acceleration) followed by one int kind.
 */
package app.golf.shotview;

import com.obnonia.fungolf.shared.utils.mathtype.Vec3;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class ShotPoint {

  Vec3 position = new Vec3();
  Vec3 velocity = new Vec3();
  Vec3 acceleration = new Vec3();
  int kind;

  ShotPoint() {}


  /**
   * Reads exactly count records back to back from the start of data. count must not exceed
   * data.length / recordSize(), or the reads run past the end of the buffer and throw.
   */
  public static ArrayList<ShotPoint> readPoints(byte[] data, int count) {
    ByteBuffer buf = ByteBuffer.allocateDirect(data.length);
    buf.order(ByteOrder.nativeOrder());
    buf.put(data);
    ((Buffer) buf).position(0);

    ArrayList<ShotPoint> results = new ArrayList<>(count);
    for(int i = 0; i < count; i++) {
      ShotPoint point = new ShotPoint();
      point.position = Vec3.fromBuffer(buf);
      point.velocity = Vec3.fromBuffer(buf);
      point.acceleration = Vec3.fromBuffer(buf);
      point.kind = buf.getInt();

      results.add(point);
    }

    return results;
  }

  /**
   * Bytes per record: three vectors plus 4 for the int kind, in the same order readPoints reads
   * them.
   */
  static int recordSize() {
    return Vec3.byteSize() * 3 + 4;
  }

  @Override
  public String toString() {
    return " point: " + position.toString() + " Kind: " + kind;
  }
}
