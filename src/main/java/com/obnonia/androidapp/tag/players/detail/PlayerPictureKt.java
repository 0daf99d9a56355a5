/*
 * Static helpers for player pictures. One loads a picture file through Glide as a centre-cropped
 * 300x300 bitmap. The other writes a bitmap to the file PlayerPictures gives for a picture UUID.
 */
package com.obnonia.androidapp.tag.players.detail;

import android.app.Activity;
import android.graphics.Bitmap;

import com.obnonia.androidapp.network.GlideRequestsProvider;
import com.obnonia.androidapp.tag.players.PlayerPictures;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

public final class PlayerPictureKt {
    /**
     * The caller's thread waits on Glide's future until decoding ends. A failed load surfaces as
     * ExecutionException, and an interrupt as InterruptedException.
     */
    public static final Bitmap loadBitmap(Activity activity, File fileName) throws InterruptedException, ExecutionException {
        return downloadBitmap(activity, fileName);
    }

    public static final void saveBitmap(PlayerPictures directory, String pictureUuid, Bitmap bitmap) throws IOException {
        writeBitmapToFile(directory, pictureUuid, bitmap);
    }

    private static final Bitmap downloadBitmap(Activity activity, File fileName) throws InterruptedException, ExecutionException {
        // Blocks until the 300x300 bitmap is ready.
        return GlideRequestsProvider.requestsFor(activity).asBitmap().load(fileName).centerCrop().submit(300, 300).get();
    }

    private static final void writeBitmapToFile(PlayerPictures directory, String pictureUuid, Bitmap bitmap) throws IOException {
        // Store the bitmap to file as JPEG.
        File photo = directory.getPictureFile(pictureUuid);
        // try-with-resources closes the stream even if compress throws. FileOutputStream replaces
        // any existing content, and 50 is the JPEG quality on a 0 to 100 scale.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        }
    }
}
