/*
 * Creates the course summary data source for RemoteApi's lazy delegate, wiring it to two services
 * of the shared client, one for course data and one for course downloads.
 */
package com.welratix.golf.data.common.remote;

import com.welratix.golf.data.course.remote.CourseSummaryRemoteDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CourseRemoteFactory extends Lambda<CourseSummaryRemoteDataSource> implements Function0<CourseSummaryRemoteDataSource> {

  public static final CourseRemoteFactory INSTANCE = new CourseRemoteFactory();

  CourseRemoteFactory() {
    super(0);
  }

  @Override
  public final CourseSummaryRemoteDataSource invoke() {
    return new CourseSummaryRemoteDataSource(RemoteApi.getApiClient().getCourseService(), RemoteApi.getApiClient().getCourseDownloadService());
  }
}
