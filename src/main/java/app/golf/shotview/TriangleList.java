/*
 * Accumulates triangles built from three Vec3 vertices and visits them in insertion order.
 * forEachTriangle passes each triangle, along with one shared one-element flag, to the callback.
 * Setting the flag to true stops the loop after the current triangle.
 */
package app.golf.shotview;

import com.obnonia.fungolf.shared.utils.mathtype.Vec3;

import date.format.functions.Callback;

import java.util.ArrayList;

public class TriangleList {
    ArrayList<Triangle> triangles = new ArrayList<>();

    public void addTriangle(Vec3 first, Vec3 second, Vec3 third) {
        triangles.add(new Triangle(first, second, third));
    }

    public void forEachTriangle(float radius, float someBool, Callback<Void, Triangle, boolean[]> callback) {
        boolean[] shouldBreak = new boolean[]{false};
        for (Triangle triangle : this.triangles) {
            callback.call(triangle, shouldBreak);
            if (shouldBreak[0]) break;
        }
    }

    public class Triangle {
        public Vec3 first;
        public Vec3 second;
        public Vec3 third;

        Triangle(Vec3 vec1, Vec3 vec2, Vec3 vec3) {
            this.first = new Vec3(vec1);
            this.second = new Vec3(vec2);
            this.third = new Vec3(vec3);
        }
    }
}
