package com.welratix.golf.data.course.remote;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public interface CourseShootingsService {
    /**
     * Fetch a streamed {@link ResponseBody} with the shootings of the course {@code courseUuid}.
     *
     * The {@link Response} is used here instead of the directly the {@link ResponseBody} because the
     * headers needs to be accessed to get the current eTag.
     *
     * @param courseUuid The course UUID.
     * @param ifNoneMatch The eTag of the stored shootings, if any.
     * @return a {@link Response} object RxJava 2.
     */
    @GET("courses/{course_uuid}/shootings")
    @Streaming
    Single<Response<ResponseBody>> fetchShootings(
            @Path("course_uuid") String courseUuid,
            @Header("If-None-Match") String ifNoneMatch
    );
}
