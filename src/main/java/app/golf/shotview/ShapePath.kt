/*
 * Holds a 2-D path as an ordered list of move, line, quadratic-curve and close segments, and
 * answers geometric queries on it: the point and tangent at a fractional parameter, bounds,
 * centroid, nearest and farthest vertices, point and shape containment, and crossings with
 * circles, rectangles and other paths. A parameter f picks element floor(f) and blends toward the
 * next drawable element by its fractional part, so the path spans 0 to element count minus one.
 * Bounds, centroid and the curve flag are cached in fields that addElement, removeElement,
 * withType and readFrom invalidate, so elements must change only through them. forEachSegment
 * turns the list into start-point/segment pairs and drives every hit test.
 */
package app.golf.shotview

import android.graphics.RectF
import app.solver.BoolBox
import app.solver.IntBox
import app.solver.RootFinder
import com.obnonia.fungolf.shared.golf.IGShapeType
import com.obnonia.fungolf.shared.utils.mathtype.vec2
import app.golf.shotview.ShapeElementKind as IGShapeElementKind
import date.format.functions.Callback
import date.format.functions.DistanceBlock
import date.format.functions.Function1
import date.format.geometry.GeoLocation
import date.format.geometry.Projection
import date.format.geometry.Projector
import date.format.geometry.Vector2
import org.bson.BasicBSONObject
import org.bson.types.BasicBSONList
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.floor

/**
 * Mutable path; the cached bounds, centroid and curve flags are kept valid only when elements
 * change through the methods below.
 */
class ShapePath {

    companion object ShapeFactory {
        /** The factory itself, as callers reach it (ShapePath.factory.unprojectPoint). */
        @JvmField
        val factory: ShapeFactory = this

        @JvmStatic
        fun projectPoint(loc: GeoLocation): GeoLocation = GeoLocation.PGPointApplyMercatorProjection(loc)

        /**
         * Inverse of projectPoint, so a point projected and then unprojected comes back near its
         * original geographic value.
         */
        @JvmStatic
        fun unprojectPoint(point: GeoLocation): GeoLocation = mercatorToGeo(point)

        /**
         * x is shifted back by 180 to give the first coordinate, and y is passed through an
         * exponential and an arctangent and then converted from radians to degrees to give the
         * second.
         */
        private fun mercatorToGeo(point: GeoLocation): GeoLocation =
                GeoLocation(point.x * 360.0 / 360.0 - 180, (2.0 * atan(exp(PI / 180 * (point.y - 180.0 / 2)))
                        - PI / 2) * (180 / PI))

        /**
         * The returned path has no elements and counts as straight-only, because withType sets
         * that flag.
         */
        private fun createEmpty(type: IGShapeType): ShapePath {
            return ShapePath().withType(type)
        }

        /**
         * Emits the corners in the order (left,top), (right,top), (right,bottom), (left,bottom),
         * then a Close; the Close makes forEachSegment yield the fourth edge back to the first
         * corner.
         */
        fun fromRect(theType: IGShapeType, bounds: RectF): ShapePath {
            val s = ShapePath().withType(theType)
            s.addElement(ShapeSegment(bounds.left, bounds.top, 0f, 0f, IGShapeElementKind.IGShapeElementKindMoveTo))
            s.addElement(ShapeSegment(bounds.right, bounds.top, 0f, 0f, IGShapeElementKind.IGShapeElementKindLineTo))
            s.addElement(ShapeSegment(bounds.right, bounds.bottom, 0f, 0f, IGShapeElementKind.IGShapeElementKindLineTo))
            s.addElement(ShapeSegment(bounds.left, bounds.bottom, 0f, 0f, IGShapeElementKind.IGShapeElementKindLineTo))
            s.addElement(ShapeSegment(kind = IGShapeElementKind.IGShapeElementKindClose))
            return s
        }
    }

    /**
     * Owned list; editing it directly skips the cache invalidation done in addElement and
     * removeElement.
     */
    private val elements = mutableListOf<ShapeSegment>()
    lateinit var type: IGShapeType
    /**
     * One reused instance; getCentroid returns it directly, so a caller that changes it also
     * changes the cached value.
     */
    private val centroid = Vector2(0f, 0f)
    private var centroidValid = false
    private var boundsValid = false
    private var bounds: RectF? = null
    /**
     * When false, containsXY rescans the elements through updateCurveFlags before picking its
     * algorithm.
     */
    private var curvesChecked = false
    // set while the path contains only straight elements
    private var hasCurves = false

    // control point (curves only) and end point of every drawable element, used by the polygon containment test
    private val polygon: Array<vec2>
        get() = elements.filter { it.kind != IGShapeElementKind.IGShapeElementKindClose }.flatMap {
            // Move and line elements contribute one vertex; curves contribute their control point
            // first and then their end point.
            if (it.kind == IGShapeElementKind.IGShapeElementKindMoveTo || it.kind == IGShapeElementKind.IGShapeElementKindLineTo) listOf(it.startPoint)
            else listOf(it.controlPoint, it.startPoint)
        }.toTypedArray()

    /**
     * intersectionsCount is the capacity of outPoints; once it is full, a further hit raises the
     * stop flag instead of writing past the end.
     */
    private fun addIntersection(intersectionIndex: IntBox, intersectionsCount: IntBox,
                                outPoints: Array<vec2>, vec: vec2, b: BoolBox) {
        if (intersectionIndex.value < intersectionsCount.value) {
            outPoints[intersectionIndex.value] = vec
            intersectionIndex.value++
        } else {
            b.value = true
        }
    }

    /**
     * Two paths overlap when either holds all of the other's vertices, or when any straight chord
     * of one crosses any chord of the other; curved segments are tested only as their chords.
     */
    private fun overlaps(other: ShapePath): Boolean {
        if (containsShape(other) || other.containsShape(this)) return true
        val res = booleanArrayOf(false)
        forEachSegment { startingPoint, t, b ->
            checkSegmentHit(other, res, startingPoint, t, b)
            null
        }
        return res[0]
    }

    /**
     * d is the start of this segment and d2 its end; when Line.fromPoints returns false the
     * segment is skipped. The outer iteration stops only after the inner one has found a hit.
     */
    private fun checkSegmentHit(other: ShapePath, res: BooleanArray, d: vec2, t: ShapeSegment, _b: BoolBox) {
        val d2 = t.startPoint
        val lineA = Array(1) { Line.EMPTY }
        lineA[0] = Line()
        if (!Line.fromPoints(d, d2, lineA)) return
        other.forEachSegment { d3, t2, _b2 ->
            checkLineHit(lineA, d, d2, res, d3, t2, _b2)
            null
        }
        if (res[0]) _b.value = true
    }

    /**
     * lineA is one chord of this path and d3 to d4 one chord of the other; both the local and the
     * outer stop flag are raised on a hit.
     */
    private fun checkLineHit(lineA: Array<Line>, d: vec2, d2: vec2, res: BooleanArray, d3: vec2, t2: ShapeSegment, b2: BoolBox) {
        val d4 = t2.startPoint
        val lineB = arrayOf(Line())
        if (!Line.fromPoints(d3, d4, lineB)) return
        val dst = arrayOf(vec2(0f, 0f))
        if (!Line.intersect(lineA, lineB, dst)) return
        val intP = dst[0]
        // A dot product of (start minus p) and (p minus end) that is at least zero puts p between
        // the ends: for ends (0,0) and (10,0), p=(4,0) gives 24 and passes, while p=(12,0) gives
        // -24 and fails.
        if (vec2.vec2dot(vec2.vec2sub(d, intP), vec2.vec2sub(intP, d2)) >= 0f
                && vec2.vec2dot(vec2.vec2sub(d3, intP), vec2.vec2sub(intP, d4)) >= 0f) {
            res[0] = true
            b2.value = true
        }
    }

    // farthest drawable point by summed distance to the centroid and to the given point
    fun farthestPointFrom(point: Vector2): Vector2 {
        // getCentroid runs first so the cached centre is current; with no drawable elements the
        // result is (0,0).
        val center = getCentroid()
        return elements.filter { it.kind != IGShapeElementKind.IGShapeElementKindClose }
                .maxByOrNull {
                    val p = it.startPoint.toCGPoint()
                    center.distance(p) + point.distance(p)
                }?.startPoint?.toCGPoint() ?: Vector2(0f, 0f)
    }

    /**
     * Hits are written in the order the segments are visited; on return intersectionsCount holds
     * the number stored, not the capacity passed in.
     */
    fun intersectCircle(circleCenter: vec2, f: Float, outPoints: Array<vec2>, intersectionsCount: IntBox): Boolean {
        val c = IntBox(0)
        forEachCircleHit(circleCenter, f) { vec, b ->
            addIntersection(c, intersectionsCount, outPoints, vec, b)
            null
        }
        intersectionsCount.value = c.value
        return c.value > 0
    }

    /**
     * Marks the path as straight-only and checked; a later addElement of a curve reverses that.
     * Only the bounds cache is cleared here.
     */
    fun withType(theType: IGShapeType): ShapePath {
        type = theType
        hasCurves = true
        curvesChecked = true
        boundsValid = false
        return this
    }

    /**
     * The rectangle becomes a closed four-edge path, so the result comes from overlaps:
     * containment in either direction or an edge crossing.
     */
    fun intersectsRect(rect: RectF): Boolean {
        return overlaps(ShapePath.ShapeFactory.fromRect(IGShapeType.kIGShapeTypeHoleBounds, rect))
    }

    /**
     * minimizeDistance returns the path parameter of the nearest sample, so this result is an f
     * value for pointAt, not a length.
     */
    fun minDistanceTo(targetPoint: vec2): Float {
        return minimizeDistance({ vec -> pointDistance(targetPoint, vec) }, 1)
    }

    /**
     * Maps a fraction of the whole path onto the parameter range; with 5 elements the last index
     * is 4, so 0.5 gives 2.
     */
    fun scaledLength(f: Float): Float {
        return f * elements.lastIndex
    }

    val elementCount: Int
        get() = elements.size

    /**
     * Returns the fractional part together with the element at floor(f) and the next element it
     * blends toward, or null when f is outside 0..size-1.
     */
    private fun getSegmentAt(f: Float, isForDerivative: Boolean = false): Triple<Float, ShapeSegment, ShapeSegment>? {
        val length = elements.size
        if (f < 0 || f > length - 1) return null
        // For f = 2.25, i is 2 and the blend factor is 0.25; for f equal to the last index, the
        // search for the second element wraps to index 0.
        var i = floor(f.toDouble()).toInt()
        val f1 = f - i

        var t1: ShapeSegment
        // Close elements at the start position are skipped forward, wrapping round the list; the
        // index then points just past the chosen first element.
        do {
            t1 = elements[i]
            i = (i + 1) % length
        } while (t1.kind == IGShapeElementKind.IGShapeElementKindClose)
        // With isForDerivative set, a MoveTo is also skipped, so deltaAt always pairs its first
        // element with a line or curve, never a jump.
        while (true) {
            val t2 = elements[i]
            if (t2.kind != IGShapeElementKind.IGShapeElementKindClose
                    && (!isForDerivative || t2.kind != IGShapeElementKind.IGShapeElementKindMoveTo)) {
                return Triple(f1, t1, t2)
            }
            i = (i + 1) % length
        }
    }

    /**
     * A MoveTo as the second element gives its own point with no blending; out-of-range f or other
     * kinds give a default vec2.
     */
    fun pointAt(f: Float): vec2 {
        val (f1, t1, t2) = getSegmentAt(f, false) ?: return vec2()
        return when (t2.kind) {
            IGShapeElementKind.IGShapeElementKindMoveTo -> vec2(t2.startPoint.x, t2.startPoint.y)
            IGShapeElementKind.IGShapeElementKindLineTo -> t2.lerpLine(t1.startPoint, f1)
            IGShapeElementKind.IGShapeElementKindQuadCurveTo -> t2.lerpQuad(t1.startPoint, f1)
            else -> vec2()
        }
    }

    //returns value in 0-1 where 1 represents the whole length of the shape
    fun normalizedOffset(f: Float): Float {
        // Inverse of scaledLength: with 5 elements, f = 2 gives 2 / 4 = 0.5.
        return f / elements.lastIndex
    }

    fun farthestDistance(): Float {
        // getCentroid is evaluated before farthestPoint reads the centroid field, which refreshes
        // the field first.
        val farthest = getCentroid().distance(farthestPoint(centroid))
        return farthest
    }

    fun removeElement(i: Int) {
        elements.removeAt(i)
        boundsValid = false
        centroidValid = false
        // A path known to have curves may have just lost its last one, so the flag is cleared and
        // containsXY recomputes it; a straight-only path stays straight after a removal.
        if (curvesChecked && !hasCurves) curvesChecked = false
    }

    /**
     * i below 3 rebuilds the path from midpoints of its segments; larger i resamples it at i
     * evenly spaced parameters. Both return a new path of the same type and leave this one
     * unchanged.
     */
    fun smooth(i: Int): ShapePath {
        // A path of zero or one element has no segment to smooth and is returned as it is.
        if (elements.size <= 1) return this
        when {
            // First segment: a MoveTo at its start and a line to its midpoint. Each later segment:
            // a quadratic curve to its midpoint with its start vertex as the control, so corners
            // are rounded through the midpoints.
            i < 3 -> {
                val s = createEmpty(type)
                val b = BoolBox(false)
                val last = vec2(Float.NaN, Float.NaN)
                forEachSegment { fromPoint, t, _ ->
                    last.setValues(t.startPoint)
                    val mid = vec2.vec2mix(fromPoint, t.startPoint, 0.5f)
                    if (!b.value) {
                        s.addElement(ShapeSegment(fromPoint.x, fromPoint.y, 0f, 0f
                                , IGShapeElementKind.IGShapeElementKindMoveTo))
                        s.addElement(ShapeSegment(mid.x, mid.y, 0f, 0f, IGShapeElementKind.IGShapeElementKindLineTo))
                        b.value = true
                    } else {
                        s.addElement(ShapeSegment(mid, fromPoint, IGShapeElementKind.IGShapeElementKindQuadCurveTo))
                    }
                    null
                }
                // last stays NaN when forEachSegment delivered no segment, and the path is then
                // returned unchanged.
                if (last.x.isNaN()) return this
                // Closes the chain from the final midpoint to the real last vertex, so the
                // smoothed path ends where the original ends.
                s.addElement(ShapeSegment(last.x, last.y, 0f, 0f, IGShapeElementKind.IGShapeElementKindLineTo))

                return s
            }
            else -> {
                var lastPoint = 0f
                val s = createEmpty(type)
                val lastPt = vec2(Float.NaN, Float.NaN)
                var ended = false
                var started = false
                var currentPoint = vec2(Float.NaN, Float.NaN)
                // Sampling stops just short of the last index; with 5 elements and i = 5 the range
                // is about 3.99996 and the step about 1.0, giving parameters 0, 1, 2, 3 and about
                // 4.
                val maxRange = scaledLength(0.99999f)
                val increment = maxRange / (i - 1)
                // Slack so rounding in the repeated additions does not drop the final sample.
                val breakerDelta = 0.0001f
                // Each sample becomes a curve to the midpoint between it and the previous sample,
                // using the previous sample as control.
                while (lastPoint < maxRange + breakerDelta) {
                    currentPoint = pointAt(lastPoint)
                    lastPoint += increment
                    if (lastPt.x.isNaN()) {
                        s.addElement(ShapeSegment(currentPoint, kind = IGShapeElementKind.IGShapeElementKindMoveTo))
                    } else {
                        val middlePt = vec2.vec2mix(lastPt, currentPoint, 0.5f)
                        if (!started) {
                            started = true
                            if (i < 3) s.addElement(ShapeSegment(middlePt
                                    , kind = IGShapeElementKind.IGShapeElementKindLineTo))
                        } else {
                            // Once the next parameter would pass the end, this curve runs to the
                            // sample itself rather than to the midpoint, and ended keeps a further
                            // line from being added.
                            if (lastPoint > maxRange + breakerDelta) {
                                middlePt.setValues(currentPoint)
                                ended = true
                            }
                            s.addElement(ShapeSegment(middlePt, lastPt, IGShapeElementKind.IGShapeElementKindQuadCurveTo))
                        }
                    }
                    lastPt.setValues(currentPoint)
                }
                // currentPoint stays NaN only when no sample was taken, and the path is then
                // returned unchanged.
                if (currentPoint.x.isNaN()) return this
                if (!ended) s.addElement(ShapeSegment(currentPoint, kind = IGShapeElementKind.IGShapeElementKindLineTo))
                return s
            }
        }
    }

    /**
     * Adding a curve flags the path as curved and checked; adding a straight element leaves the
     * flags alone, so a path known to be curved stays curved.
     */
    fun addElement(pe: ShapeSegment) {
        elements.add(pe)
        boundsValid = false
        centroidValid = false
        if (pe.kind == IGShapeElementKind.IGShapeElementKindCurveTo || pe.kind == IGShapeElementKind.IGShapeElementKindQuadCurveTo) {
            hasCurves = false
            curvesChecked = true
        }
    }

    /**
     * Gives the direction of travel at parameter f. A line gives its full chord vector at any f:
     * from (0,0) to (4,2) it is (4,2). A curve gives its quadratic derivative.
     */
    fun deltaAt(f: Float): Vector2 {
        val (f1, t1, t2) = getSegmentAt(f, true) ?: return Vector2(0f, 0f)

        return when (t2.kind) {
            IGShapeElementKind.IGShapeElementKindMoveTo -> Vector2(0f, 0f)
            IGShapeElementKind.IGShapeElementKindLineTo -> Vector2(t2.startPoint.x - t1.startPoint.x
                    , t2.startPoint.y - t1.startPoint.y)
            // Arguments are the blend factor, previous end point, this end point and this control
            // point, matching the argument order quadraticBezier expects.
            IGShapeElementKind.IGShapeElementKindQuadCurveTo -> Vector2(
                    quadraticBezier(f1.toDouble(), t1.startPoint.x.toDouble(), t2.startPoint.x.toDouble(), t2.controlPoint.x.toDouble()).toFloat()
                    , quadraticBezier(f1.toDouble(), t1.startPoint.y.toDouble(), t2.startPoint.y.toDouble(), t2.controlPoint.y.toDouble()).toFloat())
            else -> Vector2(0f, 0f)
        }
    }

    /**
     * Computed lazily and cached until an element is added or removed, withType runs or readFrom
     * runs.
     */
    fun getBounds(): RectF {
        if (!boundsValid) {
            bounds = computeBounds(Projection.IgnoreProjection)
            boundsValid = true
        }
        return bounds!!
    }

    /**
     * Only end points are used, so a curve bulging past its ends is not fully covered. With no
     * drawable elements the empty RectF() is returned.
     */
    private fun computeBounds(projection: Projection): RectF {
        val rect = RectF()
        var i = 0
        elements.filter { it.kind != IGShapeElementKind.IGShapeElementKindClose }
                .map { Projector.project(it.startPoint.toCGPoint(), projection) }
                .forEach {
                    // The first point sets a zero-size rectangle; each later one grows it with
                    // union.
                    if (i == 0) rect.set(it.x, it.y, it.x, it.y)
                    else rect.union(it.x, it.y)
                    i++
                }
        return rect
    }

    private fun pointDistance(targetPoint: vec2, vec: vec2): Float {
        return vec2.vec2length(vec2.vec2sub(vec, targetPoint))
    }

    /**
     * Straight blend from startingPoint (f = 0) to this element's end (f = 1); f = 0.25 from (0,0)
     * to (8,4) gives (2,1).
     */
    fun ShapeSegment.lerpLine(startingPoint: vec2, f: Float): vec2 {
        return vec2.vec2add(vec2.vec2mult(startingPoint, 1f - f), vec2.vec2mult(startPoint, f))
    }

    /**
     * Quadratic Bezier with weights (1-f)^2 on the previous point, 2f(1-f) on the control and f^2
     * on the end; at f = 0.5 these weights are 0.25, 0.5 and 0.25.
     */
    fun ShapeSegment.lerpQuad(startingPoint: vec2, f: Float): vec2 {
        return vec2.vec2add(vec2.vec2mult(controlPoint, 2f * f * (1f - f))
                , vec2.vec2add(vec2.vec2mult(startingPoint, (1f - f) * (1f - f))
                , vec2.vec2mult(startPoint, f * f)))
    }

    fun getCentroid(): Vector2 {
        // Recomputed after any change to the elements. With no drawable elements the division is 0/0 and both
        // coordinates become NaN.
        if (!centroidValid) {
            centroid.x = 0f
            centroid.y = 0f
            var p = 0
            elements.forEach { (point, kind) ->
                if (kind != IGShapeElementKind.IGShapeElementKindClose) {
                    centroid.x += point.x
                    centroid.y += point.y
                    p++
                }
            }
            val pf = p.toFloat()
            centroid.x /= pf
            centroid.y /= pf
            // The cache is marked valid only when some point was counted, so an empty path
            // recomputes its NaN centroid on every call.
            centroidValid = p > 0
        }
        return centroid
    }

    /**
     * A MoveTo has no interpolator, and neither does any kind other than line or quadratic curve,
     * so forEachCircleHit skips those.
     */
    fun ShapeSegment.getInterpolator(): DistanceBlock<vec2, ShapeSegment, vec2, Float>? {
        return when (kind) {
            IGShapeElementKind.IGShapeElementKindMoveTo -> null
            IGShapeElementKind.IGShapeElementKindLineTo -> DistanceBlock { shapeElement, startingPoint, f -> shapeElement.lerpLine(startingPoint, f) }
            IGShapeElementKind.IGShapeElementKindQuadCurveTo -> DistanceBlock { shapeElement, startingPoint, f -> shapeElement.lerpQuad(startingPoint, f) }
            else -> null
        }
    }

    /**
     * Coarse-to-fine search over the parameter range: sample at even steps, keep the best, narrow
     * the window to one step on each side and repeat, stopping when the window is under 0.01 wide
     * or after 100 rounds. Returns the parameter, not the distance.
     */
    fun minimizeDistance(distanceBlock: Function1<Float, vec2>, i: Int): Float {
        // The first pass takes about elements*i samples, with at least 4 strides; each later pass
        // uses i*4 strides, reduced by one before use.
        var stride = (elements.size * i + 1).coerceAtLeast(4)
        val max = scaledLength(1f)
        // With one element or none there is no range to search, so 0 is returned at once.
        if (max == 0f) return 0f
        var minF = 0f
        var maxF = max
        var minPt = 0f
        for (iteration in 0 until 100) {
            --stride
            val step = (maxF - minF) / stride
            var minDistance = Float.NaN
            var mat = minF
            while (mat <= maxF) {
                val firstPoint = pointAt(mat)
                val distance = distanceBlock.apply(firstPoint)
                // NaN distances are ignored, so a block that returns NaN everywhere leaves minPt
                // at the start of the window.
                if (!distance.isNaN() && (minDistance.isNaN() || distance < minDistance)) {
                    minDistance = distance
                    minPt = mat
                }
                mat += step
            }
            // Clamping keeps the next window inside 0..max; a minimum at 0 gives a window from 0
            // to one step.
            minF = (minPt - step).coerceAtLeast(0f)
            maxF = (step + minPt).coerceAtMost(max)
            if (maxF - minF < 0.01f) return (maxF + minF) * 0.5f
            stride = i * 4
        }

        return (minF + maxF) / 2
    }

    /**
     * Compares only end points, so it returns the nearest vertex, not the nearest point on a
     * segment; an empty path returns a copy of pt.
     */
    fun closestPoint(pt: Vector2): Vector2 {
        return elements.filter { it.kind != IGShapeElementKind.IGShapeElementKindClose }
                .minByOrNull { pt.distance(it.startPoint.toCGPoint()) }?.startPoint?.toCGPoint() ?: Vector2(pt)
    }

    /**
     * Returns the end point farthest from pt, or a copy of pt when there are no drawable elements.
     */
    fun farthestPoint(pt: Vector2): Vector2 {
        return elements.filter { it.kind != IGShapeElementKind.IGShapeElementKindClose }
                .maxByOrNull { pt.distance(it.startPoint.toCGPoint()) }?.startPoint?.toCGPoint() ?: Vector2(pt)
    }

    /**
     * A point outside the cached bounds is rejected at once; this also covers an empty path, whose
     * bounds are a zero-size rectangle that contains nothing.
     */
    fun containsXY(x: Float, y: Float): Boolean {
        if (!getBounds().contains(x, y)) return false
        if (!curvesChecked) updateCurveFlags()
//ray casting:
        if (hasCurves) {
            val elementsSize = elements.size
            var j = elementsSize - 1
            var inside = false
            // j starts at the last drawable element; when every element is a Close there is no
            // polygon and the answer is false.
            while (elements[j].kind == IGShapeElementKind.IGShapeElementKindClose) {
                if (j == 0) return false
                j--
            }
            val pt = Vector2(x, y)
            var i = -1
            while (true) {
                i++
                if (i >= elementsSize) break
                if (elements[i].kind == IGShapeElementKind.IGShapeElementKindClose) continue
                // Half-open x ranges count a vertex exactly at pt.x for only one of its two edges,
                // so the ray is not counted twice there.
                if (((elements[i].startPoint.x <= pt.x) && (pt.x < elements[j].startPoint.x))
                        ||
                        ((elements[j].startPoint.x <= pt.x) && (pt.x < elements[i].startPoint.x))) {
                    // Compares pt.y with the edge's y at pt.x, so the ray runs toward larger y;
                    // each crossing flips inside.
                    if (pt.y < (elements[j].startPoint.y - elements[i].startPoint.y)
                            * (pt.x - elements[i].startPoint.x)
                            / (elements[j].startPoint.x - elements[i].startPoint.x) + elements[i].startPoint.y) {
                        inside = !inside
                    }
                }
                j = i
            }
            return inside
        } else {
            // Curved paths use a polygon that includes control points, as an approximation of the
            // curves.
            return containsInPolygon(x, y)
        }

    }

    /**
     * Standard even-odd test with a ray toward larger x; the differing comparisons against y make
     * a horizontal edge never count, so its zero y-difference is never divided by.
     */
    private fun rayCrossing(vecs: Array<vec2>, x: Float, y: Float): Boolean {
        val length = vecs.size
        var inside = false
        var j = length - 1
        for (i in 0 until length) {
            if (vecs[i].y > y != vecs[j].y > y)
                if (x < (vecs[j].x - vecs[i].x)
                        * (y - vecs[i].y)
                        / (vecs[j].y - vecs[i].y) + vecs[i].x
                ) inside = !inside
            j = i
        }
        return inside
    }

    private fun containsInPolygon(x: Float, y: Float): Boolean {
        return rayCrossing(polygon, x, y)
    }

    fun contains2(point: Vector2): Boolean {
        return containsXY(point.x, point.y)
    }

    /**
     * The flag is named in reverse: hasCurves ends true when no curve kind is present and false
     * when one is. An empty list counts as straight-only.
     */
    private fun updateCurveFlags() {
        if (elements.isEmpty()) {
            hasCurves = true
            curvesChecked = true
            return
        }
        for (t in elements) {
            if (t.kind == IGShapeElementKind.IGShapeElementKindCurveTo
                    || t.kind == IGShapeElementKind.IGShapeElementKindQuadCurveTo) {
                hasCurves = false
                curvesChecked = true
                return
            }
        }
        hasCurves = true
        curvesChecked = true
    }

    /**
     * An empty shape counts as contained. Otherwise every non-Close end point must pass
     * containsXY, so this checks vertices only, not the edges between them.
     */
    fun containsShape(shape: ShapePath): Boolean {
        if (shape.elements.isEmpty()) return true
        shape.elements.forEach {
            if (!containsXY(it.startPoint.x, it.startPoint.y)
                    && it.kind != IGShapeElementKind.IGShapeElementKindClose)
                return false
        }
        return true
    }

    /**
     * Visits every point where a line or quadratic segment meets the circle of radius f around
     * circleCenter; block may set the flag to stop after any hit.
     */
    fun forEachCircleHit(circleCenter: vec2, f: Float, block: Callback<Nothing?, vec2, BoolBox>) {
        forEachSegment { startPoint, element, b ->
            val interpolator = element.getInterpolator() ?: return@forEachSegment null
            val chord = vec2.vec2sub(element.startPoint, startPoint)
            val chordLength2 = vec2.vec2dot(chord, chord)
            // split is where the center projects onto the chord, as a fraction of it: chord (0,0)
            // to (10,0) and center (4,3) give 40/100 = 0.4, so the ranges are 0..0.4 and 0.4..1.
            val split = if (chordLength2 > 0f) vec2.vec2dot(vec2.vec2sub(circleCenter, startPoint), chord) / chordLength2 else 0f
            // The function is distance to the center minus the radius f, so a root is a point on
            // the circle within this element's 0..1 range. The range is split where the chord
            // passes closest to the center, so each part holds at most one crossing. NaN means
            // none in that part.
            val ranges = if (split > 0f && split < 1f) listOf(0f to split, split to 1f) else listOf(0f to 1f)
            for ((lo, hi) in ranges) {
                // Checked before each range, so a block that stops the iteration also skips the
                // second half of this segment.
                if (b.value) break
                val root = RootFinder.bisect(lo, hi, 0.0001f, 64) { f2 ->
                    val point = interpolator!!.process(element, startPoint, f2)
                    vec2.vec2length(vec2.vec2sub(point, circleCenter)) - f
                }
                if (!root.isNaN()) {
                    block.call(interpolator!!.process(element, startPoint, root), b)
                }
            }
            null
        }
    }

    // block receives the current point, the element and a stop flag; setting the flag to true ends the iteration
    fun forEachSegment(block: DistanceBlock<Nothing?, vec2, ShapeSegment, BoolBox>) {
        // Elements before the first MoveTo receive this NaN current point as their start.
        var subpathStart = vec2(0f, 0f)
        var current = vec2(Float.NaN, Float.NaN)
        val b = BoolBox(false)
        elements.forEach { t ->
            when (t.kind) {
                IGShapeElementKind.IGShapeElementKindMoveTo -> {
                    subpathStart = t.startPoint
                    current = subpathStart
                }
                IGShapeElementKind.IGShapeElementKindClose -> {
                    // A Close yields a synthetic line back to the subpath start unless already
                    // there; the stop flag is not checked after it, and current is not moved.
                    if (subpathStart != current) {
                        block.process(current, ShapeSegment(subpathStart, kind = IGShapeElementKind.IGShapeElementKindLineTo), b)
                    }
                }
                else -> {
                    block.process(current, t, b)
                    // The flag is read only after a drawable element, so a stop set there ends the
                    // walk before current advances.
                    if (b.value) return
                    current = t.startPoint
                }
            }
        }
    }

    /**
     * Derivative of the quadratic Bezier with start d1, end d2 and control d3 at parameter d:
     * 2(d3-d1) + 2d(d1+d2-2*d3). With d1=0, d2=2, d3=1 it is 2 at every d.
     */
    fun quadraticBezier(d: Double, d1: Double, d2: Double, d3: Double): Double {
        val d5 = d3 * 2.0
        return d5 - 2.0 * d1 + d * 2.0 * (d1 + d2 - d5)
    }

    fun getElement(i: Int): ShapeSegment {
        return elements[i]
    }


    /**
     * Replaces the contents from a BSON object and clears the caches; the curve flag is recomputed
     * from the loaded kinds.
     */
    fun readFrom(rep: BasicBSONObject): ShapePath {
        hasCurves = true
        // The stored integer is used as an index into IGShapeType.values(), so it depends on the
        // enum's declaration order.
        type = IGShapeType.values()[rep.getInt("type")]
        val pathLength = 5
        val path = rep.get("path") as BasicBSONList
        // path is a flat list with five numbers per element: the kind, then two x,y pairs given to
        // ShapeSegment in that order.
        val list = (path.indices step pathLength).map {
            val pType: IGShapeElementKind = IGShapeElementKind.companion.fromValue((path[it] as Number).toInt())
            val pt1: vec2 = vec2((path[it + 1] as Number).toFloat(), (path[it + 2] as Number).toFloat())
            val pt2: vec2 = vec2((path[it + 3] as Number).toFloat(), (path[it + 4] as Number).toFloat())
            ShapeSegment(pt1, pt2, pType)
        }.onEach {
            if (it.kind == IGShapeElementKind.IGShapeElementKindCurveTo
                    || it.kind == IGShapeElementKind.IGShapeElementKindQuadCurveTo) hasCurves = false
        }
        elements.clear()
        elements.addAll(list)
        centroidValid = false
        curvesChecked = true
        boundsValid = false
        return this
    }

}
