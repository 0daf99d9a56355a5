package com.welratix.golf.ui.common.util;

final class UninitializedMarker {

	/**
	 * The one sentinel instance that marks a view-scoped property as holding no value yet.
	 */
	public static final UninitializedMarker UNINITIALIZED = new UninitializedMarker();

	private UninitializedMarker() {
	}
}
