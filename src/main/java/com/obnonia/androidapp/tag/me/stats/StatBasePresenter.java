/*
 * Abstract base for presenters that drive a StatView. The null check on the view runs only after
 * the BasePresenter constructor has already received it.
 */
package com.obnonia.androidapp.tag.me.stats;

import com.welratix.shared.core.BasePresenter;
import kotlin.jvm.internal.Intrinsics;

public abstract class StatBasePresenter extends BasePresenter<StatView> {
   public StatBasePresenter(StatView view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
   }
}
