/*
 * Holds one triangle's three world vertices, their projected screen points, and the integer screen
 * bounding box used to test touches.
 */
package app.course;

import android.graphics.Rect;

import com.obnonia.fungolf.shared.utils.mathtype.Vec3;

import date.format.geometry.Vector2;

/**
 * Hold data about a screen-projected world triangle
 */
public class HoleTriangle
{
    Rect bounds;
    Vector2[] screenVertices;
    Vec3[] worldVertices;

    HoleTriangle()
    {
        // Screen points are created up front because projection writes into them in place; world
        // slots stay null until filled.
        screenVertices = new Vector2[3];
        for(int i = 0; i < 3; i++) screenVertices[i] = new Vector2();
        worldVertices = new Vec3[3];
    }
}
