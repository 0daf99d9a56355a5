/*
 * Represents a 2D line by the coefficients of A*x + B*y + C = 0. fromPoints fills them from two
 * points, and intersect solves two such lines by Cramer's rule. Both write only into index 0 of
 * the passed arrays, which must already hold objects, and both return false without writing on
 * degenerate input.
 */
package app.golf.shotview;

import com.obnonia.fungolf.shared.utils.mathtype.vec2;

public class Line {
    public static final Line EMPTY = new Line();
    float coefA;
    float coefB;
    float coefC;

    /**
     * Worked case: the line through (0,0) and (2,2) is (-2,2,0), and the line through (0,2) and
     * (2,0) is (2,2,-4). Then f = 2*2 - 2*(-2) = 8, so x = (2*0 - 2*(-4))/8 = 1 and y = (-2*(-4) -
     * 2*0)/8 = 1. Parallel lines give f = 0 and return false.
     */
    public static boolean intersect(Line firstLines[], Line secondLines[], vec2[] result) {
        float f = firstLines[0].coefB * secondLines[0].coefA - secondLines[0].coefB * firstLines[0].coefA;
        if (f == 0.0F) {
            return false;
        }
        if (result != null) {
            result[0].x = (secondLines[0].coefB * firstLines[0].coefC - firstLines[0].coefB * secondLines[0].coefC) / f;
            result[0].y = (firstLines[0].coefA * secondLines[0].coefC - secondLines[0].coefA * firstLines[0].coefC) / f;
        }
        return true;
    }

    /**
     * A = y1 - y2, B = x2 - x1 and C = x1*y2 - y1*x2, so both points satisfy the equation.
     * Identical points give no line.
     */
    public static boolean fromPoints(vec2 start, vec2 end, Line lines[]) {
        if (start.x == end.x && start.y == end.y) {
            return false;
        }
        if (lines != null) {
            lines[0].coefA = start.y - end.y;
            lines[0].coefB = end.x - start.x;
            lines[0].coefC = start.x * end.y - start.y * end.x;
        }
        return true;
    }
}
