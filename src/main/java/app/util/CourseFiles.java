/*
 * Static helpers for course storage and bundled resources. They all rest on fields that init fills
 * from a Context, so init must run before any other call. unzipCourse unpacks a course archive
 * into Temp/<courseId> under the app's files directory, where getTempCourseDir and
 * getCourseBsonFile look; init creates the Courses directory and clearCourses deletes it. Shader
 * and texture asset names are turned into snake_case resource names and resolved through
 * Resources.getIdentifier. Raw streams are read into bytes or text by shared private readers that
 * close the stream they are given.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

import com.welratix.golf.R;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class CourseFiles {

    private static Resources resources;
    private static File filesDir;
    private static File coursesDir;
    private static File tempDir;
    private static String packageName;


    public static boolean exists(String path) {
        // Checks the path as given first, then relative to the app's files directory, matching
        // readBytesFromPath.
        return new File(path).exists() || new File(filesDir, path).exists();
    }

    private static byte[] readBytes(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        byte[] output = null;
        try {
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            // Copies in 8 KB chunks until read returns -1. An IOException part-way through returns
            // null, because output is only set at the end, and the finally block closes the stream
            // in every case.
            byte[] buffer = new byte[8192];
            while (true) {
                int len = inputStream.read(buffer);
                if (len != -1) {
                    byteBuffer.write(buffer, 0, len);
                } else {
                    output = byteBuffer.toByteArray();
                    return output;
                }
            }

        } catch (IOException e) {
            timber.log.Timber.e(e, "Error converting file to byte array");
            return output;
        } finally {
            closeQuietly(inputStream);
        }
    }

    private static void closeQuietly(InputStream inputStream) {
        // Close failures are logged and swallowed so they cannot replace the value being returned.
        try {
            inputStream.close();
        } catch (IOException e) {
            timber.log.Timber.e(e, "Error closing stream");
        }
    }

    private static String readText(InputStream inputStream) {
        StringBuilder contents = new StringBuilder();
        try {
            // Lines are decoded as UTF-8 and rejoined with '\n', plus one extra newline at the
            // end, so "a\r\nb" becomes "a\nb\n\n". On an IOException, the text read so far is
            // returned with that trailing newline.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            while (true) {
                String line = bufferedReader.readLine();
                if (line != null) {
                    contents.append(line).append('\n');
                } else {
                    contents.append('\n');
                    return contents.toString();
                }
            }
        } catch (IOException e) {
            timber.log.Timber.e(e, "Error converting file to string");
            contents.append('\n');
            return contents.toString();
        } finally {
            closeQuietly(inputStream);
        }
    }


    public static File getCourseFile(String courseId) {
        return new File(coursesDir, courseId);
    }

    public static File getCoursesDir() {
        return coursesDir;
    }

    public static String getShaderFile(String path) {
        // Snake-cases before replacing the extension: "BasicLight.fsh" becomes "basic_light.fsh",
        // then "basic_light_f", then the resource "shader_basic_light_f".
        path = toSnakeCase(path);
        if (path.contains(".fsh")) {
            path = path.replace(".fsh", "_f");
        } else if (path.contains(".vsh")) {
            path = path.replace(".vsh", "_v");
        }
        return readShaderSource("shader_" + path);
    }

    public static File getCourseBsonFile(String courseId) {
        return new File(getTempCourseDir(courseId), "course.bson");
    }

    public static File getTempCourseDir(String courseId) {
        return new File(tempDir, courseId);
    }

    public static int getTextureResId(String path) {
        // Here the extension is handled before snake-casing: "GrassTile.png" becomes "GrassTile",
        // then "grass_tile", then "texture_grass_tile". ".pvr" becomes "_pvr" so the format stays
        // in the name, and '-' or '^' become '_'.
        if (path.contains(".pvr")) {
            path = path.replace(".pvr", "_pvr");
        } else if (path.contains(".png")) {
            path = path.replace(".png", "");
        }

        path = toSnakeCase(path);
        path = path.replaceAll("[-\\^]", "_");

        // getIdentifier returns 0 when no drawable matches, and readRawBytes turns that into null.
        return resources.getIdentifier("texture_" + path, "drawable", packageName);
    }

    public static void init(Context context) {
        resources = context.getResources();
        packageName = context.getPackageName();
        filesDir = context.getFilesDir();
        // Only the courses directory is created here; unzipCourse creates each per-course temp
        // folder, with its parents, through mkdirs.
        coursesDir = new File(context.getFilesDir(), "Courses");
        coursesDir.mkdirs();

        tempDir = new File(context.getFilesDir(), "Temp");
    }

    public static byte[] readBytesFromFile(File file) {
        try {
            return readBytes(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            timber.log.Timber.e(e, "Could not open the file: %s", file.getAbsolutePath());
            return null;
        }
    }

    public static byte[] readBytesFromPath(String path) {
        // Returns null when the path is null or exists neither as given nor under the files
        // directory. A failure to open the file is logged and also returns null.
        if (path == null) {
            return null;
        }

        File file = new File(path);
        if (!file.exists()) {
            file = new File(filesDir, path);
            if (!file.exists()) {
                return null;
            }
        }

        try {
            return readBytes(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            timber.log.Timber.e(e, "Could not open the file: %s", path);
            return null;
        }
    }

    public static byte[] readRawBytes(int resId) {
        // 0 is what getIdentifier reports for a missing resource, so a failed lookup yields null
        // instead of reaching openRawResource.
        if (resId == 0) {
            return null;
        }

        return readBytes(resources.openRawResource(resId));
    }

    private static String readRawText(int resId) {
        return readText(resources.openRawResource(resId));
    }

    private static String readShaderSource(String shaderFile) {
        int shaderId = resources.getIdentifier(shaderFile, "raw", packageName);
        // A missing shader falls back to the unknown-program shader of the same stage, chosen by
        // the "_v" suffix that getShaderFile adds; any other name gets the fragment fallback.
        if (shaderId == 0) {
            int defaultShader = shaderFile.endsWith("_v") ? R.raw.shader_i_g_unknown_program_v : R.raw.shader_i_g_unknown_program_f;
            return readRawText(defaultShader);
        } else {
            return readRawText(shaderId);
        }
    }

    public static void clearCourses() {
        // Deletes the Courses directory itself, not just its contents.
        File coursesDir = getCoursesDir();
        deleteRecursively(coursesDir);
    }

    public static void deleteRecursively(File file) {
        // Children go first because File.delete fails on a non-empty directory. A path that
        // doesn't exist is passed over without error.
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    private static String toSnakeCase(String source) {
        StringBuilder resultBuilder = new StringBuilder();
        for (int i = 0; i < source.length(); i++) {
            char ch = source.charAt(i);
            // Puts an underscore before each ASCII capital after the first character and
            // lowercases everything, so "IGProgram" becomes "i_g_program".
            if (i > 0 && ch >= 'A' && ch <= 'Z') {
                resultBuilder.append("_");
            }
            resultBuilder.append(source.substring(i, i + 1).toLowerCase());
        }
        return resultBuilder.toString();
    }

    public static boolean unzipCourse(InputStream inputStream, long contentLength, String courseId, Function1<Double, Unit> progressHandler) {
        final int TEMP_BUFFER_SIZE = 1024;
        File outputFolder = new File(tempDir, courseId);
        // Clears any earlier extraction for this course so stale files don't mix with the new
        // ones.
        deleteRecursively(outputFolder);

        outputFolder.mkdirs();
        File extractedFile;
        FileOutputStream outputStream;
        int bytesRead = 0;
        try {
            ZipInputStream zipStream = new ZipInputStream(inputStream);
            ZipEntry zipEntry;
            byte[] buffer = new byte[TEMP_BUFFER_SIZE];
            int size;

            while ((zipEntry = zipStream.getNextEntry()) != null) {
                // replaceFirst takes a regex and removes only the first "course/" in the name, so
                // entries under a top-level course folder land directly in the output folder.
                String entryName = zipEntry.getName().replaceFirst("course/", "");
                timber.log.Timber.w("unzip: entryName: %s", entryName);
                extractedFile = new File(outputFolder, entryName);
                // Refuse entries that would be written outside the output folder
                String outputPath = outputFolder.getCanonicalPath();
                String extractedPath = extractedFile.getCanonicalPath();
                if (!extractedPath.equals(outputPath) && !extractedPath.startsWith(outputPath + File.separator)) {
                    throw new IOException("Zip entry outside of the output folder: " + entryName);
                }
                if (zipEntry.isDirectory()) {
                    extractedFile.mkdirs();
                } else {
                    outputStream = new FileOutputStream(extractedFile);

                    try {
                        while ((size = zipStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, size);
                            // Progress is the cumulative bytes written across all entries as a
                            // percentage of contentLength; 512 of 2048 gives 25.0, and a
                            // contentLength of 0 reports Infinity.
                            bytesRead += size;
                            if (progressHandler != null) {
                                progressHandler.invoke(bytesRead / (double) contentLength * 100.0);
                            }
                        }
                    } finally {
                        // The entry's output file is closed even when reading from the zip fails.
                        outputStream.close();
                    }
                    zipStream.closeEntry();
                }
            }

            zipStream.close();
        } catch (IOException e) {
            // Any I/O error, including the path check above, returns false and leaves whatever was
            // already extracted in place.
            timber.log.Timber.e(e, "Error while reading the course zip");
            return false;
        }
        return true;
    }
}
