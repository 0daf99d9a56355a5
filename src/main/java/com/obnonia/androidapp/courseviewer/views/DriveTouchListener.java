/*
 * Callback for drive indicator touches: a selection when a press starts, then the end of the
 * touch.
 */
package com.obnonia.androidapp.courseviewer.views;

import com.obnonia.androidapp.model.dao.Drive;

public interface DriveTouchListener {
    void onDriveSelect(Drive drive);

    void onTouchEnd();
}
