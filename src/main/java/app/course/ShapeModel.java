/*
 * Holds one drawable mesh: interleaved vertex bytes described by a named attribute layout, 16-bit
 * triangle indices, and shape metadata that apply reads from a BSON document. initialize must run
 * before anything else, because it sets the layout, program name and stride that every vertex
 * lookup, count and draw depends on. Geometry queries walk the mesh with forEachTriangle or
 * forEachVertex callbacks. intersectsSegment uses IntersectCallback to pass each triangle to
 * runEdgeHits, which accumulates the nearest and farthest edge crossings. Rendering copies the
 * byte stores into GL buffers, binds attributes by their layout offsets, and then draws.
 */
package app.course;

import android.opengl.GLES20;

import app.golf.shotview.IntTriple;
import app.golf.shotview.ShaderProgram;
import app.golf.shotview.Texture;
import app.golf.shotview.TokenWeights;
import app.golf.shotview.TripleMapper;
import app.golf.shotview.V3Codec;
import app.util.GlUtils;
import app.util2.ShortConverter;

import com.obnonia.fungolf.shared.golf.IGShapeType;
import com.obnonia.fungolf.shared.utils.mathtype.Vec3;
import com.obnonia.fungolf.shared.utils.mathtype.Vec4;
import com.obnonia.fungolf.shared.utils.mathtype.vec2;

import date.format.buffer.ByteStore;
import date.format.functions.DistanceBlock;
import date.format.functions.Function1;

import org.bson.BasicBSONObject;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ShapeModel
implements TripleMapper<ShapeModel>,
Comparable<ShapeModel> {
    public Vec4 fringeColor;
    public float fringeWidth;
    public float maximumAltitude;
    /**
     * Together with center, gives a bounding radius in the xy plane that intersectsSegment checks
     * before it walks any triangles.
     */
    public float radius;
    public Vec3 center;
    /**
     * GL buffer handle. Zero means no buffer exists, which deleteBuffers relies on.
     */
    int indexBuffer;
    int vertexBuffer;
    public String label;
    public String name;
    public String textureName;
    public HashMap<String, Object> userInfo;
    public ByteStore vertices;
    public ByteStore indices;
    public boolean transparent;
    /**
     * Bytes per vertex, taken from layout.total() in initialize. Every vertex offset and count
     * divides or multiplies by it.
     */
    int stride;
    /**
     * Built lazily on the first bindAttributes call and reused after that.
     */
    private ArrayList<IntTriple> attributes;
    String programName;
    ShaderProgram renderState;
    TokenWeights layout;
    public Texture bounds;
    String typeName;
    public IGShapeType shapeType;

    /**
     * Tests the segment start2d-end2d against the three edges of the triangle a, b, c and
     * records the nearest and farthest intersection points with the edges they lie on.
     */
    public Void runEdgeHits(vec2 start2d, vec2 end2d, boolean[] hitFlags, float[] minDist, vec2 nearest2d, Vec3 nearestA, Vec3 nearestB, float[] maxDist, vec2 farthest2d, Vec3 farthestA, Vec3 farthestB, final Vec3 a, final Vec3 b, final Vec3 c) {
        // Only x and y are used for the crossing test. The original 3D vertices are copied as edge
        // endpoints so that intersectsSegment can interpolate z later.
        final vec2 p1 = new vec2(a.x, a.y);
        final vec2 p2 = new vec2(b.x, b.y);
        final vec2 p3 = new vec2(c.x, c.y);
        vec2 tempVec = new vec2();
        if (this.segmentIntersection(start2d, end2d, p1, p2, tempVec)) {
            hitFlags[0] = true;
            vec2 diff = vec2.vec2sub(tempVec, start2d);
            // Squared distance from start to the hit point. Squares keep the same order as real
            // distances, so no square root is needed. One hit can update both the nearest and the
            // farthest record.
            final float dist = vec2.vec2dot(diff, diff);
            if (dist < minDist[0]) {
                nearest2d.setValues(tempVec);
                nearestA.copyFrom(a);
                nearestB.copyFrom(b);
                minDist[0] = dist;
            }
            if (dist > maxDist[0]) {
                farthest2d.setValues(tempVec);
                farthestA.copyFrom(a);
                farthestB.copyFrom(b);
                maxDist[0] = dist;
            }
        }
        // The second edge is b to c, so b and c are stored as the endpoints.
        if (this.segmentIntersection(start2d, end2d, p2, p3, tempVec)) {
            hitFlags[0] = true;
            vec2 diff = vec2.vec2sub(tempVec, start2d);
            final float dist = vec2.vec2dot(diff, diff);
            if (dist < minDist[0]) {
                nearest2d.setValues(tempVec);
                nearestA.copyFrom(b);
                nearestB.copyFrom(c);
                minDist[0] = dist;
            }
            if (dist > maxDist[0]) {
                farthest2d.setValues(tempVec);
                farthestA.copyFrom(b);
                farthestB.copyFrom(c);
                maxDist[0] = dist;
            }
        }
        // The closing edge is c to a. A segment crossing a triangle usually hits two of these
        // three edges.
        if (this.segmentIntersection(start2d, end2d, p3, p1, tempVec)) {
            hitFlags[0] = true;
            vec2 diff = vec2.vec2sub(tempVec, start2d);
            final float dist = vec2.vec2dot(diff, diff);
            if (dist < minDist[0]) {
                nearest2d.setValues(tempVec);
                nearestA.copyFrom(c);
                nearestB.copyFrom(a);
                minDist[0] = dist;
            }
            if (dist > maxDist[0]) {
                farthest2d.setValues(tempVec);
                farthestA.copyFrom(c);
                farthestB.copyFrom(a);
                maxDist[0] = dist;
            }
        }
        return null;
    }

    private Vec3 vertexAt(byte[] bytes, short pos, int offset) {
        // Byte offset is vertex number times stride plus the attribute's offset within the vertex.
        // For example, with a stride of 20 and offset 0, vertex 3 starts at byte 60.
        return Vec3.fromBytesAt(bytes, pos * this.stride + offset);
    }

    private Vec3 vertexAtIndex(byte[] bytes, int pos, int offset) {
        return Vec3.fromBytesAt(bytes, pos * this.stride + offset);
    }

    private void clearBuffers() {
        // Replaces both stores with empty ones, so vertexCount and indexCount return zero until
        // data is loaded.
        this.vertices = ByteStore.allocate(0);
        this.indices = ByteStore.allocate(0);
    }

    protected static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public ShapeModel() {
        this.typeName = "IG3DModel";
    }

    private int vertexCount() {
        // Assumes the store holds whole vertices. A partial trailing vertex is dropped by integer
        // division.
        return this.vertices.size() / this.stride;
    }

    /**
     * Cross product of (l2 - l1) and (pt - l2), divided by the length of l2 - pt.
     */
    private float signedDistance(vec2 l1, vec2 l2, vec2 pt) {
        // The result is the signed perpendicular distance from pt to the line through l1 and l2.
        // For l1=(0,0), l2=(3,0), pt=(3,4): dist is 4, the numerator is 0*0 - 3*4 = -12, and the
        // result is -3.
        vec2 pt3 = vec2.vec2sub(l2, pt);
        float dist = vec2.vec2length(pt3);
        if (dist == 0.0f) {
            pt3 = vec2.vec2add(l1, l2);
            return vec2.vec2length(pt3);
        }
        return ((l2.y - l1.y) * (pt.x - l2.x) - (l2.x - l1.x) * (pt.y - l2.y)) / dist;
    }

    private void deleteBuffers() {
        // Each handle is reset to 0 after deletion, so a second call does nothing.
        if (this.vertexBuffer != 0) {
            GLES20.glDeleteBuffers(1, new int[]{this.vertexBuffer}, 0);
            this.vertexBuffer = 0;
            GlUtils.checkGlError("glDeleteBuffers");
        }
        if (this.indexBuffer != 0) {
            GLES20.glDeleteBuffers(1, new int[]{this.indexBuffer}, 0);
            this.indexBuffer = 0;
            GlUtils.checkGlError("glDeleteBuffers");
        }
    }

    /**
     * Intersects segment a-b with segment c-d; writes the crossing point into point when given.
     */
    boolean segmentIntersection(vec2 a, vec2 b, vec2 c, vec2 d, vec2 point) {
        // Cross product of the two direction vectors. When it is zero the segments are parallel or
        // collinear, and no crossing point is reported.
        float denom = (b.x - a.x) * (d.y - c.y) - (b.y - a.y) * (d.x - c.x);
        if (denom == 0.0) {
            return false;
        }
        // r is the fraction along a-b and s the fraction along c-d. Both must lie in [0,1] for the
        // crossing to be on both segments. For a=(0,0), b=(2,0), c=(1,-1), d=(1,1): denom is 4, r
        // and s are both 0.5, and the point is (1,0).
        float r = ((a.y - c.y) * (d.x - c.x) - (a.x - c.x) * (d.y - c.y)) / denom;
        if (r < 0.0 || r > 1.0) {
            return false;
        }
        double s = ((a.y - c.y) * (b.x - a.x) - (a.x - c.x) * (b.y - a.y)) / denom;
        if (s < 0.0 || s > 1.0) {
            return false;
        }
        if (point != null) {
            vec2 temp = vec2.vec2sub(b, a);
            vec2 temp2 = vec2.vec2mult(temp, r);
            temp = vec2.vec2add(a, temp2);
            point.setValues(temp);
        }
        return true;
    }

    public IGShapeType getShapeType() {
        // A stored type wins. The program and texture names are consulted only when it is
        // undefined. programName must be set by initialize before this runs, or equals throws.
        if (this.shapeType != IGShapeType.kIGShapeTypeUndefined) {
            return this.shapeType;
        }
        if (this.programName.equals("IGTerrainProgram")) {
            // Under the terrain program the texture name decides the type. A texture not listed
            // here falls through and ends as undefined.
            if (this.textureName.equals("3D-rough.png")) {
                return IGShapeType.kIGShapeTypeRough;
            }
            if (this.textureName.equals("3D-fairway.png")) {
                return IGShapeType.kIGShapeTypeFairway;
            }
            if (this.textureName.equals("3D-bunker.png")) {
                return IGShapeType.kIGShapeTypeBunker;
            }
            if (this.textureName.equals("3D-tee.png")) {
                return IGShapeType.kIGShapeTypeTee;
            }
            if (this.textureName.equals("3D-green.png")) {
                return IGShapeType.kIGShapeTypeGreen;
            }
            if (this.textureName.equals("3D-green_fringe.png")) {
                return IGShapeType.kIGShapeTypeGreenFringe;
            }
            if (this.textureName.equals("3D-road.png")) {
                return IGShapeType.kIGShapeTypeRoad;
            }
            if (this.textureName.equals("3D-path.png")) {
                return IGShapeType.kIGShapeTypePath;
            }
            if (this.textureName.equals("3D-wild_grass.png")) {
                return IGShapeType.kIGShapeTypeWildGrass;
            }
            if (this.textureName.equals("3D-gravel.png")) {
                return IGShapeType.kIGShapeTypeGravel;
            }
            if (this.textureName.equals("3D-stonewall.png")) {
                return IGShapeType.kIGShapeTypeGravel;
            }
        } else if (this.programName.equals("IGWaterProgram")) {
            return IGShapeType.kIGShapeTypeWater;
        }
        if (this.programName.equals("IGRiverProgram")) {
            return IGShapeType.kIGShapeTypeRiver;
        }
        return IGShapeType.kIGShapeTypeUndefined;
    }

    @Override
    public int compareTo(ShapeModel model) {
        int result = -1;
        // Opaque models sort before transparent ones. Among models with equal transparency, the
        // program name decides, and the texture name breaks ties only when both models have one.
        if (this.transparent != model.transparent) {
            return this.transparent ? 1 : -1;
        }
        result = this.programName.compareTo(model.programName);
        if (result == 0 && this.textureName != null && model.textureName != null) {
            result = this.textureName != null ? this.textureName.compareTo(model.textureName) : -1;
        }
        return result;
    }

    /**
     * Intersects the segment start-end in the xy plane with the triangle edges; first and second
     * receive the nearest and farthest hits with their z interpolated along the hit edge.
     */
    public boolean intersectsSegment(Vec3 start, Vec3 end, Vec3 first, Vec3 second) {
        // The hit flag and distances live in one-element arrays so IntersectCallback can write
        // them back into this method's locals.
        boolean[] hitFlags = new boolean[1];
        vec2 start2d = new vec2(start.x, start.y);
        vec2 end2d = new vec2(end.x, end.y);
        // Checks the signed distance from the center to the line through start and end against
        // radius. Only when it is below radius are the triangles walked. Otherwise the method
        // returns false.
        if (this.signedDistance(new vec2(this.center.x, this.center.y), start2d, end2d) < this.radius) {
            float[] minDist = new float[1];
            float[] maxDist = new float[1];
            vec2 nearest2d = new vec2();
            Vec3 nearestA = new Vec3(start);
            Vec3 nearestB = new Vec3(start);
            vec2 farthest2d = new vec2();
            Vec3 farthestA = new Vec3(end);
            Vec3 farthestB = new Vec3(end);
            // minDist starts at the largest float so the first hit always becomes the nearest.
            // maxDist keeps its default of 0, so any hit beyond start becomes the farthest.
            minDist[0] = Float.MAX_VALUE;
            // A zero-length segment is never tested against triangles, so hitFlags stays false and
            // the method returns false.
            if (!start2d.equals(end2d)) {
                DistanceBlock callback = new IntersectCallback(this, start2d, end2d, hitFlags, minDist, nearest2d, nearestA, nearestB, maxDist, farthest2d, farthestA, farthestB);
                this.forEachTriangle(callback);
            }
            if (hitFlags[0]) {
                float t;
                if (first != null) {
                    t = 0.0f;
                    // t is the fraction along the hit edge, taken from x, or from y when the edge
                    // has no x extent. For an edge with x from 0 to 4 and a hit at x=1, t is 0.25
                    // and z is zA + 0.25*(zB - zA). If the edge is a single point in xy, t stays 0
                    // and z is zA.
                    if (nearestB.x != nearestA.x) {
                        t = (nearest2d.x - nearestA.x) / (nearestB.x - nearestA.x);
                    } else if (nearestB.y != nearestA.y) {
                        t = (nearest2d.y - nearestA.y) / (nearestB.y - nearestA.y);
                    }
                    float z = nearestA.z + t * (nearestB.z - nearestA.z);
                    first.set(nearest2d.x, nearest2d.y, z);
                }
                if (second != null) {
                    t = 0.0f;
                    if (farthestB.x != farthestA.x) {
                        t = (farthest2d.x - farthestA.x) / (farthestB.x - farthestA.x);
                    } else if (farthestB.y != farthestA.y) {
                        t = (farthest2d.y - farthestA.y) / (farthestB.y - farthestA.y);
                    }
                    float z = farthestA.z + t * (farthestB.z - farthestA.z);
                    second.set(farthest2d.x, farthest2d.y, z);
                }
            }
        }
        return hitFlags[0];
    }

    /**
     * Finds the vertices nearest to and farthest from end.
     */
    public void findExtremes(final Vec3 end, Vec3 nearest, Vec3 farthest) {
        float[] minDist = new float[1];
        float[] maxDist = new float[1];
        final Vec3 tempNearestPoint = new Vec3();
        final Vec3 tempFarthestPoint = new Vec3();
        // maxDist starts at 0, so any vertex at a positive distance from end can become the
        // farthest. If there are no vertices, the outputs receive the untouched temporaries.
        minDist[0] = Float.MAX_VALUE;
        Function1<Void, Vec3> callback = new Function1<Void, Vec3>(){

            @Override
            public Void apply(Vec3 point) {
                Vec3 delta = Vec3.subtract(point, end);
                float length = Vec3.length(delta);
                if (length < minDist[0]) {
                    minDist[0] = length;
                    tempNearestPoint.copyFrom(point);
                }
                if (length > maxDist[0]) {
                    maxDist[0] = length;
                    tempFarthestPoint.copyFrom(point);
                }
                return null;
            }
        };
        this.forEachVertex(callback);
        if (nearest != null) {
            nearest.copyFrom(tempNearestPoint);
        }
        if (farthest != null) {
            farthest.copyFrom(tempFarthestPoint);
        }
    }

    void forEachVertex(Function1<Void, Vec3> callback) {
        // Byte offset of the position attribute within one vertex. The walk is skipped silently
        // when the layout has no position, or when its size does not match a Vec3.
        int pos = this.layout.sumBefore("position");
        if (pos == -1) {
            return;
        }
        if (this.layout.valueFor("position") != Vec3.byteSize()) {
            return;
        }
        byte[] bytes = this.vertices.bytes();
        int n = this.vertexCount();
        int i = 0;
        while (i < n) {
            callback.apply(this.vertexAtIndex(bytes, i, pos));
            i = i + 1;
        }
    }

    public void forEachTriangle(DistanceBlock<Void, Vec3, Vec3, Vec3> callback) {
        int pos = this.layout.sumBefore("position");
        if (pos == -1) {
            return;
        }
        if (this.layout.valueFor("position") != Vec3.byteSize()) {
            return;
        }
        // Indices are 16-bit, so the byte count is halved to get the index count and divided by 3
        // to get triangles. For example, 18 bytes gives 9 indices and 3 triangles.
        short[] indexArray = ShortConverter.toShorts(this.indices.bytes());
        byte[] vertexArray = this.vertices.bytes();
        int n = this.indices.size() / 2 / 3;
        int i = 0;
        while (i < n) {
            int j = i * 3;
            // Masking with 0xFFFF reads each index as unsigned, so values above 32767 still reach
            // the right vertex instead of going negative.
            callback.process(this.vertexAtIndex(vertexArray, indexArray[j] & 0xFFFF, pos), this.vertexAtIndex(vertexArray, indexArray[j + 1] & 0xFFFF, pos), this.vertexAtIndex(vertexArray, indexArray[j + 2] & 0xFFFF, pos));
            ++i;
        }
    }

    void draw() {
        String glError = null;
        // Binds this model's buffers and attribute pointers first. uploadBuffers must already have
        // run so the handles point at data.
        this.bindAttributes();
        int n = this.indices.size() / 2;
        // Draws indexed triangles when indices exist. Otherwise the vertices are drawn in stored
        // order, each consecutive three forming a triangle.
        if (n > 0) {
            GLES20.glDrawElements(4, n, 5123, 0);
            glError = "glDrawElements";
        } else {
            GLES20.glDrawArrays(4, 0, this.vertexCount());
            glError = "glDrawArrays";
        }
        GlUtils.checkGlError(glError);
    }

    void uploadBuffers() {
        // Old GL buffers are released first, so calling this again replaces the data instead of
        // holding on to the previous buffers.
        this.deleteBuffers();
        if (this.vertexCount() > 0) {
            int[] abuffers = new int[]{0};
            // GL reads from a direct buffer in native byte order. The position is reset to 0 after
            // put so the upload starts at the first byte.
            ByteBuffer dataBuf = ByteBuffer.allocateDirect(this.vertices.size());
            dataBuf.order(ByteOrder.nativeOrder());
            dataBuf.put(this.vertices.bytes());
            ((Buffer) dataBuf).position(0);
            GLES20.glGenBuffers(1, abuffers, 0);
            this.vertexBuffer = abuffers[0];
            GLES20.glBindBuffer(34962, this.vertexBuffer);
            GlUtils.checkGlError("glBindBuffer");
            GLES20.glBufferData(34962, this.vertices.size(), dataBuf, 35044);
            GlUtils.checkGlError("glBufferData");
        }
        // An empty index store creates no buffer and leaves indexBuffer at 0, and draw then uses
        // the non-indexed path.
        if (this.indices.size() / 2 > 0) {
            int[] abuffers = new int[]{0};
            GLES20.glGenBuffers(1, abuffers, 0);
            GlUtils.checkGlError("glGenBuffers");
            this.indexBuffer = abuffers[0];
            GLES20.glBindBuffer(34963, this.indexBuffer);
            GlUtils.checkGlError("glBindBuffer");
            ByteBuffer dataBuf = ByteBuffer.allocateDirect(this.indices.size());
            dataBuf.order(ByteOrder.nativeOrder());
            dataBuf.put(this.indices.bytes());
            ((Buffer) dataBuf).position(0);
            GLES20.glBufferData(34963, this.indices.size(), dataBuf, 35044);
            GlUtils.checkGlError("glBufferData");
        }
    }

    void bindAttributes() {
        // The attribute list is built once from layout and renderState and reused afterwards.
        // renderState must be set before the first draw, and later layout changes are not picked
        // up.
        if (this.attributes == null) {
            ArrayList<String> names = this.layout.names;
            this.attributes = new ArrayList();
            for (String name : names) {
                IntTriple attr = new IntTriple();
                attr.first = this.renderState.indexOfAttribute(name);
                attr.second = this.layout.valueFor(name);
                attr.third = this.layout.sumBefore(name);
                this.attributes.add(attr);
            }
        }
        GLES20.glBindBuffer(34962, this.vertexBuffer);
        GlUtils.checkGlError("glBindBuffer");
        GLES20.glBindBuffer(34963, this.indexBuffer);
        GlUtils.checkGlError("glBindBuffer");
        Iterator<IntTriple> i = this.attributes.iterator();
        while (i.hasNext()) {
            IntTriple attr = i.next();
            // The component count is the attribute's byte size divided by 4, since each component
            // is a float. A 12-byte position gives 3 components, read at the attribute's byte
            // offset with the vertex stride.
            GLES20.glVertexAttribPointer(attr.first, attr.second / 4, GLES20.GL_FLOAT, false, this.stride, attr.third);
            GlUtils.checkGlError("glVertexAttribPointer");
        }
    }

    public int indexCount() {
        return this.indices.size() / 2;
    }

    @Override
    public ShapeModel apply(BasicBSONObject triple) {
        // initialize runs before the other fields are read, because it replaces userInfo and
        // empties both byte stores. The lines after it then overwrite those values.
        TokenWeights model = new TokenWeights((String)triple.get("modelDescription"));
        this.initialize((String)triple.get("programName"), model);
        this.name = (String)triple.get("name");
        this.textureName = (String)triple.get("textureName");
        this.userInfo = (BasicBSONObject)triple.get("userInfo");
        // transparent, radius, maximumAltitude and fringeWidth must be present in the document,
        // because unboxing a missing value throws.
        this.transparent = (Boolean)triple.get("transparent");
        this.center = V3Codec.deserialize((byte[])triple.get("center"), Vec3.class);
        this.radius = ((Number)triple.get("radius")).floatValue();
        this.maximumAltitude = ((Number)triple.get("maximumAltitude")).floatValue();
        this.fringeColor = V3Codec.deserialize((byte[])triple.get("fringeColor"), Vec4.class);
        this.fringeWidth = ((Number)triple.get("fringeWidth")).floatValue();
        // The stored number is used as an ordinal into the shape type values.
        this.shapeType = IGShapeType.values()[triple.getInt("shapeType")];
        this.vertices = new ByteStore((byte[])triple.get("vertice"));
        this.indices = new ByteStore((byte[])triple.get("indice"));
        return this;
    }

    public void initialize(String name, TokenWeights model) {
        this.layout = model;
        this.programName = name;
        this.userInfo = new HashMap();
        // Stride is fixed here from the layout and is not recomputed if the layout object changes
        // later.
        this.stride = this.layout.total();
        this.clearBuffers();
    }

    boolean isSkyProgram() {
        return this.programName.equals("IGSkyProgram");
    }

}
