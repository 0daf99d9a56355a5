/*
 * Answers height queries over a set of triangle meshes taken from shape models. The triangles of
 * every model are copied into a TriangleList the first time a sample is needed. Replacing the
 * models discards that list so the next query rebuilds it. sampleHeight finds the triangle under a
 * 2D point and interpolates its z.
 */
package app.golf.shotview;

import com.obnonia.fungolf.shared.utils.mathtype.Vec3;
import com.obnonia.fungolf.shared.utils.mathtype.vec2;

import app.course.ShapeModel;
import date.format.functions.Callback;
import date.format.functions.DistanceBlock;

import java.util.ArrayList;

public class TriangleMeshIndex {
    private static final int vertexBudget = Vec3.byteSize() * 3;
    private TriangleList tree;
    public ArrayList<ShapeModel> triangles;


    /**
     * Samples the height of the mesh at the point
     *
     * @return whether a triangle under the point was hit
     */
    public boolean sampleHeight(float[] heightOut, vec2 point) {
        // Built lazily, so triangles must be set before the first sample.
        if (tree == null) {
            buildTree();
        }

        boolean[] found = new boolean[1];
        int[] count = new int[1];
        found[0] = false;
        count[0] = 0;
        vec2 c = point;
        tree.forEachTriangle(point.x, point.y, new Callback<Void, TriangleList.Triangle, boolean[]>() {
            @Override
            public Void call(TriangleList.Triangle tri, boolean[] out) {
                ++count[0];
                Vec3 a = tri.first, b = tri.second, d = tri.third;
                // Cheap bounding-box rejections: if all three vertices lie on one side of the
                // point in x or in y, the triangle cannot contain it.
                if (a.x > c.x && b.x > c.x && d.x > c.x) return null;
                if (a.x < c.x && b.x < c.x && d.x < c.x) return null;
                if (a.y < c.y && b.y < c.y && d.y < c.y) return null;
                if (a.y > c.y && b.y > c.y && d.y > c.y) return null;
                float d1 = (b.y - a.y) * (d.x - a.x) - (b.x - a.x) * (d.y - a.y);
                // k1 and k2 are the point's weights along edges a-d and a-b. A degenerate triangle
                // makes d1 zero, and the resulting infinity or NaN fails the range test below.
                float k1 = ((b.y - a.y) * (c.x - a.x) - (b.x - a.x) * (c.y - a.y)) / d1;
                float k2 = ((d.x - a.x) * (c.y - a.y) - (d.y - a.y) * (c.x - a.x)) / d1;
                if (!(k2 >= 0 && k2 <= 1 && k1 >= 0 && k1 <= 1 && k2 + k1 <= 1)) return null;
                found[0] = true;
                if (heightOut != null) {
                    // Interpolates z from the two weights. Example: a.z 0, b.z 10, d.z 20, k2 0.5
                    // and k1 0.25 give 5 + 0 + 5 = 10.
                    heightOut[0] = k2 * (b.z - a.z) + a.z + k1 * (d.z - a.z);
                }
                out[0] = true;
                return null;
            }
        });
        return found[0];
    }

    public TriangleMeshIndex withTriangles(ArrayList<ShapeModel> tris) {
        setTriangles(tris);
        return this;
    }

    // Build the triangle index.
    void buildTree() {
        tree = new TriangleList();
        for (ShapeModel model : triangles) {
            model.forEachTriangle(new DistanceBlock<Void, Vec3, Vec3, Vec3>() {
                @Override
                public Void process(Vec3 a, Vec3 b, Vec3 d) {
                    tree.addTriangle(a, b, d);
                    return null;
                }
            });
        }
    }


    // Replace the triangles; the index is rebuilt on next use
    void setTriangles(ArrayList<ShapeModel> triangles) {
        // The tree is cleared even when the same list is passed again, so passing a list that was
        // changed in place still forces a rebuild.
        this.tree = null;
        if (triangles == this.triangles) {
            return;
        }
        this.triangles = triangles;
    }
}
