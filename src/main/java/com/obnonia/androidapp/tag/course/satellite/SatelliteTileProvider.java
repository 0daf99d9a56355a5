/*
 * Serves 512-pixel map tiles that cover everything inside the hole's bounds shape with a mostly
 * transparent colour and everything outside with an opaque one. For each pixel, getTile recovers
 * latitude and longitude from the tile position and zoom. It projects them into the hole's plane
 * with the same Mercator and affine steps as toPoint and tests them against the bounds shape. The
 * pixels are then compressed to WEBP.
 */
package com.obnonia.androidapp.tag.course.satellite;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import app.course.HolePlanner;

import date.format.geometry.AffineMatrix;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.io.ByteArrayOutputStream;

public final class SatelliteTileProvider implements TileProvider {
    public static final Companion Companion = new Companion(null);
    private static final int TILE_SIZE = 512;
    @NotNull
    private final HolePlanner hole;
    private final int insideColor = 0x22EFE558;
    private final int outsideColor = 0xFF28270F;

    public SatelliteTileProvider(@NotNull HolePlanner hole) {
        Intrinsics.checkNotNullParameter(hole, "hole");
        this.hole = hole;
    }

    private final boolean isInsideHole(double latitude, double longitude) {
        double d = longitude + 180;
        double y = 90 + (Math.log(Math.tan((Math.PI/4) + latitude * Math.PI / 180 / 2)) * (180 / Math.PI));
        date.format.geometry.Projection affineMatrix = this.hole.course.getProjection();
        return hole.getBoundsShape().containsXY((float)(d * affineMatrix.a + y * affineMatrix.c + affineMatrix.tx), (float)(d * affineMatrix.b + y * affineMatrix.d + affineMatrix.ty));
    }

    private final Tile encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.WEBP, 100, outputStream);
        return new Tile(512, 512, outputStream.toByteArray());
    }

    // Colours every pixel of the Web Mercator tile by whether it lies inside the hole's bounds.
    @Override
    public Tile getTile(int x, int y, int zoom) {
        // Each tile covers 1/2^zoom of the world's width; at zoom 2 that is 0.25, and one pixel is
        // 0.25/512 of it.
        double tileSpan = 1.0 / Math.pow(2.0, zoom);
        double pixelSpan = tileSpan / 512.0;
        double tileX = x * tileSpan;
        double tileY = y * tileSpan;
        // 262144 is 512*512, one int per pixel.
        int[] pixels = new int[262144];

        for (int column = 0; column < 512; column++) {
            for (int row = 0; row < 512; row++) {
                // Column 0 of tile x 0 maps to (0 - 0.5)*360 = -180 longitude.
                double longitude = (column * pixelSpan + tileX - 0.5) * 360.0;
                double latitude =
                        90.0 - Math.toDegrees(Math.atan(Math.exp((row * pixelSpan + tileY - 0.5) * 2.0 * Math.PI)) * 2.0);
                boolean inside = isInsideHole(latitude, longitude);
                // Row-major index, matching the stride of 512 passed to setPixels.
                pixels[row * 512 + column] = inside ? this.insideColor : this.outsideColor;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(TILE_SIZE, TILE_SIZE, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, 512, 0, 0, 512, 512);
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        return this.encodeBitmap(bitmap);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
