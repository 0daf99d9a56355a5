/*
 * Wraps one GLES 2.0 program built from a vertex shader and a fragment shader loaded through
 * CourseFiles. Calls go build, then link, then bind. build creates and compiles the shaders and
 * binds attribute locations, which GL applies only at link time, and link deletes the shaders once
 * the program links. bind, called from RenderContext, sets up to two textures and makes the
 * program current. Uniform locations are cached per name, and release deletes whatever GL objects
 * are still held.
 */
package app.golf.shotview;

import static android.opengl.GLES20.*;

import app.solver.IntBox;
import app.util.CourseFiles;
import app.util.GlUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ShaderProgram {
    /**
     * GL program name; 0 means none, and release resets it to 0.
     */
    int programId;
    /**
     * List position is the attribute location, so indexOfAttribute returns the location bound in
     * setAttributeNames, or -1 for an unknown name.
     */
    private ArrayList<String> attributeNames;
    public app.golf.shotview.Texture texture;
    /**
     * Texture name bound to texture unit 1 in bind and set through setTexture; 0 skips that unit.
     */
    private int secondTextureNumber;
    private HashMap<String, Integer> uniformLocations;
    /**
     * Texture name bound to unit 0 in bind when it is not 0.
     */
    private int textureNumber;
    /**
     * Shader names are kept in boxes so compileShader can store each new name for link and release
     * to delete later; 0 means none.
     */
    private IntBox vertexShader = new IntBox();
    private IntBox fragmentShader = new IntBox();

    /**
     * Reads the source, creates a shader of the given type and stores its name in the box even if
     * compilation fails. Reports success only when GL_COMPILE_STATUS equals 1 (GL_TRUE).
     */
    private boolean compileShader(IntBox shader, int type, String shaderPath) {
        int[] compileStatus = new int[1];
        String shaderCode = CourseFiles.getShaderFile(shaderPath);
        shader.setValue(glCreateShader(type));
        GlUtils.checkGlError("glCreateShader(type)");
        glShaderSource(shader.getValue(), shaderCode);
        GlUtils.checkGlError("glShaderSource(shader, shaderCode)");
        glCompileShader(shader.getValue());
        GlUtils.checkGlError("glCompileShader(shader)");
        glGetShaderiv(shader.getValue(), GL_COMPILE_STATUS, compileStatus, 0);
        GlUtils.checkGlError("glGetShaderiv(shader.intValue(), GLES20.GL_COMPILE_STATUS, status, 0)");
        return compileStatus[0] == 1;
    }

    public void release() {
        if (vertexShader != null && vertexShader.getValue() != 0) {
            glDeleteShader(vertexShader.getValue());
            vertexShader.setValue(0);
            GlUtils.checkGlError("glDeleteShader - vertShader");
        }
        if (fragmentShader != null && fragmentShader.getValue() != 0) {
            glDeleteShader(fragmentShader.getValue());
            fragmentShader.setValue(0);
            GlUtils.checkGlError("glDeleteShader - fragShader");
        }
        if (programId != 0) {
            glDeleteProgram(programId);
            programId = 0;
            GlUtils.checkGlError("glDeleteProgram()");
        }
    }

    /**
     * Links the attached shaders and reports whether GL_LINK_STATUS is non-zero.
     */
    public boolean link() {
        int[] linkStatus = new int[1];
        glLinkProgram(programId);
        GlUtils.checkGlError("glLinkProgram(programNumber)");
        glGetProgramiv(programId, GL_LINK_STATUS, linkStatus, 0);
        GlUtils.checkGlError("glGetProgramiv(programNumber, GLES20.GL_LINK_STATUS, status, 0)");
        boolean linked = linkStatus[0] != 0;
        // On failure the info log is written and the shaders are kept, so release can delete them.
        if (!linked)
            timber.log.Timber.w("glGetProgramInfoLog for GL_LINK_STATUS = " + glGetProgramInfoLog(programId));
        else {
            // After a good link the program no longer needs its shader objects, so they are
            // deleted and their boxes zeroed.
            if (vertexShader.getValue() != 0) {
                glDeleteShader(vertexShader.getValue());
                vertexShader.setValue(0);
            }
            if (fragmentShader.getValue() != 0) {
                glDeleteShader(fragmentShader.getValue());
                fragmentShader.setValue(0);
            }
        }
        return linked;
    }

    /**
     * Binds textureNumber on unit 0 (33984 is GL_TEXTURE0, 3553 is GL_TEXTURE_2D) and
     * secondTextureNumber on unit 1, then makes the program current.
     */
    void bind() {
        if (textureNumber != 0) {
            glActiveTexture(33984);
            GlUtils.checkGlError("glActiveTexture");
            glBindTexture(3553, textureNumber);
            GlUtils.checkGlError("glBindTexture");
        }
        if (secondTextureNumber != 0) {
            glActiveTexture(33985);
            GlUtils.checkGlError("glActiveTexture");
            glBindTexture(3553, secondTextureNumber);
            GlUtils.checkGlError("glBindTexture");
            // Switches back to unit 0, so texture binds made later elsewhere land on unit 0 rather
            // than unit 1.
            glActiveTexture(33984);
            GlUtils.checkGlError("glActiveTexture");
        }
        glUseProgram(programId);
        GlUtils.checkGlError("glUseProgram(programNumber)");
    }

    public int indexOfAttribute(String attributeName) {
        return attributeNames.indexOf(attributeName);
    }

    /**
     * Asks GL once per name and caches the answer, including -1 for names the program lacks, so
     * repeated misses never query GL again. The map is created on first use.
     */
    public int getUniformLocation(String uniformName) {
        int uniformLocation;
        if (uniformLocations == null)
            uniformLocations = new HashMap<>(16);
        Integer uniformLocationObj = uniformLocations.get(uniformName);
        if (uniformLocationObj != null)
            return uniformLocationObj;
        uniformLocation = glGetUniformLocation(programId, uniformName);
        GlUtils.checkGlError("glGetUniformLocation(programNumber, uniformName)");
        uniformLocations.put(uniformName, uniformLocation);
        return uniformLocation;
    }

    /**
     * 35633 and 35632 are GL_VERTEX_SHADER and GL_FRAGMENT_SHADER. Compile failures are only
     * logged; the shaders are attached regardless, and link reports the overall result.
     */
    public void build(String vertexShaderPath, String fragmentShaderPath, ArrayList<String> attributeNames) {
        programId = glCreateProgram();
        GlUtils.checkGlError("glCreateProgram()");
        if (!compileShader(vertexShader, 35633, vertexShaderPath))
            timber.log.Timber.w("PGLProgram: Failed to compile vertex shader " + this.programId + ":" + glGetProgramInfoLog(this.programId));
        if (!compileShader(fragmentShader, 35632, fragmentShaderPath))
            timber.log.Timber.w("PGLProgram: Failed to compile fragment shader " + this.programId + ":" + glGetProgramInfoLog(this.programId));
        glAttachShader(programId, vertexShader.getValue());
        GlUtils.checkGlError("glAttachShader(programNumber, vertShader.intValue())");
        glAttachShader(programId, fragmentShader.getValue());
        GlUtils.checkGlError("glAttachShader(programNumber, fragShader.intValue())");
        // Attribute locations must be bound before link to take effect.
        setAttributeNames(attributeNames);
    }

    /**
     * Binds each name to its list index and enables that vertex attribute array; for example,
     * [position, uv] puts position at 0 and uv at 1. Passing the list already held returns at
     * once.
     */
    void setAttributeNames(ArrayList<String> names) {
        int i;
        if (names == attributeNames)
            return;
        i = 0;
        attributeNames = names;
        for (String attributeName : names) {
            glBindAttribLocation(programId, i, attributeName);
            glEnableVertexAttribArray(i);
            i += 1;
        }
    }

    /**
     * Records the texture to bind on unit 1; the change applies at the next bind. A null texture
     * throws NullPointerException unless the current one is also null.
     */
    public void setTexture(app.golf.shotview.Texture texture) {
        if (texture != this.texture) {
            this.texture = texture;
            this.secondTextureNumber = texture.textureId;
        }
    }
}
