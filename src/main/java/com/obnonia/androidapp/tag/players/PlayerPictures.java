/*
 * Locates a player picture as <uuid>.jpg in the app's files directory and turns its bytes into one
 * Base64 string; encodePicture reads exactly the file that getPictureFile names, and the singleton
 * keeps no state between calls.
 */
package com.obnonia.androidapp.tag.players;

import android.content.Context;
import android.util.Base64;

import com.obnonia.androidapp.application.WelraTixGolfApp;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class PlayerPictures {
	public static final PlayerPictures INSTANCE = new PlayerPictures();

	private PlayerPictures() {
	}

	public final String encodePicture(String pictureUUID) {
		Intrinsics.checkNotNullParameter(pictureUUID, "pictureUUID");
		// The whole file is read into memory before encoding, and NO_WRAP keeps the Base64 output
		// on one line with no breaks.
		String encoded = Base64.encodeToString(FilesKt.readBytes(getPictureFile(pictureUUID)), Base64.NO_WRAP);
		Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(pictureUuidToFile(pictureUUID).readBytes(), Base64.NO_WRAP)");
		return encoded;
	}

	public final File getPictureFile(String pictureUuid) {
		Intrinsics.checkNotNullParameter(pictureUuid, "pictureUuid");
		Context applicationContext = WelraTixGolfApp.Companion.getInstance().getApplicationContext();
		return new File(applicationContext.getFilesDir(), Intrinsics.stringPlus(pictureUuid, ".jpg"));
	}
}
