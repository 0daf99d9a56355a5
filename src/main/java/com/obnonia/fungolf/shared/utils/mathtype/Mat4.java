/*
 * Holds a 4x4 matrix as four public Vec4 vectors x, y, z and w, and builds view and projection
 * matrices from it. The Companion singleton does the work and the static methods on Mat4 forward
 * to it. perspective turns a field of view into bounds for frustum, and lookAt builds a rotation
 * from three axes and combines it with a translate through multiply, which treats each vector as a
 * row. toFloatBuffer flattens any result into sixteen floats. Each builder starts from new Mat4()
 * but writes all sixteen entries, so none relies on the default Vec4 values.
 */
package com.obnonia.fungolf.shared.utils.mathtype;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Objects;

public final class Mat4 {
    public static final Companion Companion = new Companion();

    public Vec4 x;
    public Vec4 y;
    public Vec4 z;
    public Vec4 w;

    public Mat4() {
        this(new Vec4(), new Vec4(), new Vec4(), new Vec4());
    }

    public Mat4(Vec4 x, Vec4 y, Vec4 z, Vec4 w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    /**
     * Wraps each of other's vectors in a new Vec4 through its copy constructor, whereas set shares
     * the vectors themselves.
     */
    public Mat4(Mat4 other) {
        this(
                new Vec4(other.x),
                new Vec4(other.y),
                new Vec4(other.z),
                new Vec4(other.w)
        );
    }

    public static Mat4 lookAt(Vec3 eye, Vec3 center, Vec3 up) {
        return Companion.lookAt(eye, center, up);
    }

    public static Mat4 perspective(float fovy, float near, float far, float aspect) {
        return Companion.perspective(fovy, near, far, aspect);
    }

    public static Mat4 multiply(Mat4 a, Mat4 b) {
        return Companion.multiply(a, b);
    }

    public static FloatBuffer toFloatBuffer(Mat4 value, boolean rowMajor) {
        return Companion.toFloatBuffer(value, rowMajor);
    }

    public static final class Companion {
        private Companion() {
        }

        // true writes the vectors one after another, false writes them transposed.
        private float[] toFloatArray(Mat4 mat, boolean rowMajor) {

            float[] floatValue;

            // Example: true emits x.x, x.y, x.z, x.w and then y, z and w the same way; false emits
            // x.x, y.x, z.x, w.x first, so index 12 holds w.x when true but x.w when false.
            if (rowMajor) {
                floatValue = new float[16];

                floatValue[0] = mat.x.x;
                floatValue[1] = mat.x.y;
                floatValue[2] = mat.x.z;
                floatValue[3] = mat.x.w;

                floatValue[4] = mat.y.x;
                floatValue[5] = mat.y.y;
                floatValue[6] = mat.y.z;
                floatValue[7] = mat.y.w;

                floatValue[8] = mat.z.x;
                floatValue[9] = mat.z.y;
                floatValue[10] = mat.z.z;
                floatValue[11] = mat.z.w;

                floatValue[12] = mat.w.x;
                floatValue[13] = mat.w.y;
                floatValue[14] = mat.w.z;
                floatValue[15] = mat.w.w;
            } else {
                floatValue = new float[16];
                floatValue[0] = mat.x.x;
                floatValue[1] = mat.y.x;
                floatValue[2] = mat.z.x;
                floatValue[3] = mat.w.x;

                floatValue[4] = mat.x.y;
                floatValue[5] = mat.y.y;
                floatValue[6] = mat.z.y;
                floatValue[7] = mat.w.y;

                floatValue[8] = mat.x.z;
                floatValue[9] = mat.y.z;
                floatValue[10] = mat.z.z;
                floatValue[11] = mat.w.z;

                floatValue[12] = mat.x.w;
                floatValue[13] = mat.y.w;
                floatValue[14] = mat.z.w;
                floatValue[15] = mat.w.w;
            }

            return floatValue;
        }

        public Mat4 frustum(float left, float right, float bottom, float top, float near, float far) {
            // Example: left=-1, right=1, bottom=-1, top=1, near=1, far=3 gives x.x=1, y.y=1,
            // z.x=z.y=0, z.z=-2, z.w=-1 and w.z=-3. Equal left and right, equal bottom and top, or
            // equal near and far divide a float by zero, which gives infinite or NaN entries
            // rather than an exception.
            Mat4 result = new Mat4();
            // These nine zeros cover every entry that is not set below, so together with the seven
            // assignments all sixteen entries are written.
            result.w.w = 0.0f;
            result.w.y = 0.0f;
            result.w.x = 0.0f;

            result.y.w = 0.0f;
            result.y.z = 0.0f;
            result.y.x = 0.0f;

            result.x.w = 0.0f;
            result.x.z = 0.0f;
            result.x.y = 0.0f;

            result.x.x = (2.0f * near) / (right - left);
            result.y.y = (2.0f * near) / (top - bottom);

            result.z.x = (right + left) / (right - left);
            result.z.y = (top + bottom) / (top - bottom);
            result.z.z = -(far + near) / (far - near);
            result.z.w = -1.0f;

            result.w.z = -(2.0f * far * near) / (far - near);

            return result;
        }

        public Mat4 lookAt(Vec3 eye, Vec3 center, Vec3 up) {
            Mat4 result = new Mat4();
            float[] a1 = new float[3];
            float[] a2 = new float[3];

            float[] a3 = new float[3];
            // a3 is the vector from center to eye, normalized below into the view's z axis.
            a3[0] = eye.x - center.x;
            a3[1] = eye.y - center.y;
            a3[2] = eye.z - center.z;

            float d9 = (float) Math.sqrt(
                    (double) ((a3[0] * a3[0]) + (a3[1] * a3[1]) + (a3[2] * a3[2]))
            );

            // When eye equals center the length is zero and the vector stays all zeros instead of
            // being divided; the same guard covers the two normalizations below, for example when
            // up is parallel to the view direction and the cross product vanishes.
            if (d9 != 0.0f) {
                a3[0] = a3[0] / d9;
                a3[1] = a3[1] / d9;
                a3[2] = a3[2] / d9;
            }

            a2[0] = up.x;
            a2[1] = up.y;
            a2[2] = up.z;
            // a1 = up × a3 gives the side axis, then a2 = a3 × a1 gives an up axis perpendicular
            // to both, even when the given up was not. Example: eye=(0,0,5), center at the origin
            // and up=(0,1,0) give a3=(0,0,1), a1=(1,0,0) and a2=(0,1,0).
            a1[0] = a2[1] * a3[2] - a2[2] * a3[1];
            a1[1] = -a2[0] * a3[2] + a2[2] * a3[0];
            a1[2] = a2[0] * a3[1] - a2[1] * a3[0];
            a2[0] = a3[1] * a1[2] - a3[2] * a1[1];
            a2[1] = -a3[0] * a1[2] + a3[2] * a1[0];
            a2[2] = a3[0] * a1[1] - a3[1] * a1[0];
            d9 = (float) Math.sqrt(
                    (double) ((a1[0] * a1[0]) + (a1[1] * a1[1]) + (a1[2] * a1[2]))
            );

            if (d9 != 0.0f) {
                a1[0] = a1[0] / d9;
                a1[1] = a1[1] / d9;
                a1[2] = a1[2] / d9;
            }

            d9 = (float) Math.sqrt(
                    (double) ((a2[0] * a2[0]) + (a2[1] * a2[1]) + (a2[2] * a2[2]))
            );

            if (d9 != 0.0f) {
                a2[0] = a2[0] / d9;
                a2[1] = a2[1] / d9;
                a2[2] = a2[2] / d9;
            }

            // Each axis goes into one component across x, y and z, so the vectors hold the
            // transposed rotation, which for orthonormal axes is its inverse.
            result.x.x = a1[0];
            result.y.x = a1[1];
            result.z.x = a1[2];
            result.w.x = 0.0f;

            result.x.y = a2[0];
            result.y.y = a2[1];
            result.z.y = a2[2];
            result.w.y = 0.0f;

            result.x.z = a3[0];
            result.y.z = a3[1];
            result.z.z = a3[2];
            result.w.z = 0.0f;

            result.x.w = 0.0f;
            result.y.w = 0.0f;
            result.z.w = 0.0f;
            result.w.w = 1.0f;

            // translate keeps the offset in w, and under multiply's row convention this order
            // moves by -eye before rotating; in the example above the rotation is the identity, so
            // the result only shifts by (0,0,-5).
            return multiply(translate(-eye.x, -eye.y, -eye.z), result);
        }

        public Mat4 perspective(float fovy, float near, float far, float aspect) {
            // tanVal is near times the tangent of half of fovy in radians. Example: fovy=90 and
            // near=1 give tanVal=1, and with aspect=2 the bounds are ±1 for left and right and
            // ±0.5 for bottom and top.
            float tanVal = near * (float) Math.tan(Math.toRadians(fovy) / 2.0f);
            return frustum(-tanVal, tanVal, -tanVal / aspect, tanVal / aspect, near, far);
        }

        public Mat4 multiply(Mat4 a, Mat4 b) {
            // Entry i.j is the sum over k of a.i.k times b.k.j, reading each vector as a row; the
            // product depends on order, so multiply(a, b) and multiply(b, a) generally differ.
            Mat4 result = new Mat4();

            result.x.x = (a.x.x * b.x.x) + (a.x.y * b.y.x) + (a.x.z * b.z.x) + (a.x.w * b.w.x);
            result.x.y = (a.x.x * b.x.y) + (a.x.y * b.y.y) + (a.x.z * b.z.y) + (a.x.w * b.w.y);
            result.x.z = (a.x.x * b.x.z) + (a.x.y * b.y.z) + (a.x.z * b.z.z) + (a.x.w * b.w.z);
            result.x.w = (a.x.x * b.x.w) + (a.x.y * b.y.w) + (a.x.z * b.z.w) + (a.x.w * b.w.w);

            result.y.x = (a.y.x * b.x.x) + (a.y.y * b.y.x) + (a.y.z * b.z.x) + (a.y.w * b.w.x);
            result.y.y = (a.y.x * b.x.y) + (a.y.y * b.y.y) + (a.y.z * b.z.y) + (a.y.w * b.w.y);
            result.y.z = (a.y.x * b.x.z) + (a.y.y * b.y.z) + (a.y.z * b.z.z) + (a.y.w * b.w.z);
            result.y.w = (a.y.x * b.x.w) + (a.y.y * b.y.w) + (a.y.z * b.z.w) + (a.y.w * b.w.w);

            result.z.x = (a.z.x * b.x.x) + (a.z.y * b.y.x) + (a.z.z * b.z.x) + (a.z.w * b.w.x);
            result.z.y = (a.z.x * b.x.y) + (a.z.y * b.y.y) + (a.z.z * b.z.y) + (a.z.w * b.w.y);
            result.z.z = (a.z.x * b.x.z) + (a.z.y * b.y.z) + (a.z.z * b.z.z) + (a.z.w * b.w.z);
            result.z.w = (a.z.x * b.x.w) + (a.z.y * b.y.w) + (a.z.z * b.z.w) + (a.z.w * b.w.w);

            result.w.x = (a.w.x * b.x.x) + (a.w.y * b.y.x) + (a.w.z * b.z.x) + (a.w.w * b.w.x);
            result.w.y = (a.w.x * b.x.y) + (a.w.y * b.y.y) + (a.w.z * b.z.y) + (a.w.w * b.w.y);
            result.w.z = (a.w.x * b.x.z) + (a.w.y * b.y.z) + (a.w.z * b.z.z) + (a.w.w * b.w.z);
            result.w.w = (a.w.x * b.x.w) + (a.w.y * b.y.w) + (a.w.z * b.z.w) + (a.w.w * b.w.w);

            return result;
        }

        public Mat4 translate(float x, float y, float z) {
            // Identity with the offset in the w vector; for example translate(1, 2, 3) gives
            // w=(1,2,3,1).
            Mat4 result = new Mat4();
            result.x.x = 1.0f;
            result.x.y = 0.0f;
            result.x.z = 0.0f;
            result.x.w = 0.0f;

            result.y.x = 0.0f;
            result.y.y = 1.0f;
            result.y.z = 0.0f;
            result.y.w = 0.0f;

            result.z.x = 0.0f;
            result.z.y = 0.0f;
            result.z.z = 1.0f;
            result.z.w = 0.0f;

            result.w.x = x;
            result.w.y = y;
            result.w.z = z;
            result.w.w = 1.0f;

            return result;
        }

        public int byteSize() {
            return Vec4.Companion.byteSize() * 4;
        }

        public FloatBuffer toFloatBuffer(Mat4 value, boolean rowMajor) {
            // Sized as Vec4's byte size times four to hold the sixteen floats, in native byte
            // order so native code reads them correctly.
            ByteBuffer buffer = ByteBuffer.allocateDirect(byteSize());
            buffer.order(ByteOrder.nativeOrder());

            FloatBuffer floatValue = buffer.asFloatBuffer();
            floatValue.put(toFloatArray(value, rowMajor));
            // Rewinds after put so all sixteen floats are readable from the first element.
            floatValue.position(0);

            return floatValue;
        }
    }

    /**
     * Compares vector by vector through Vec4.isEqualTo and stops at the first mismatch.
     */
    public boolean isEqualTo(Mat4 other) {
        return (this.x.isEqualTo(other.x) && this.y.isEqualTo(other.y)
                && this.z.isEqualTo(other.z) && this.w.isEqualTo(other.w));
    }

    public void set(Mat4 other) {
        // Copies only references, so this and other share the same Vec4 objects afterwards.
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
        this.w = other.w;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Mat4)) {
            return false;
        }
        Mat4 other = (Mat4) o;
        if (!Objects.equals(x, other.x)) {
            return false;
        }
        if (!Objects.equals(y, other.y)) {
            return false;
        }
        if (!Objects.equals(z, other.z)) {
            return false;
        }
        if (!Objects.equals(w, other.w)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Chains the four vector hashes with 31 over the same fields that equals checks, so equal
        // matrices get equal hashes.
        return ((x.hashCode() * 31 + y.hashCode()) * 31 + z.hashCode()) * 31 + w.hashCode();
    }

    @Override
    public String toString() {
        return "mat4(x=" + x + ", y=" + y + ", z=" + z + ", w=" + w + ")";
    }
}
