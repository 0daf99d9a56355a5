/*
 * Stores a 3x3 float matrix as three Vec3 rows. The nine-argument constructor fills them row by
 * row, so v1..v3 become row0 and v7..v9 become row2.
 */
package app.golf.shotview;

import com.obnonia.fungolf.shared.utils.mathtype.Vec3;

public class Matrix3 {
    public Vec3 row0;
    public Vec3 row1;
    public Vec3 row2;

    public Matrix3(){
        this.row0 = new Vec3();
        this.row1 = new Vec3();
        this.row2 = new Vec3();
    }

    public Matrix3(float v1, float v2, float v3, float v4, float v5, float v6, float v7, float v8, float v9) {
        this.row0 = new Vec3(v1, v2, v3);
        this.row1 = new Vec3(v4, v5, v6);
        this.row2 = new Vec3(v7, v8, v9);
    }
}
