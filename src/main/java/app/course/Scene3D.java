/*
 * Renders a 3D course scene with OpenGL ES 2.0. Models from a BSON map are sorted, given shader
 * programs and textures, and drawn each frame. apply resets all state through resetState, then
 * stores the models and the scene matrix. initFrom, which renderFrame calls on first use, builds
 * one ShaderProgram per program name and one texture per texture name; it can reuse another
 * scene's texture caches and release that scene's GPU objects. Each frame first draws mirrored
 * reflections for water and river models into half-screen textures, then draws the sorted models
 * through the shared WaterMaterial renderer.
 */
package app.course;

import android.opengl.GLES20;

import app.golf.shotview.Matrix3;
import app.golf.shotview.ShaderProgram;
import app.golf.shotview.Texture;
import app.golf.shotview.TripleMapper;
import app.golf.shotview.V3Codec;
import app.util.CourseFiles;
import app.util.GlUtils;
import app.util2.PathStrings;

import com.obnonia.fungolf.shared.utils.mathtype.Mat3;
import com.obnonia.fungolf.shared.utils.mathtype.Mat4;
import com.obnonia.fungolf.shared.utils.mathtype.Vec3;
import com.obnonia.fungolf.shared.utils.mathtype.Vec4;
import com.obnonia.fungolf.shared.utils.mathtype.vec2;

import org.bson.BasicBSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Scene3D implements TripleMapper<Scene3D> {
    /**
     * Lazily built sorted copy of models. It is cleared with the two filtered lists below whenever
     * setModels stores a different list, so all three always derive from the current models.
     */
    private ArrayList<ShapeModel> sortedModels;
    private ArrayList<ShapeModel> untexturedModels;
    private ArrayList<ShapeModel> transparentModels;
    /**
     * The defaults are copied into fieldOfView, nearClip and farClip by resetState; only the
     * copies are used for projection.
     */
    float defaultFieldOfView = 65.0f;
    float defaultNearClip = 0.01f;
    float defaultFarClip = 6.0f;
    public float fieldOfView;
    float nearClip;
    float farClip;
    public String basePath;
    public ArrayList<ShapeModel> models;
    public vec2 screenSize;
    private Mat4 viewMatrix;
    private Vec3 rotation;
    /**
     * The single material that receives every uniform (matrices, light, bump animation, discard
     * altitude) and selects each model's program during drawing.
     */
    private WaterMaterial renderer;
    /**
     * Textures this scene created, such as wave frames and reflection targets; another scene
     * releases them when it calls initFrom with this scene.
     */
    private ArrayList<Texture> ownedTextures;
    /**
     * Both texture caches are keyed by model.textureName, not by resolved path or resource id.
     */
    private HashMap<String, Texture> pathTextures;
    private HashMap<String, Texture> idTextures;
    /**
     * Null until setCamera; getCamera then returns a fresh default Matrix3.
     */
    private Matrix3 cameraOverride;
    private HashMap<String, ShaderProgram> programs;
    /**
     * Seconds from System.nanoTime at the first rendered frame; 0 means no frame has run yet.
     */
    private double startTime;
    /**
     * Left false, this hides every model named "HoleFlag" or using the flag atlas texture.
     */
    boolean showHoleFlags;
    public boolean showInvisible;
    /**
     * A value above 0 darkens the clear color and switches drawModels to a separate blend function
     * with a black blend color of this alpha.
     */
    private float blackFadeRatio;
    public Vec3 backgroundColor;
    boolean initialized;

    /**
     * Returns basePath joined with name only if that file exists, else null; a null name or unset
     * basePath also gives null.
     */
    private String findTexturePath(String name, String programName) {
        String imagePath;
        if (name != null && this.basePath != null) {
            if (CourseFiles.exists(imagePath = PathStrings.joinPath(this.basePath, name))) {
                return imagePath;
            }
        }
        return null;
    }

    /**
     * Resolves a texture resource id for name. Unknown names fall back to the default tree atlas
     * only for the tree program; 0 means no resource was found.
     */
    private int loadTextureId(String name, String programName) {
        int imageId;
        if (name != null) {
            if ((imageId = CourseFiles.getTextureResId(name)) != 0) {
                return imageId;
            }
            if (programName.equals("IGTreesProgram")) {
                return CourseFiles.getTextureResId("texture_3_d_trees_atlas_default.png");
            }
        }
        return 0;
    }

    /**
     * Shader programs are built once per name from name.vsh and name.fsh and shared by every model
     * with that program name.
     */
    private ShaderProgram loadProgram(String name, ArrayList<String> attributeNames) {
        ShaderProgram program = this.programs.get(name);
        if (program == null) {
            program = new ShaderProgram();
            program.build(name + ".vsh", name + ".fsh", attributeNames);
            this.programs.put(name, program);
            if (name.equals("IGWaterProgram") || name.equals("IGRiverProgram")) {
                // Water and river programs also get a 21-frame wave texture, recorded as owned so
                // it can be released later.
                program.setTexture(Texture.loadFrames("3D-wave.png", 21));
                this.ownedTextures.add(program.texture);
            }
        }
        return program;
    }

    /**
     * Clears the color buffer, sets blending, then draws each model that passes the filters with
     * its own program, texture and fringe settings.
     */
    private void drawModels(ArrayList<ShapeModel> shapes, Matrix3 camera, boolean discardInvisible, int atlasId) {
        // backgroundColor is in 0..255 units. The default (62, 90, 10) becomes about (0.243,
        // 0.353, 0.039), and a blackFadeRatio of 0.5 halves each channel.
        float[] bgcolor = new float[]{this.backgroundColor.getX() / 255.0f, this.backgroundColor.getY() / 255.0f, this.backgroundColor.getZ() / 255.0f, 1.0f};
        if (this.blackFadeRatio > 0.0f) {
            bgcolor[0] = bgcolor[0] * (1.0f - this.blackFadeRatio);
            bgcolor[1] = bgcolor[1] * (1.0f - this.blackFadeRatio);
            bgcolor[2] = bgcolor[2] * (1.0f - this.blackFadeRatio);
        }
        GLES20.glClearColor(bgcolor[0], bgcolor[1], bgcolor[2], bgcolor[3]);
        GlUtils.checkGlError("glClearColor(bgcolor[0], bgcolor[1], bgcolor[2], bgcolor[3])");
        GLES20.glClear(16384);
        GlUtils.checkGlError("glClear(GLES20.GL_COLOR_BUFFER_BIT)");
        GLES20.glEnable(3042);
        GlUtils.checkGlError("glEnable(GLES20.GL_BLEND)");
        if (this.blackFadeRatio > 0.0f) {
            GLES20.glBlendFuncSeparate(32772, 32769, 770, 771);
            GlUtils.checkGlError("glBlendFuncSeparate");
            GLES20.glBlendColor(0.0f, 0.0f, 0.0f, this.blackFadeRatio);
            GlUtils.checkGlError("glBlendColor(0.0f, 0.0f, 0.0f, blackFadeRatio)");
        } else {
            GLES20.glBlendFunc(770, 771);
            GlUtils.checkGlError("glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)");
        }
        if (atlasId != 0) {
            GLES20.glActiveTexture(33984);
            GlUtils.checkGlError("glActiveTexture");
            GLES20.glBindTexture(3553, atlasId);
            GlUtils.checkGlError("glBindTexture");
        }
        // Tracks the last bound texture so consecutive models that share one skip a rebind.
        Texture texture = null;
        for (ShapeModel model : shapes) {
            if (!this.showHoleFlags && model.name != null && model.textureName != null && (model.name.equals("HoleFlag") || model.textureName.equals("3D-flagAtlas_default.png"))) {
                continue;
            }
            if (!this.showInvisible && model.transparent) continue;
            if (discardInvisible) {
                // Models lying wholly below the renderer's discard altitude are skipped.
                // Reflection passes use this to drop geometry under the water plane; the main pass
                // uses -1.
                if (model.maximumAltitude < this.renderer.getDiscardAltitude()) {
                    continue;
                }
                // Skip models whose bounding sphere lies entirely behind the camera
                Vec3 u = Vec3.normalize(Vec3.subtract(camera.row1, camera.row0));
                Vec3 c = Vec3.add(model.center, Vec3.scale(u, model.radius));
                float cameraAltitude = Vec3.dot(Vec3.subtract(c, camera.row0), u);
                if (cameraAltitude < 0.0f) continue;
            }
            this.renderer.useProgram(model.renderState);
            // Binding per model happens only when no atlas is bound. A null texture is logged and
            // the model is still drawn with whatever texture was bound before.
            if (atlasId == 0 && model.bounds != texture) {
                texture = model.bounds;
                if (texture == null) {
                    timber.log.Timber.w(new IllegalStateException("texture is null"));
                } else {
                    texture.bind();
                }
            }
            this.renderer.setFringeColor(model.fringeColor);
            this.renderer.setFringeWidth(model.fringeWidth);
            model.draw();
        }
    }

    private void clearPrograms() {
        this.programs.clear();
    }

    /**
     * Empties the texture caches and the owned list without releasing any texture.
     */
    private void clearCaches() {
        this.pathTextures.clear();
        this.idTextures.clear();
        this.ownedTextures.clear();
    }

    /**
     * Looks up the texture for a model whose textureName resolves to a resource id. The result is
     * cached by textureName, so later models with that name get the same Texture.
     */
    private Texture getModelTextureById(ShapeModel model) {
        int textureId = loadTextureId(model.textureName, model.programName);
        if (textureId == 0) {
            return null;
        }
        Texture texture = this.idTextures.get(model.textureName);
        if (texture == null) {
            // Tree textures are loaded with 19 frames and all others with 21. A flag atlas with no
            // label is loaded with loadFrames instead of from the resource id.
            int frames = 21;
            if (model.programName.equals("IGTreesProgram")) {
                frames = 19;
            }
            texture = model.label == null && model.textureName.equals("3D-flagAtlas_default.png") ? Texture.loadFrames(model.textureName, frames) : Texture.fromResource(textureId, frames, PathStrings.getExtension(model.textureName));
            if (texture != null) {
                this.idTextures.put(model.textureName, texture);
            }
            timber.log.Timber.w("IG3DScene: textureForModelFromId [From Disk]: model.textureName:" + model.textureName + " and model.programName:" + model.programName);
        } else {
            timber.log.Timber.w("IG3DScene: textureForModelFromId [From Cache]: model.textureName:" + model.textureName + " and model.programName:" + model.programName);
        }
        return texture;
    }

    /**
     * Resolves the image path from model.label first, then from basePath plus textureName. Null
     * means neither gives a path.
     */
    Texture getModelTextureByPath(ShapeModel model) {
        String imagePath = model.label;
        if (imagePath == null) {
            imagePath = this.findTexturePath(model.textureName, model.programName);
        }
        if (imagePath == null) {
            return null;
        }
        // The cache lookup uses textureName, so a second model with the same texture name gets the
        // first cached texture whatever its label.
        Texture texture = this.pathTextures.get(model.textureName);
        if (texture == null) {
            int frames = 21;
            if (model.programName.equals("IGTreesProgram")) {
                frames = 19;
            }
            texture = model.label == null && model.textureName.equals("3D-flagAtlas_default.png") ? Texture.loadFrames(model.textureName, frames) : Texture.loadFile(imagePath, frames);
            if (texture != null) {
                this.pathTextures.put(model.textureName, texture);
            }
            timber.log.Timber.w("IG3DScene: textureForModelFromPath [From Disk]: model.textureName:" + model.textureName + " and model.programName:" + model.programName);
        } else {
            timber.log.Timber.w("IG3DScene: textureForModelFromPath [From Cache]: model.textureName:" + model.textureName + " and model.programName:" + model.programName);
        }
        return texture;
    }

    public Matrix3 getCamera() {
        return this.cameraOverride != null ? this.cameraOverride : new Matrix3();
    }

    /**
     * Draws one frame. Reflection textures for water and river models are rendered off-screen
     * first, because the main pass samples them through model.bounds.
     */
    public void renderFrame() {
        if (!this.initialized) {
            this.initialize();
        }
        // Collects the water and river models; only these need a reflection pass.
        final ArrayList<ShapeModel> offScreenRenders = new ArrayList<>();
        for (ShapeModel model : this.getSortedModels()) {
            if (!model.programName.equals("IGWaterProgram") && !model.programName.equals("IGRiverProgram")) continue;
            offScreenRenders.add(model);
        }
        if (offScreenRenders.size() > 0) {
            this.renderer.withSavedState(new Runnable() {

                @Override
                public void run() {
                    for (final ShapeModel model : offScreenRenders) {
                        if (model.programName.equals("IGWaterProgram")) {
                            // The water plane height is taken as the z of the first vertex in the
                            // model's vertex bytes.
                            final float waterDist = Vec3.fromBytes(model.vertices.getBytes()).z;
                            int w = (int) (Scene3D.this.screenSize.x / 2.0f);
                            int h = (int) (Scene3D.this.screenSize.y / 2.0f);
                            Texture texture = model.bounds;
                            // The reflection target is recreated whenever it no longer matches
                            // half the screen size. For example, 1080x1920 gives 540x960.
                            if (texture == null || texture.width != w || texture.height != h) {
                                texture = Texture.createEmpty(w, h, 2);
                                model.bounds = texture;
                            }
                            final Texture target = texture;
                            texture.renderInto(true, new Runnable() {

                                @Override
                                public void run() {
                                    // Mirror the camera across the water plane to render the reflection
                                    Matrix3 camera = Scene3D.this.getCamera();
                                    // Reflects eye and target across the plane z = waterDist with
                                    // z' = 2*waterDist - z, and flips the up vector's z. With
                                    // waterDist 0.1 and eye z 0.5, the mirrored eye is at z -0.3.
                                    final Matrix3 mirrorCamera = new Matrix3(camera.row0.x, camera.row0.y, waterDist * 2.0f - camera.row0.z, camera.row1.x, camera.row1.y, waterDist * 2.0f - camera.row1.z, camera.row2.x, camera.row2.y, -camera.row2.z);
                                    // Setting the discard altitude to the water height keeps
                                    // geometry under the water out of the reflection.
                                    Scene3D.this.renderer.setDiscardAltitude(waterDist);
                                    Scene3D.this.renderer.setMvpMatrix(Mat4.multiply(Mat4.lookAt(mirrorCamera.row0, mirrorCamera.row1, mirrorCamera.row2), Mat4.perspective(Scene3D.this.fieldOfView, Scene3D.this.nearClip, Scene3D.this.farClip, (float) target.width / target.height)));
                                    // The light is mirrored the same way so lighting in the
                                    // reflection matches the mirrored camera.
                                    Scene3D.this.renderer.setLightPosition(new Vec3(Scene3D.this.renderer.getLightPosition().x, Scene3D.this.renderer.getLightPosition().y, waterDist * 2.0f - Scene3D.this.renderer.getLightPosition().z));
                                    Scene3D.this.renderer.render(new Runnable() {

                                        @Override
                                        public void run() {
                                            // showInvisible is forced on so transparent models
                                            // appear in the reflection, then restored for the main
                                            // pass.
                                            boolean savedShowInvisible = Scene3D.this.showInvisible;
                                            Scene3D.this.showInvisible = true;
                                            // Every model except water and river surfaces is drawn
                                            // into the water reflection.
                                            Scene3D.this.drawModels(Scene3D.this.getUntexturedModels(), mirrorCamera, true, 0);
                                            Scene3D.this.showInvisible = savedShowInvisible;
                                        }
                                    });
                                }
                            });
                            if (!Scene3D.this.ownedTextures.contains(texture)) {
                                Scene3D.this.ownedTextures.add(texture);
                            }
                            continue;
                        }
                        if (model.programName.equals("IGRiverProgram")) {
                            // The river target is created only when missing; unlike the water
                            // target, it is not resized when the screen size changes.
                            if (model.bounds == null) {
                                int w2 = (int) (Scene3D.this.screenSize.x / 2.0f);
                                int h3 = (int) (Scene3D.this.screenSize.y / 2.0f);
                                model.bounds = Texture.createEmpty(w2, h3, 2);
                            }
                            model.bounds.renderInto(true, new Runnable() {

                                @Override
                                public void run() {
                                    // Mirror the camera across the ground plane to render the reflection
                                    Matrix3 camera = Scene3D.this.getCamera();
                                    // Mirrors across the plane z = 0 by negating every z
                                    // component, and does not clip anything by altitude.
                                    final Matrix3 mirrorCamera = new Matrix3(camera.row0.x, camera.row0.y, -camera.row0.z, camera.row1.x, camera.row1.y, -camera.row1.z, camera.row2.x, camera.row2.y, -camera.row2.z);
                                    Scene3D.this.renderer.setDiscardAltitude(-1.0f);
                                    Scene3D.this.renderer.setMvpMatrix(Mat4.multiply(Mat4.lookAt(mirrorCamera.row0, mirrorCamera.row1, mirrorCamera.row2), Mat4.perspective(Scene3D.this.fieldOfView, Scene3D.this.nearClip, Scene3D.this.farClip, (float) model.bounds.width / model.bounds.height)));
                                    Scene3D.this.renderer.setLightPosition(new Vec3(Scene3D.this.renderer.getLightPosition().x, Scene3D.this.renderer.getLightPosition().y, -Scene3D.this.renderer.getLightPosition().z));
                                    Scene3D.this.renderer.render(new Runnable() {

                                        @Override
                                        public void run() {
                                            boolean savedShowInvisible = Scene3D.this.showInvisible;
                                            Scene3D.this.showInvisible = true;
                                            // Only transparent models are drawn into the river
                                            // reflection.
                                            Scene3D.this.drawModels(Scene3D.this.getTransparentModels(), mirrorCamera, true, 0);
                                            Scene3D.this.showInvisible = savedShowInvisible;
                                        }
                                    });
                                }
                            });
                            if (!Scene3D.this.ownedTextures.contains(model.bounds)) {
                                Scene3D.this.ownedTextures.add(model.bounds);
                            }
                        }
                    }
                }
            });
        }
        // Returns rendering to the default framebuffer at full screen size after the off-screen
        // passes changed the target and viewport.
        GLES20.glBindFramebuffer(36160, 0);
        GlUtils.checkGlError("glBindFramebuffer");
        GLES20.glViewport(0, 0, (int) this.screenSize.x, (int) this.screenSize.y);
        GLES20.glEnable(2929);
        GlUtils.checkGlError("glEnable(GLES20.GL_DEPTH_TEST)");
        GLES20.glClear(256);
        GlUtils.checkGlError("glClear(GLES20.GL_DEPTH_BUFFER_BIT)");
        // Starts the animation clock on the first frame, so elapsed time is measured from then.
        if (this.startTime == 0.0) {
            this.startTime = System.nanoTime() / 1.0E9;
        }
        double now = System.nanoTime() / 1.0E9;
        double elapsed = now - this.startTime;
        vec2 normalSpeedA = new vec2(0.0223f, -0.0181f);
        vec2 normalSpeedB = new vec2(0.0191f, 0.0211f);
        this.renderer.setViewportSize(this.screenSize);
        // Wave distortion oscillates between 2e-4 (cos = -1) and 6e-4 (cos = 1) with a period of
        // 2π seconds.
        this.renderer.setWaveDistortion((float) (2.0E-4f * (Math.cos(elapsed) + 2.0)));
        this.renderer.setEyePosition(this.getCamera().row0);
        // Each bump map scrolls at its own speed, wrapped by % 1.0. At elapsed 100 s, 0.0223 * 100
        // = 2.23 gives 0.23. Java's % keeps the sign, so the negative y speed yields values in
        // (-1, 0].
        this.renderer.setBumpTranslation0(new vec2((float) (normalSpeedA.x * elapsed % 1.0), (float) (normalSpeedA.y * elapsed % 1.0)));
        this.renderer.setBumpScale0(new vec2(19.0f, 17.0f));
        this.renderer.setBumpTranslation1(new vec2((float) (normalSpeedB.x * elapsed % 1.0), (float) (normalSpeedB.y * elapsed % 1.0)));
        this.renderer.setBumpScale1(new vec2(17.0f, 19.0f));
        // The main pass uses viewMatrix from setCamera, combined with the current field of view
        // and clip planes.
        this.renderer.setMvpMatrix(this.computeViewProjection(this.screenSize));
        this.renderer.setDiscardAltitude(-1.0f);
        this.renderer.render(new Runnable() {

            @Override
            public void run() {
                Scene3D.this.drawModels(Scene3D.this.getSortedModels(), Scene3D.this.getCamera(), true, 0);
            }
        });
        GLES20.glDisable(2929);
        GlUtils.checkGlError("glDisable(GLES20.GL_DEPTH_TEST)");
        GLES20.glEnable(3042);
        GlUtils.checkGlError("glEnable(GLES20.GL_BLEND)");
        // Leaves depth testing off and blending on with GL_ONE / GL_ONE_MINUS_SRC_ALPHA once the
        // frame has been drawn.
        GLES20.glBlendFunc(1, 771);
        GlUtils.checkGlError("glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)");
    }

    public void initialize() {
        this.initFrom(null);
    }

    /**
     * Rebuilds GPU state for the current models. When other is given, its texture caches are
     * copied into this scene, and its programs and owned textures are released.
     */
    public void initFrom(Scene3D other) {
        // These clears only empty this scene's maps; nothing is released here.
        this.clearPrograms();
        this.clearCaches();
        if (other != null) {
            if (other.idTextures != null) {
                this.idTextures = new HashMap<>(other.idTextures);
            }
            if (other.pathTextures != null) {
                this.pathTextures = new HashMap<>(other.pathTextures);
            }
            for (ShaderProgram program : other.programs.values()) {
                program.release();
            }
            for (Texture texture : other.ownedTextures) {
                texture.release();
            }
            other.programs.clear();
        }
        String currentProgram = null;
        // Each sorted model gets its cached program, its texture and uploaded buffers. A program
        // is linked again whenever the program name differs from the previous model's.
        for (ShapeModel model : this.getSortedModels()) {
            ShaderProgram program = this.loadProgram(model.programName, model.layout.names);
            if (!model.programName.equals(currentProgram)) {
                program.link();
                currentProgram = model.programName;
            }
            model.renderState = program;
            model.bounds = this.getTextureForModel(model);
            model.uploadBuffers();
        }
        // Marks the scene ready so renderFrame does not call initialize again.
        this.initialized = true;
    }

    @Override
    public Scene3D apply(BasicBSONObject map) {
        this.resetState();
        ArrayList<ShapeModel> models = V3Codec.deserializeList((org.bson.types.BasicBSONList) map.get("models"), ShapeModel.class);
        this.setModels(models);
        this.setSceneMatrix(V3Codec.deserialize((byte[]) map.get("sceneMatrix"), Mat3.class));
        return this;
    }

    /**
     * Replaces every cache and the renderer with fresh objects and restores the default light,
     * colors, clip planes and field of view.
     */
    public void resetState() {
        this.pathTextures = new HashMap<>(16);
        this.idTextures = new HashMap<>(16);
        this.ownedTextures = new ArrayList<>();
        this.programs = new HashMap<>(4);
        this.rotation = new Vec3();
        this.screenSize = new vec2();
        this.renderer = new WaterMaterial();
        this.renderer.setTexture0Unit(0);
        this.renderer.setTexture1Unit(1);
        this.renderer.setAmbientColor(new Vec4(0.61f, 0.59f, 0.57f, 1.0f));
        this.renderer.setDiffuseColor(new Vec4(0.7f, 0.7f, 0.7f, 1.0f));
        // rotation must exist before setRotation, which copies into it and forwards it as the
        // light position.
        this.setRotation(new Vec3(1.0f, 4.0f, 1.0f));
        this.renderer.setLightPosition(this.rotation);
        this.fieldOfView = this.defaultFieldOfView;
        this.nearClip = this.defaultNearClip;
        this.farClip = this.defaultFarClip;
        this.showInvisible = true;
        this.backgroundColor = new Vec3(62.0f, 90.0f, 10.0f);
    }

    public Mat4 computeViewProjection(vec2 screenSize) {
        // The aspect ratio comes from the screenSize field. At 1080x1920 that is 0.5625.
        return Mat4.multiply(this.viewMatrix, Mat4.perspective(this.fieldOfView, this.nearClip, this.farClip, this.screenSize.x / this.screenSize.y));
    }

    /**
     * Lazily filters the sorted models down to those marked transparent, using double-checked
     * locking on this scene.
     */
    ArrayList<ShapeModel> getTransparentModels() {
        if (this.transparentModels == null) {
            synchronized (this) {
                ArrayList<ShapeModel> sorted;
                if (this.transparentModels == null) {
                    sorted = new ArrayList<>();
                    for (ShapeModel model : this.getSortedModels()) {
                        if (!model.transparent) continue;
                        sorted.add(model);
                    }
                    this.transparentModels = sorted;
                }
            }
        }
        return this.transparentModels;
    }

    /**
     * Lazily lists all sorted models except water and river surfaces, in sorted order.
     */
    ArrayList<ShapeModel> getUntexturedModels() {
        if (this.untexturedModels == null) {
            ArrayList<ShapeModel> sorted = new ArrayList<>();
            for (ShapeModel model : this.getSortedModels()) {
                if (model.programName.equals("IGWaterProgram") || model.programName.equals("IGRiverProgram")) continue;
                sorted.add(model);
            }
            this.untexturedModels = sorted;
        }
        return this.untexturedModels;
    }

    /**
     * Sorts a copy of models with ShapeModel's natural ordering, leaving the caller's list
     * unchanged.
     */
    ArrayList<ShapeModel> getSortedModels() {
        if (this.sortedModels == null) {
            synchronized (this) {
                ArrayList<ShapeModel> sorted;
                if (this.sortedModels == null) {
                    sorted = new ArrayList<>(this.models);
                    Collections.sort(sorted);
                    this.sortedModels = sorted;
                }
            }
        }
        return this.sortedModels;
    }

    /**
     * The rotation vector doubles as the light position, so changing it moves the light.
     */
    public void setRotation(Vec3 rotation) {
        this.rotation.copyFrom(rotation);
        this.renderer.setLightPosition(this.rotation);
    }

    /**
     * Stores the camera for getCamera and derives the view matrix from eye, target and up (rows 0
     * to 2).
     */
    public void setCamera(Matrix3 camera) {
        this.cameraOverride = camera;
        this.viewMatrix = Mat4.lookAt(camera.row0, camera.row1, camera.row2);
    }

    /**
     * Assigning the same list instance keeps the cached derived lists; a different list clears
     * them for rebuilding.
     */
    void setModels(ArrayList<ShapeModel> models) {
        synchronized (this) {
            if (this.models != models) {
                this.models = models;
                this.sortedModels = null;
                this.untexturedModels = null;
                this.transparentModels = null;
            }
        }
    }

    void setSceneMatrix(Mat3 sceneMatrix) {
        this.renderer.setSceneMatrix(sceneMatrix);
    }

    /**
     * Resource ids are tried before file paths; null means neither source produced a texture.
     */
    Texture getTextureForModel(ShapeModel model) {
        Texture texture = this.getModelTextureById(model);
        if (texture == null) {
            texture = this.getModelTextureByPath(model);
        }
        return texture;
    }
}
