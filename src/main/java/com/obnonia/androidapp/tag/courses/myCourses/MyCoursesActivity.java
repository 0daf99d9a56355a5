/*
 * Dialog-style activity whose only work is to show the my-courses layout after the base onCreate
 * runs.
 */
package com.obnonia.androidapp.tag.courses.myCourses;

import android.os.Bundle;

import com.welratix.golf.R;
import com.welratix.shared.core.DialogActivity;

public final class MyCoursesActivity extends DialogActivity {

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.setContentView(R.layout.activity_my_courses);
  }
}
