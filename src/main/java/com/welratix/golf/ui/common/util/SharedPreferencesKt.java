/*
 * Reads a string preference, giving null instead of a default when the key is missing.
 */
package com.welratix.golf.ui.common.util;

import android.content.SharedPreferences;

public final class SharedPreferencesKt {

	public static final String getStringOrNull(SharedPreferences preferences, String key) {
		return preferences.getString(key, null);
	}

}
