/*
 * Modes of the my-courses screen; SETUP_ROUND is the navigation default.
 */
package com.obnonia.androidapp.tag.courses.myCourses;

import androidx.annotation.Keep;

@Keep
public enum MyCoursesFragmentType {
  SEARCH_TAB,
  SETUP_ROUND
}
