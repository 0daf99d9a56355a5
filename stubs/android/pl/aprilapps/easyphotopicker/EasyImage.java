// Stand-in for pl.aprilapps.easyphotopicker.EasyImage (photo picker library, served only from a Git-build
// repository, not from the registry): opens the system picker for an image and hands the picked image back
// as a file in the app's cache. Only the members the app calls; no camera capture (no camera here).
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.UUID;

public final class EasyImage {
    /** Request code of the picker started by openChooserWithGallery. */
    public static final int REQUEST_PICK_PICTURE = 0x3471;

    public enum ImageSource { GALLERY, DOCUMENTS, CAMERA_IMAGE, CAMERA_VIDEO }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagesPicked(java.util.List<File> imageFiles, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    private static int pendingType;

    private EasyImage() {
    }

    public static Configuration configuration(Context context) {
        return new Configuration(context);
    }

    /** Opens the system chooser for one image; the result comes back through handleActivityResult. */
    public static void openChooserWithGallery(Activity activity, String chooserTitle, int type) {
        pendingType = type;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(pick, chooserTitle), REQUEST_PICK_PICTURE);
    }

    /** Copies the picked image into the cache directory and passes that file to the callbacks. */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        if (requestCode != REQUEST_PICK_PICTURE) {
            return;
        }
        Uri uri = data == null ? null : data.getData();
        if (resultCode != Activity.RESULT_OK || uri == null) {
            callbacks.onCanceled(ImageSource.GALLERY, pendingType);
            return;
        }
        File file = new File(activity.getCacheDir(), UUID.randomUUID() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            callbacks.onImagePickerError(e, ImageSource.GALLERY, pendingType);
            return;
        }
        callbacks.onImagesPicked(Collections.singletonList(file), ImageSource.GALLERY, pendingType);
    }

    /** Picker settings; the copies to a public gallery folder are kept as flags (no public folder here). */
    public static final class Configuration {
        boolean copyTakenPhotosToPublicGallery;
        boolean copyPickedImagesToPublicGallery;

        Configuration(Context context) {
        }

        public Configuration setCopyTakenPhotosToPublicGalleryAppFolder(boolean copy) {
            copyTakenPhotosToPublicGallery = copy;
            return this;
        }

        public Configuration setCopyPickedImagesToPublicGalleryAppFolder(boolean copy) {
            copyPickedImagesToPublicGallery = copy;
            return this;
        }
    }
}
