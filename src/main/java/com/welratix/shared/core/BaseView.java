/*
 * Marker with no members that bounds the view type V of presenters.
 */
package com.welratix.shared.core;

public interface BaseView {
}
