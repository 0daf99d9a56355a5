/*
 * A one-argument Kotlin function object that logs course list stream errors through Timber. Its
 * shared INSTANCE is passed as the onError callback, and invoke returns Unit to satisfy Function1.
 */
package com.obnonia.androidapp.tag.courses.myCourses;

import kotlin.Unit;
import timber.log.Timber;


final class CourseListErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

  public static final CourseListErrorHandler INSTANCE = new CourseListErrorHandler();

  CourseListErrorHandler() {
    super(1);
  }

  public final void handle(Throwable it) {
    Timber.e(it, "Error while displaying course list");
  }

  @Override
  public Object invoke(Object throwable) {
    handle((Throwable) throwable);
    return Unit.INSTANCE;
  }
}
