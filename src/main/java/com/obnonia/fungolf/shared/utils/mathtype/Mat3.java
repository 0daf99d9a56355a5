/*
 * Holds a 3x3 matrix as three public Vec3 vectors x, y and z, and moves it between objects and
 * byte buffers. read fills the vectors already held from a ByteBuffer. The Companion singleton
 * flattens a matrix into nine floats in a direct, native-order FloatBuffer, either vector by
 * vector or transposed, and the static toFloatBuffer forwards to it. equals, hashCode and
 * isEqualTo all compare the three vectors through Objects.equals.
 */
package com.obnonia.fungolf.shared.utils.mathtype;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Objects;

public final class Mat3 implements BufferReader<Mat3> {
    public static final Companion Companion = new Companion();

    public Vec3 x;
    public Vec3 y;
    public Vec3 z;

    public Mat3() {
        this(new Vec3(), new Vec3(), new Vec3());
    }

    public Mat3(Vec3 x, Vec3 y, Vec3 z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Wraps each of other's vectors in a new Vec3 through its copy constructor, whereas set shares
     * the vectors themselves.
     */
    public Mat3(Mat3 other) {
        this(
                new Vec3(other.x),
                new Vec3(other.y),
                new Vec3(other.z)
        );
    }

    public static FloatBuffer toFloatBuffer(Mat3 value, boolean rowMajor) {
        return Companion.toFloatBuffer(value, rowMajor);
    }

    public boolean isEqualTo(Mat3 other) {
        return (Objects.equals(this.x, other.x) && Objects.equals(this.y, other.y) && Objects.equals(this.z, other.z));
    }

    @Override
    public Mat3 read(ByteBuffer bytes) {
        // Reads into the existing vectors in x, y, z order, so the bytes must be laid out in that
        // order; the same matrix is returned, not a new one.
        this.x.read(bytes);
        this.y.read(bytes);
        this.z.read(bytes);
        return this;
    }

    public void set(Mat3 other) {
        // Copies only references: afterwards this and other share the same Vec3 objects, so a
        // change to a component through one shows through the other.
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Mat3)) {
            return false;
        }
        Mat3 other = (Mat3) o;
        if (!Objects.equals(x, other.x)) {
            return false;
        }
        if (!Objects.equals(y, other.y)) {
            return false;
        }
        if (!Objects.equals(z, other.z)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three vector hashes with the multiplier 31 over the same fields that equals
        // checks, so equal matrices get equal hashes.
        return (x.hashCode() * 31 + y.hashCode()) * 31 + z.hashCode();
    }

    @Override
    public String toString() {
        return "mat3(x=" + x + ", y=" + y + ", z=" + z + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        // true writes the vectors one after another, false writes them transposed.
        private float[] toFloatArray(Mat3 mat, boolean rowMajor) {

            float[] floatValue;

            // Example: for x=(1,2,3), y=(4,5,6), z=(7,8,9), true yields 1 to 9 in order and false
            // yields 1,4,7,2,5,8,3,6,9.
            if (rowMajor) {
                floatValue = new float[9];

                floatValue[0] = mat.x.x;
                floatValue[1] = mat.x.y;
                floatValue[2] = mat.x.z;

                floatValue[3] = mat.y.x;
                floatValue[4] = mat.y.y;
                floatValue[5] = mat.y.z;

                floatValue[6] = mat.z.x;
                floatValue[7] = mat.z.y;
                floatValue[8] = mat.z.z;

            } else {
                floatValue = new float[9];

                floatValue[0] = mat.x.x;
                floatValue[1] = mat.y.x;
                floatValue[2] = mat.z.x;

                floatValue[3] = mat.x.y;
                floatValue[4] = mat.y.y;
                floatValue[5] = mat.z.y;

                floatValue[6] = mat.x.z;
                floatValue[7] = mat.y.z;
                floatValue[8] = mat.z.z;
            }

            return floatValue;
        }

        public int byteSize() {
            return Vec3.Companion.byteSize() * 3;
        }

        public FloatBuffer toFloatBuffer(Mat3 value, boolean rowMajor) {
            // Sized as Vec3's byte size times three, which has to hold the nine floats put below;
            // a direct buffer in native byte order lets native code read the floats straight from
            // its memory.
            final ByteBuffer buffer = ByteBuffer.allocateDirect(byteSize());
            buffer.order(ByteOrder.nativeOrder());

            final FloatBuffer floatValue = buffer.asFloatBuffer();
            floatValue.put(toFloatArray(value, rowMajor));
            // put leaves the position after the ninth float; rewinding to zero keeps all nine
            // readable, otherwise a consumer would find no remaining elements.
            floatValue.position(0);

            return (floatValue);
        }
    }
}
