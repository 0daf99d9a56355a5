/*
 * Holds one shape segment as an end point, a control point and an element kind, and gives it value
 * equality over all three. Both vectors are stored through copy() at construction, and segmentKind
 * and startPoint are read-only aliases of kind and point.
 */
package app.golf.shotview

import com.obnonia.fungolf.shared.utils.mathtype.vec2

class ShapeSegment(
    point: vec2 = vec2(0f, 0f),
    controlPoint: vec2 = vec2(0f, 0f),
    kind: ShapeElementKind = ShapeElementKind.companion.fromValue(0)
) {
    val point: vec2
    val controlPoint: vec2
    val kind: ShapeElementKind
    val segmentKind: ShapeElementKind
        get() = kind

    val startPoint: vec2
        get() = point

    /**
     * Destructuring gives only point and kind, so `val (p, k) = segment` never exposes
     * controlPoint.
     */
    operator fun component1(): vec2 = point

    operator fun component2(): ShapeElementKind = kind

    init {
        this.point = point.copy()
        this.controlPoint = controlPoint.copy()
        this.kind = kind
    }

    constructor(
        x: Float,
        y: Float,
        controlX: Float,
        controlY: Float,
        kind: ShapeElementKind
    ) : this(vec2(x, y), vec2(controlX, controlY), kind)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Compares exact runtime classes; a null other fails here because other?.javaClass is
        // null.
        if (ShapeSegment::class.java != other?.javaClass) {
            return false
        }
        other as ShapeSegment
        if (point != other.point) {
            return false
        }
        if (controlPoint != other.controlPoint) {
            return false
        }
        return kind == other.kind
    }

    override fun hashCode(): Int {
        // Mixes the same three fields that equals compares, so equal segments always hash alike.
        return (point.hashCode() * 31 + controlPoint.hashCode()) * 31 + kind.hashCode()
    }

    companion object
}
