/*
 * Keeps the uniform values of one shader program on the CPU side and keeps the GPU copy in step
 * with them. Each setter sends its argument through a matching update helper, which skips equal
 * values and makes the GL call only when a program exists and this context is the active one; the
 * setter then stores the result in its field. onActivate, the RenderContext hook overridden here,
 * pushes every stored field to the program at once. withSavedState brackets a caller's temporary
 * changes and then puts every field back, re-sending them when active.
 */
package app.course;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.golf.shotview.RenderContext;
import app.util.GlUtils;

import com.obnonia.fungolf.shared.utils.mathtype.Mat3;
import com.obnonia.fungolf.shared.utils.mathtype.Mat4;
import com.obnonia.fungolf.shared.utils.mathtype.Vec3;
import com.obnonia.fungolf.shared.utils.mathtype.Vec4;
import com.obnonia.fungolf.shared.utils.mathtype.vec2;

public class WaterMaterial extends RenderContext {
	/**
	 * Texture unit indices for the samplers texture0 and texture1; under GLES a sampler set to 1
	 * reads whatever texture is bound to GL_TEXTURE1.
	 */
	private int texture0Unit;
	private int texture1Unit;
	private float discardAltitude;
	private float fringeWidth;
	private float waveDistortion;

	/**
	 * All of these start at zero, and onActivate sends them as they stand, so they must always
	 * hold what the program should see.
	 */
	private Mat4 mvpMatrix = new Mat4();
	private Vec4 ambientColor = new Vec4(0, 0, 0, 0);
	private Vec4 diffuseColor = new Vec4(0, 0, 0, 0);
	private Vec3 lightPosition = new Vec3(0, 0, 0);
	private Mat3 sceneMatrix = new Mat3();
	private Vec4 fringeColor = new Vec4(0, 0, 0, 0);

	// The update* helpers upload a changed value only while this context is the active one;
	// otherwise the value is kept and uploaded on activation.
	private float updateFloat(float oldValue, float newValue, String uniformName) {
		// Exact float comparison, so NaN never equals itself and is re-sent on every call.
		// Example: stored 0.0, new 0.5 with the context active, so glUniform1f sends 0.5 and 0.5
		// is returned; a second call with 0.5 returns at once. Skipping relies on the program
		// already holding the stored value.
		if (newValue == oldValue) {
			return newValue;
		}

		if (program != null && this == activeContext) {
			// Unlike the upload helpers, no location check is made; under GLES 2.0 a location of
			// -1 makes glUniform do nothing.
			int uniformIndex = program.getUniformLocation(uniformName);
			GLES20.glUniform1f(uniformIndex, newValue);
			GlUtils.checkGlError("glUniform1f(uniformIndex, newValue);");
		}

		return newValue;
	}

	private int updateInt(int oldValue, int newValue, String uniformName) {
		if (newValue == oldValue) {
			return newValue;
		}

		if (program != null && this == activeContext) {
			int uniformIndex = program.getUniformLocation(uniformName);
			GLES20.glUniform1i(uniformIndex, newValue);
			GlUtils.checkGlError("glUniform1i(uniformIndex, newValue)");
		}

		return newValue;
	}

	private Mat3 updateMatrix3(Mat3 oldValue, Mat3 newValue, String uniformName) {
		if (newValue.isEqualTo(oldValue)) {
			return newValue;
		}

		if (program != null && this == activeContext) {
			int uniformIndex = program.getUniformLocation(uniformName);
			// GLES 2.0 accepts only false for the transpose flag, so the element order the shader
			// sees depends entirely on what toFloatBuffer produces.
			FloatBuffer floatValue = Mat3.toFloatBuffer(newValue, true);
			GLES20.glUniformMatrix3fv(uniformIndex, 1, false, floatValue);
			GlUtils.checkGlError("glUniformMatrix3fv(uniformIndex, 1, transpose, floatValue");
		}

		return newValue;
	}

	private Mat4 updateMatrix4(Mat4 oldValue, Mat4 newValue, String uniformName) {
		if (newValue.isEqualTo(oldValue)) {
			return newValue;
		}

		if (program != null && this == activeContext) {
			int uniformIndex = program.getUniformLocation(uniformName);
			FloatBuffer floatValue = Mat4.toFloatBuffer(newValue, true);
			GLES20.glUniformMatrix4fv(uniformIndex, 1, false, floatValue);
			GlUtils.checkGlError("glUniformMatrix4fv(uniformIndex, 1, transpose, floatValue)");
		}

		return newValue;
	}

	private vec2 updateVec2(vec2 oldValue, vec2 newValue, String uniformName) {
		if (newValue.equals(oldValue)) {
			return newValue;
		}

		if (program != null && this == activeContext) {
			int uniformIndex = program.getUniformLocation(uniformName);
			GLES20.glUniform2f(uniformIndex, newValue.x, newValue.y);
			GlUtils.checkGlError("glUniform2f(uniformIndex, newValue.x, newValue.y)");
		}

		return newValue;
	}

	private Vec3 updateVec3(Vec3 oldValue, Vec3 newValue, String uniformName) {
		if (newValue.equals(oldValue)) {
			return newValue;
		}

		if (program != null && this == activeContext) {
			int uniformIndex = program.getUniformLocation(uniformName);
			GLES20.glUniform3f(uniformIndex, newValue.x, newValue.y, newValue.z);
			GlUtils.checkGlError("glUniform3f(uniformIndex, newValue.x, newValue.y, newValue.z);");
		}

		return newValue;
	}

	private Vec4 updateVec4(Vec4 oldValue, Vec4 newValue, String uniformName) {
		if (newValue.isEqualTo(oldValue)) {
			return newValue;
		}

		if (program != null && this == activeContext) {
			int uniformIndex = program.getUniformLocation(uniformName);
			GLES20.glUniform4f(uniformIndex, newValue.x, newValue.y, newValue.z, newValue.w);
			GlUtils.checkGlError("glUniform4f(uniformIndex, newValue.x, newValue.y, newValue.z, newValue.w)");
		}

		return newValue;
	}

	public void setLightPosition(Vec3 lightPosition) {
		this.lightPosition.copyFrom(updateVec3(this.lightPosition, lightPosition, "lightPosition"));
	}

	public void setMvpMatrix(Mat4 mvpMatrix) {
		// The result of updateMatrix4 is written into the existing stored matrix, so the field
		// keeps its identity across calls.
		this.mvpMatrix.set(updateMatrix4(this.mvpMatrix, mvpMatrix, "mvp"));
	}

	public void setSceneMatrix(Mat3 sceneMatrix) {
		this.sceneMatrix.set(updateMatrix3(this.sceneMatrix, sceneMatrix, "sceneMatrix"));
	}

	public void setTexture0Unit(int texture0Unit) {
		this.texture0Unit = updateInt(this.texture0Unit, texture0Unit, "texture0");
	}

	public void setTexture1Unit(int texture1Unit) {
		this.texture1Unit = updateInt(this.texture1Unit, texture1Unit, "texture1");
	}

	public void setViewportSize(vec2 viewportSize) {
		// Unlike the other vec2 setters, this one sits apart from them, but it works the same way:
		// compare, send if active, then store.
		this.viewportSize.setValues(updateVec2(this.viewportSize, viewportSize, "viewportSize"));
	}

	public void setWaveDistortion(float waveDistortion) {
		this.waveDistortion = updateFloat(this.waveDistortion, waveDistortion, "waveDistortion");
	}

	/**
	 * Initialised with the other fields regardless of where it appears in the class.
	 */
	private vec2 viewportSize = new vec2(0, 0);

	@Override
	protected void onActivate() {
		// Sends every stored value unconditionally, because the update helpers made no GL call for
		// values set while inactive. It uses program without a null check, so it relies on a
		// program being present whenever it runs.
		uploadMatrix4(mvpMatrix, "mvp");
		uploadSampler(texture0Unit, "texture0");
		uploadSampler(texture1Unit, "texture1");
		uploadVec4(ambientColor, "ambientColor");
		uploadVec4(diffuseColor, "diffuseColor");
		uploadVec3(lightPosition, "lightPosition");
		uploadMatrix3(sceneMatrix, "sceneMatrix");
		uploadFloat(discardAltitude, "discardAltitude");
		uploadVec4(fringeColor, "fringeColor");
		uploadFloat(fringeWidth, "fringeWidth");
		uploadVec2(viewportSize, "viewportSize");
		uploadFloat(waveDistortion, "waveDistortion");
		uploadVec3(eyePosition, "eyePosition");
		uploadVec2(bumpTranslation0, "bumpTranslation0");
		uploadVec2(bumpScale0, "bumpScale0");
		uploadVec2(bumpTranslation1, "bumpTranslation1");
		uploadVec2(bumpScale1, "bumpScale1");
	}

	void uploadFloat(float value, String uniformName) {
		// A negative location means the program has no active uniform by that name, for example
		// one the shader compiler dropped as unused. In that case the upload is skipped instead of
		// failing the error check.
		int location = program.getUniformLocation(uniformName);
		if (location >= 0) {
			GLES20.glUniform1f(location, value);
			GlUtils.checkGlError("glUniform1f");
		}
	}

	void uploadInt(int value, String uniformName) {
		int location = program.getUniformLocation(uniformName);
		if (location >= 0) {
			GLES20.glUniform1i(location, value);
			GlUtils.checkGlError("glUniform1i");
		}
	}

	void uploadMatrix3(Mat3 matrix, String uniformName) {
		int location = program.getUniformLocation(uniformName);
		if (location >= 0) {
			GLES20.glUniformMatrix3fv(location, 1, false, Mat3.toFloatBuffer(matrix, true));
			GlUtils.checkGlError("glUniformMatrix3fv");
		}
	}

	void uploadMatrix4(Mat4 matrix, String uniformName) {
		int location = program.getUniformLocation(uniformName);
		if (location >= 0) {
			GLES20.glUniformMatrix4fv(location, 1, false, Mat4.toFloatBuffer(matrix, true));
			GlUtils.checkGlError("glUniformMatrix4fv");
		}
	}

	void uploadSampler(int unit, String uniformName) {
		// Sampler uniforms take a texture unit index through glUniform1i, so this delegates to
		// uploadInt.
		uploadInt(unit, uniformName);
	}

	void uploadVec2(vec2 value, String uniformName) {
		int location = program.getUniformLocation(uniformName);
		if (location >= 0) {
			GLES20.glUniform2f(location, value.x, value.y);
			GlUtils.checkGlError("glUniform2f");
		}
	}

	void uploadVec3(Vec3 value, String uniformName) {
		int location = program.getUniformLocation(uniformName);
		if (location >= 0) {
			GLES20.glUniform3f(location, value.x, value.y, value.z);
			GlUtils.checkGlError("glUniform3f");
		}
	}

	void uploadVec4(Vec4 value, String uniformName) {
		int location = program.getUniformLocation(uniformName);
		if (location >= 0) {
			GLES20.glUniform4f(location, value.x, value.y, value.z, value.w);
			GlUtils.checkGlError("glUniform4f");
		}
	}

	public float getDiscardAltitude() {
		return discardAltitude;
	}

	public Vec3 getLightPosition() {
		// Returns the field itself, so changing the returned vector bypasses setLightPosition's
		// upload. The shader only sees such a change at the next onActivate.
		return lightPosition;
	}

	// Runs the action, then restores every uniform value as it was before.
	public void withSavedState(Runnable runnable) {
		// Each vector and matrix is saved as a new instance built from its field. The setters
		// write into the field objects instead of reassigning them, so changes made during the
		// action leave these saved instances untouched.
		Mat4 mvpMatrix_save = new Mat4(mvpMatrix);
		int texture0Unit_save = texture0Unit;
		int texture1Unit_save = texture1Unit;
		Vec4 ambientColor_save = new Vec4(ambientColor);
		Vec4 diffuseColor_save = new Vec4(diffuseColor);
		Vec3 lightPosition_save = new Vec3(lightPosition);
		Mat3 sceneMatrix_save = new Mat3(sceneMatrix);
		float discardAltitude_save = discardAltitude;
		Vec4 fringeColor_save = new Vec4(fringeColor);
		float fringeWidth_save = fringeWidth;
		vec2 viewportSize_save = new vec2(viewportSize);
		float waveDistortion_save = waveDistortion;
		Vec3 eyePosition_save = new Vec3(eyePosition);
		vec2 bumpTranslation0_save = new vec2(bumpTranslation0);
		vec2 bumpScale0_save = new vec2(bumpScale0);
		vec2 bumpTranslation1_save = new vec2(bumpTranslation1);
		vec2 bumpScale1_save = new vec2(bumpScale1);

		// If the action throws, the exception leaves before any restore, and the fields keep the
		// values the action set.
		runnable.run();

		// Restoring reassigns the fields and, if this context is active, uploads them all again
		// so the program drops the values set during the action. The field
		// objects are replaced, so a reference obtained earlier from getLightPosition no longer
		// follows the field.
		mvpMatrix = mvpMatrix_save;
		texture0Unit = texture0Unit_save;
		texture1Unit = texture1Unit_save;
		ambientColor = ambientColor_save;
		diffuseColor = diffuseColor_save;
		lightPosition = lightPosition_save;
		sceneMatrix = sceneMatrix_save;
		discardAltitude = discardAltitude_save;
		fringeColor = fringeColor_save;
		fringeWidth = fringeWidth_save;
		viewportSize = viewportSize_save;
		waveDistortion = waveDistortion_save;
		eyePosition = eyePosition_save;
		bumpTranslation0 = bumpTranslation0_save;
		bumpScale0 = bumpScale0_save;
		bumpTranslation1 = bumpTranslation1_save;
		bumpScale1 = bumpScale1_save;

		// When inactive, the restored fields are only stored, and the next onActivate sends them.
		if (program != null && this == activeContext) {
			onActivate();
		}
	}

	public void setAmbientColor(Vec4 ambientColor) {
		// Example: setting 1,1,1,1 while the stored color is 0,0,0,0 and the context is inactive
		// makes no GL call, but the field becomes 1,1,1,1, ready for onActivate.
		this.ambientColor.copyFrom(updateVec4(this.ambientColor, ambientColor, "ambientColor"));
	}

	public void setBumpScale0(vec2 bumpScale0) {
		this.bumpScale0.setValues(updateVec2(this.bumpScale0, bumpScale0, "bumpScale0"));
	}

	public void setBumpScale1(vec2 bumpScale1) {
		this.bumpScale1.setValues(updateVec2(this.bumpScale1, bumpScale1, "bumpScale1"));
	}

	public void setBumpTranslation0(vec2 bumpTranslation0) {
		this.bumpTranslation0.setValues(updateVec2(this.bumpTranslation0, bumpTranslation0, "bumpTranslation0"));
	}

	public void setBumpTranslation1(vec2 bumpTranslation1) {
		this.bumpTranslation1.setValues(updateVec2(this.bumpTranslation1, bumpTranslation1, "bumpTranslation1"));
	}

	public void setDiffuseColor(Vec4 diffuseColor) {
		this.diffuseColor.copyFrom(updateVec4(this.diffuseColor, diffuseColor, "diffuseColor"));
	}

	public void setDiscardAltitude(float discardAltitude) {
		// Plain float field, handled like fringeWidth and waveDistortion: an exact-equality skip,
		// then a single glUniform1f when active.
		this.discardAltitude = updateFloat(this.discardAltitude, discardAltitude, "discardAltitude");
	}

	public void setEyePosition(Vec3 eyePosition) {
		this.eyePosition.copyFrom(updateVec3(this.eyePosition, eyePosition, "eyePosition"));
	}

	public void setFringeColor(Vec4 fringeColor) {
		this.fringeColor.copyFrom(updateVec4(this.fringeColor, fringeColor, "fringeColor"));
	}

	public void setFringeWidth(float fringeWidth) {
		this.fringeWidth = updateFloat(this.fringeWidth, fringeWidth, "fringeWidth");
	}

	/**
	 * Declared after the methods that use them; they start at zero like the rest and are sent by
	 * onActivate and saved and restored by withSavedState.
	 */
	private Vec3 eyePosition = new Vec3(0, 0, 0);

	/**
	 * Two translation and scale pairs, each sent as a vec2 uniform under its field name. A scale
	 * left at its initial 0,0 is sent as zero.
	 */
	private vec2 bumpTranslation0 = new vec2(0, 0);

	private vec2 bumpScale0 = new vec2(0, 0);

	private vec2 bumpTranslation1 = new vec2(0, 0);

	private vec2 bumpScale1 = new vec2(0, 0);
}
