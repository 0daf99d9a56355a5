/*
 * Pairs display text with a click callback and gives value equality over both fields.
 */
package com.welratix.golf.ui.common.util;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class TextWithClickAction {
	private final String text;
	private final kotlin.jvm.functions.Function0<Unit> clickAction;

	public TextWithClickAction(String text, kotlin.jvm.functions.Function0<Unit> clickAction) {
		this.text = text;
		this.clickAction = clickAction;
	}

	public final kotlin.jvm.functions.Function0<Unit> getClickAction() {
		return this.clickAction;
	}

	public final String getText() {
		return this.text;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// instanceof also rejects null.
		if (!(o instanceof TextWithClickAction)) {
			return false;
		}
		TextWithClickAction textWithClickAction = (TextWithClickAction) o;
		if (!Intrinsics.areEqual(this.text, textWithClickAction.text)) {
			return false;
		}
		// Callbacks compare by their own equals, so the same text with different callback objects
		// is unequal unless those callbacks say otherwise.
		if (!Intrinsics.areEqual(this.clickAction, textWithClickAction.clickAction)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Combines the two hashes as 31 times the text's hash plus the callback's hash, consistent
		// with equals; both fields must be non-null here.
		return this.clickAction.hashCode() + (this.text.hashCode() * 31);
	}

	@Override
	public String toString() {
		return "TextWithClickAction(text=" + this.text + ", clickAction=" + this.clickAction + ")";
	}
}
