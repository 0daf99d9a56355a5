/*
 * Converts course search JSON into domain CourseSummary objects and formats a position as the
 * latlng query value. Each summary is mapped field by field, together with its place and that
 * place's coordinates.
 */
package com.welratix.golf.data.course.remote;

import course.CourseSummary;
import result.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CourseMapper {

    /**
     * @return a {@link List} of {@link CourseSummary}
     */
    public static List<CourseSummary> toCourseSummaries(CourseSummariesJson json) {
        ArrayList<CourseSummary> list = new ArrayList<>();
        // The JSON order is kept, and an empty list gives an empty result.
        for (CourseSummariesJson.CourseSummaryJson summaryJson : json.getCourseSummaries()) {
            list.add(toCourseSummary(summaryJson));
        }
        return list;
    }

    private static CourseSummary toCourseSummary(CourseSummariesJson.CourseSummaryJson json) {
        return new CourseSummary(
                json.getUuid(), json.getName(), json.getHoleCount(), json.getCompleteness(), toPlace(json.getPlace())
        );
    }

    private static LatLng toLatLng(List<Double> list) {
        // The first entry is the latitude and the second the longitude. A list with fewer than two
        // entries throws IndexOutOfBoundsException, and extra entries are ignored.
        return new LatLng(list.get(0), list.get(1));
    }

    private static CourseSummary.Place toPlace(CourseSummariesJson.CourseSummaryJson.PlaceJson json) {
        return new CourseSummary.Place(
                json.getName(),
                json.getUuid(),
                json.getAddress1(),
                json.getAddress2(),
                json.getZipCode(),
                json.getCity(),
                json.getCountryCode(),
                json.getState(),
                json.getPhone(),
                json.getWeb(),
                json.getEmail(),
                json.getFax(),
                toLatLng(json.getLatLong())
        );
    }

    public static String toQueryParameter(LatLng latLng) {
        // The fixed US POSIX locale keeps a dot as the decimal separator whatever the device
        // locale. Seven decimals give, for example, 48.8566140,2.3522219, and a null position
        // becomes 0.0000000,0.0000000.
        return String.format(new Locale("en", "US", "POSIX"), "%.7f,%.7f",
                latLng == null ? 0.0 : latLng.getLatitude(),
                latLng == null ? 0.0 : latLng.getLongitude());
    }
}
