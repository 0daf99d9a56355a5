/*
 * Use case that returns the widget repository's Observable of Optional2-wrapped widget videos
 * unchanged, so subscribers receive every emission the repository makes.
 */
package app.widget;

import app.util.time.Optional2;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ObserveWidgetVideo {

  private final WidgetRepository repository;

  public ObserveWidgetVideo(WidgetRepository repository) {
    Intrinsics.checkNotNullParameter(repository, "repository");
    this.repository = repository;
  }

  public final Observable<Optional2<WidgetVideo>> execute() {
    return repository.observeWidgetVideo();
  }

}
