/*
 * Small working replacement for the EasyImage picker library (com.github.jkwiecien:EasyImage, served only by
 * JitPack, not by this machine's registry). Only the members the app calls: a chooser of the gallery and the
 * camera, the picked or taken image handed back as a file of the app's cache, and the copy settings.
 */
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public final class EasyImage {
    static final int REQUEST_PICK = 0x3a71;
    private static final String PREFS = "easy_image";

    public enum ImageSource { GALLERY, DOCUMENTS, CAMERA }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagesPicked(java.util.List<File> imageFiles, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    private EasyImage() {
    }

    public static Configuration configuration(Context context) {
        return new Configuration(context);
    }

    /** Opens a chooser of the gallery and the camera; the result comes back through handleActivityResult. */
    public static void openChooserWithGallery(Activity activity, String chooserTitle, int type) {
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("type", type).apply();
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooser = Intent.createChooser(gallery, chooserTitle);
        // The camera intent carries no EXTRA_OUTPUT, so the camera app hands back only its small
        // thumbnail Bitmap in the "data" extra, whereas EasyImage has the camera write a full-size
        // photo to a file.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        activity.startActivityForResult(chooser, REQUEST_PICK);
    }

    /** Hands a result of the chooser to the callbacks; results of other requests are left alone. */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        if (requestCode != REQUEST_PICK) return;
        int type = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("type", 0);
        Uri uri = data != null ? data.getData() : null;
        ImageSource source = uri != null ? ImageSource.GALLERY : ImageSource.CAMERA;
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source, type);
            return;
        }
        try {
            Configuration config = configuration(activity);
            File file = new File(activity.getCacheDir(), "EasyImage/" + System.currentTimeMillis() + ".jpg");
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("can't create " + dir);
            if (uri != null) {
                try (InputStream in = activity.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    if (in == null) throw new IOException("can't read " + uri);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            } else {
                Bitmap photo = data != null && data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
                if (photo == null) throw new IOException("no photo taken");
                try (OutputStream out = new FileOutputStream(file)) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
            if (uri != null ? config.copyPicked() : config.copyTaken()) copyToGallery(activity, file);
            callbacks.onImagesPicked(Collections.singletonList(file), source, type);
        } catch (IOException | RuntimeException e) {
            callbacks.onImagePickerError(e, source, type);
        }
    }

    private static void copyToGallery(Context context, File file) throws IOException {
        // The copy goes to the app's own external pictures folder and is skipped without an error
        // when that folder is unavailable, whereas EasyImage copies into a folder of the shared
        // public Pictures directory.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) return;
        try (InputStream in = new java.io.FileInputStream(file); OutputStream out = new FileOutputStream(new File(dir, file.getName()))) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
    }

    /** Whether taken photos and picked images are also copied to the app's pictures folder. */
    public static final class Configuration {
        private final Context context;

        Configuration(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Configuration setCopyTakenPhotosToPublicGalleryAppFolder(boolean copy) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("copyTaken", copy).apply();
            return this;
        }

        public Configuration setCopyPickedImagesToPublicGalleryAppFolder(boolean copy) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("copyPicked", copy).apply();
            return this;
        }

        boolean copyTaken() {
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("copyTaken", false);
        }

        boolean copyPicked() {
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("copyPicked", false);
        }
    }
}
