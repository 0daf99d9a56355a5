/*
 * Reads a scene and its camera path from one BSON document, acting as a TripleMapper so
 * V3Codec.deserializeList can build it.
 */
package app.golf.shotview;

import app.course.Scene3D;

import org.bson.BasicBSONObject;

public class SceneSnapshot implements TripleMapper<SceneSnapshot> {
    public Scene3D scene;
    private BezierPath cameraPath;


    public BezierPath getCameraPath() {
        return cameraPath;
    }

    @Override
    public SceneSnapshot apply(BasicBSONObject triple) {
        BasicBSONObject pathV2 = (BasicBSONObject) triple.get("pathV2");
        // A nested pathV2 object is used only when it carries cameraPath; otherwise the path is
        // read from the top-level document.
        if (pathV2 == null || !pathV2.containsField("cameraPath")) {
            pathV2 = triple;
        }
        scene = (Scene3D) new Scene3D().apply((BasicBSONObject) triple.get("scene"));
        // If cameraPath is absent the cast yields null, and BezierPath.parse returns null for null
        // bytes, so getCameraPath can return null.
        cameraPath = (BezierPath) new BezierPath().parse((byte[]) pathV2.get("cameraPath"));
        return this;
    }
}
