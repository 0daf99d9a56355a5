/*
 * Retrofit GET on courses.json that searches courses by position, text and result limit; Retrofit
 * leaves q out of the URL when it is null.
 */
package com.welratix.golf.data.course.remote;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CourseSearchService {

    @GET("courses.json")
    Single<CourseSummariesJson> searchCourseSummaries(
            @Query("latlng") String latLong,
            @Query("q") String query,
            @Query("limit") int limit
    );
}
