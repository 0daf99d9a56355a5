package com.obnonia.fungolf.shared.utils.mathtype

import androidx.annotation.Keep
import date.format.geometry.Vector2
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.sqrt

/**
 * 3D float vector for the hole view. Reads and writes three floats in the order x, y, z, in the
 * byte order of the buffer it is given (native order for model data, as in V3Codec).
 */
@Keep
data class Vec3(
        @JvmField var x: Float = 0f,
        @JvmField var y: Float = 0f,
        @JvmField var z: Float = 0f) : BufferReader<Vec3> {

    constructor(v: Vec3) : this(v.x, v.y, v.z)

    fun getX(): Float = x

    fun getY(): Float = y

    fun getZ(): Float = z

    fun isZero(): Boolean = x == 0f && y == 0f && z == 0f

    fun set(x: Float, y: Float, z: Float) {
        this.x = x
        this.y = y
        this.z = z
    }

    fun copyFrom(v: Vec3) {
        x = v.x
        y = v.y
        z = v.z
    }

    override fun read(bytes: ByteBuffer): Vec3 {
        x = bytes.float
        y = bytes.float
        z = bytes.float
        return this
    }

    companion object {

        @JvmStatic
        fun byteSize(): Int = 3 * 4

        @JvmStatic
        fun add(a: Vec3, b: Vec3): Vec3 = Vec3(a.x + b.x, a.y + b.y, a.z + b.z)

        @JvmStatic
        fun subtract(a: Vec3, b: Vec3): Vec3 = Vec3(a.x - b.x, a.y - b.y, a.z - b.z)

        @JvmStatic
        fun sub(a: Vec3, b: Vec3): Vec3 = subtract(a, b)

        @JvmStatic
        fun scale(a: Vec3, scalar: Float): Vec3 = Vec3(a.x * scalar, a.y * scalar, a.z * scalar)

        @JvmStatic
        fun dot(a: Vec3, b: Vec3): Float = a.x * b.x + a.y * b.y + a.z * b.z

        @JvmStatic
        fun length(a: Vec3): Float = sqrt(dot(a, a))

        @JvmStatic
        fun distance(a: Vec3, b: Vec3): Float = length(subtract(a, b))

        /** A zero vector stays (0, 0, 0), as in vec2normalize. */
        @JvmStatic
        fun normalize(a: Vec3): Vec3 {
            val len = length(a)
            return scale(a, 1f / if (len == 0f) 1f else len)
        }

        /** t = 0 gives a, t = 1 gives b; t is not clamped. */
        @JvmStatic
        fun lerp(a: Vec3, b: Vec3, t: Float): Vec3 =
                Vec3(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t, a.z + (b.z - a.z) * t)

        @JvmStatic
        fun isEqual(a: Vec3, b: Vec3): Boolean = a.x == b.x && a.y == b.y && a.z == b.z

        /** A map point on the ground plane (z = 0). */
        @JvmStatic
        fun fromPoint(point: Vector2): Vec3 = Vec3(point.x, point.y, 0f)

        /** A plane vector on the ground plane (z = 0). */
        @JvmStatic
        fun fromVec2(v: vec2): Vec3 = Vec3(v.x, v.y, 0f)

        @JvmStatic
        fun cross(a: Vec3, b: Vec3): Vec3 = Vec3(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x)

        @JvmStatic
        fun fromBuffer(bytes: ByteBuffer): Vec3 = Vec3().read(bytes)

        @JvmStatic
        fun fromBytes(bytes: ByteArray): Vec3 = fromBytesAt(bytes, 0)

        @JvmStatic
        fun fromBytesAt(bytes: ByteArray, offset: Int): Vec3 =
                fromBuffer(ByteBuffer.wrap(bytes, offset, byteSize()).order(ByteOrder.nativeOrder()))
    }
}
