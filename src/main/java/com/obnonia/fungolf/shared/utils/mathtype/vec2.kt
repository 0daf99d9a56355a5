/*
 * Provides a mutable 2D float vector with in-place setters, conversion to Vector2, and companion
 * helpers for arithmetic, dot product, length, distance, angle and clamped interpolation. The
 * helpers never modify their arguments and always return new vec2 instances. They are marked
 * JvmStatic so Java callers can invoke them without going through the Companion reference.
 */
package com.obnonia.fungolf.shared.utils.mathtype

import android.graphics.PointF
import androidx.annotation.Keep
import date.format.geometry.GeoLocation
import date.format.geometry.Vector2
import kotlin.math.atan2
import kotlin.math.sqrt

@Keep
data class vec2(
        @JvmField var x: Float = 0f,
        @JvmField var y: Float = 0f) {

    /**
     * The copy holds its own coordinates, so a later setValues on either vector leaves the other
     * unchanged.
     */
    constructor(v: vec2) : this(v.x, v.y)

    fun setValues(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    fun setValues(point: PointF) {
        x = point.x
        y = point.y
    }

    fun setValues(point: vec2) {
        x = point.x
        y = point.y
    }

    fun toCGPoint(): Vector2 = Vector2(x, y)

    // Compares equal to any point type with the same coordinates
    override fun equals(other: Any?): Boolean = when (other) {
        is Vector2 -> x == other.x && y == other.y
        is GeoLocation -> x == other.x.toFloat() && y == other.y.toFloat()
        is vec2 -> x == other.x && y == other.y
        else -> false
    }

    /**
     * Combines the two coordinate hashes with the usual 31 multiplier, so vec2 values with equal
     * coordinates hash alike.
     */
    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        return result
    }

    companion object {

        @JvmStatic
        fun vec2xy(v: Vec3): vec2 = vec2(v.x, v.y)

        @JvmStatic
        fun vec2add(a: vec2, b: vec2): vec2 = vec2(a.x + b.x, a.y + b.y)

        @JvmStatic
        fun vec2sub(a: vec2, b: vec2): vec2 = vec2(a.x - b.x, a.y - b.y)

        @JvmStatic
        fun vec2mult(a: vec2, scalar: Float): vec2 = vec2(a.x * scalar, a.y * scalar)

        @JvmStatic
        fun vec2div(a: vec2, scalar: Float): vec2 = vec2(a.x / scalar, a.y / scalar)

        @JvmStatic
        fun vec2normalize(a: vec2): vec2 {
            val len = vec2length(a)
            // A zero-length vector is divided by 1, so normalizing (0,0) returns (0,0) rather than
            // NaN components.
            return vec2div(a, if (len == 0f) 1f else len)
        }

        @JvmStatic
        fun vec2dot(a: vec2, b: vec2): Float = a.x * b.x + a.y * b.y

        @JvmStatic
        fun vec2length(a: vec2): Float = sqrt(a.x * a.x + a.y * a.y)

        @JvmStatic
        fun vec2distance(a: vec2, b: vec2): Float = vec2length(vec2sub(a, b))

        /**
         * The result is in radians between -π and π; for example, (0,1) gives about 1.5708.
         */
        @JvmStatic
        fun vec2angle(v: vec2): Float = atan2(v.y.toDouble(), v.x.toDouble()).toFloat()

        @JvmStatic
        fun vec2mix(a: vec2, b: vec2, t: Float): vec2 {
            // t is clamped to 0..1, so with a=(0,0), b=(4,2) and t=2 the result is b itself,
            // (4,2).
            val tclamped = t.coerceIn(0f, 1f)
            return vec2(
                    (1.0f - tclamped) * a.x + tclamped * b.x,
                    (1.0f - tclamped) * a.y + tclamped * b.y)
        }
    }
}
