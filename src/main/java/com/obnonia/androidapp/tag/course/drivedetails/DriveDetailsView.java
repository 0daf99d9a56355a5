package com.obnonia.androidapp.tag.course.drivedetails;

import com.welratix.shared.core.BaseView;

/**
 * Show the popup details about a shot.
 */
public interface DriveDetailsView extends BaseView {
}
