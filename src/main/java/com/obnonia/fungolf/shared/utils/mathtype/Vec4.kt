package com.obnonia.fungolf.shared.utils.mathtype

import androidx.annotation.Keep
import java.nio.ByteBuffer

/**
 * 4D float vector (points with w, colours as r g b a). Reads four floats in the order x, y, z, w.
 */
@Keep
data class Vec4(
        @JvmField var x: Float = 0f,
        @JvmField var y: Float = 0f,
        @JvmField var z: Float = 0f,
        @JvmField var w: Float = 0f) : BufferReader<Vec4> {

    constructor(v: Vec4) : this(v.x, v.y, v.z, v.w)

    fun copyFrom(v: Vec4) {
        x = v.x
        y = v.y
        z = v.z
        w = v.w
    }

    fun isEqualTo(other: Vec4): Boolean = x == other.x && y == other.y && z == other.z && w == other.w

    override fun read(bytes: ByteBuffer): Vec4 {
        x = bytes.float
        y = bytes.float
        z = bytes.float
        w = bytes.float
        return this
    }

    companion object {

        @JvmStatic
        fun byteSize(): Int = 4 * 4

        /** Row vector times matrix, as Mat4 treats its fields as rows: v' = v.x*m.x + … + v.w*m.w. */
        @JvmStatic
        fun transform(v: Vec4, m: Mat4): Vec4 = Vec4(
                v.x * m.x.x + v.y * m.y.x + v.z * m.z.x + v.w * m.w.x,
                v.x * m.x.y + v.y * m.y.y + v.z * m.z.y + v.w * m.w.y,
                v.x * m.x.z + v.y * m.y.z + v.z * m.z.z + v.w * m.w.z,
                v.x * m.x.w + v.y * m.y.w + v.z * m.z.w + v.w * m.w.w)
    }
}
