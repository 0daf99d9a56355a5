/*
 * Logs a warning naming the given operation, the error code and GLU's message whenever
 * GLES20.glGetError reports a nonzero error.
 */
package app.util;

import android.opengl.GLES20;
import android.opengl.GLU;

public class GlUtils {

    public static void checkGlError(String glOperation) {
        int error = GLES20.glGetError();
        if (error != 0) {
            timber.log.Timber.w((glOperation + ": Error Num: " + error + " - Message: " + GLU.gluErrorString(error)));
        }
    }
}
