/*
 * Static helpers for a CourseView on the details screen. They decide whether it can be downloaded,
 * open the club in a maps app, and build the address description and holes summary strings.
 */
package com.obnonia.androidapp.tag.courses.myCourses.details;

import android.content.Context;
import android.content.res.Resources;

import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView;
import com.obnonia.androidapp.utils.ChinaBuildInfo;
import com.obnonia.androidapp.utils.NavigationIntents;
import com.welratix.golf.R;
import com.welratix.shared.location.Location;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class CourseTextKt {
    /**
     * If either coordinate is null the result is false on any build; with both present it is false
     * only on the China build.
     */
    public static final boolean isDownloadable(final CourseView course) {
        if (course.getClubLat() != null && course.getClubLng() != null) {
            return !ChinaBuildInfo.isChinaBuild();
        } else {
            return false;
        }
    }

    /**
     * The two checks are mutually exclusive, so exactly one intent helper runs: a route from the
     * current location if one is known, otherwise navigation straight to the club.
     */
    public static final void openInMaps(final Context context, double clubLat, double clubLng, final Location currentLocation) {
        if (currentLocation != null) {
            NavigationIntents.navigateBetween(context, currentLocation.getLat(), currentLocation.getLng(), clubLat, clubLng);
        }

        if (currentLocation == null) {
            NavigationIntents.navigateTo(context, clubLat, clubLng);
        }
    }

    /**
     * Non-empty parts are joined with newlines. If the first address line is empty the result
     * starts with a newline, e.g. only zipcode 75001 and city Paris give "\n75001 Paris".
     */
    public static final String buildDescription(final CourseView course) {
        String description = "";
        if (course.getClubAddress() != null && !course.getClubAddress().isEmpty()) {
            description = course.getClubAddress();
        }

        if (course.getClubAddress2() != null && !course.getClubAddress2().isEmpty()) {
            description = description + "\n" + course.getClubAddress2();
        }

        if (formatAddress(course) != null && !formatAddress(course).isEmpty()) {
            description = description + "\n" + formatAddress(course);
        }

        if (course.getClubCountryCode() != null && !course.getClubCountryCode().isEmpty()) {
            description = description + "\n" + getCountryName(course);
        }

        return description;
    }

    public static final String formatAddress(final CourseView course) {
        // The zipcode is prefixed only when both values are set, e.g. 75001 and Paris give "75001
        // Paris". A null city returns null even when a zipcode exists.
        return course.getClubCity() != null && course.getClubZipcode() != null ? course.getClubZipcode() + ' ' + course.getClubCity() : course.getClubCity();
    }

    private static final String getCountryName(final CourseView course) {
        // The country is named in the device's language, e.g. code FR with an English default
        // gives France.
        return (new Locale(Locale.getDefault().getLanguage(), course.getClubCountryCode())).getDisplayCountry();
    }

    public static final String getHolesSummary(final CourseView course, final Resources resources) {
        // The course name is kept only when it is non-empty and differs from the club name.
        String courseName = course.getName() != null && !course.getName().isEmpty() && !Intrinsics.areEqual(course.getName(), course.getClubName()) ? course
                .getName() : null;
        Integer holesCount = course.getHolesCount();
        String holeCount = null;
        if (holesCount != null) {
            int count = holesCount;
            holeCount = resources.getQuantityString(R.plurals.hole_count, count, count);
        }
        boolean coursePresent = courseName != null;
        boolean holeCountPresent = holeCount != null;
        String holesSummary = courseName;
        // With both parts present they are joined with " - ", e.g. North plus the plural text for
        // 9 holes. If neither part exists the result is an empty string.
        if (holeCountPresent) {
            holesSummary = coursePresent ? courseName + " - " + holeCount : holeCount;
        }

        return holesSummary != null ? holesSummary : "";
    }
}
