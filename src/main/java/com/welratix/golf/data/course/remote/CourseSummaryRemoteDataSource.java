/*
 * Fronts the two course web services. searchCourses turns search criteria into query values and
 * maps the JSON reply to CourseSummary objects. fetchShootings passes its arguments straight to
 * the streamed shootings endpoint and returns the raw response.
 */
package com.welratix.golf.data.course.remote;

import app.util.kotlin.StringKt;
import course.CourseSearchCriteria;
import course.CourseSummary;

import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class CourseSummaryRemoteDataSource {
    private final CourseSearchService service;
    private final CourseShootingsService dataService;

    public CourseSummaryRemoteDataSource(CourseSearchService service, CourseShootingsService dataService) {
        this.service = service;
        this.dataService = dataService;
    }

    /**
     * @return {@link List} of {@link CourseSummary}
     */
    public final Single<List<CourseSummary>> searchCourses(CourseSearchCriteria criteria) {
        String query = criteria.getQuery();
        // The position goes through CourseMapper.toQueryParameter, so a missing position is sent
        // as 0.0000000,0.0000000.
        return service.searchCourseSummaries(
                CourseMapper.toQueryParameter(criteria.getLatLong()),
                query == null ? null : StringKt.nullIfEmpty(query),
                criteria.getLimit()
        )
                .map(CourseMapper::toCourseSummaries);
    }

    public final Single<Response<ResponseBody>> fetchShootings(String courseUuid, String ifNoneMatch) {
        // The whole response is returned so its headers can be read; whoever consumes the streamed
        // body must close it.
        return dataService.fetchShootings(courseUuid, ifNoneMatch);
    }
}
