/*
 * Three source values, kept by @Keep so shrinking leaves their names intact.
 */
package com.welratix.golf.ui.golfclub.detail

import androidx.annotation.Keep

@Keep
enum class SourceArg {
    MY_COURSES,
    NEARBY_COURSES,
    NEARBY_COURSES_MAP
}
