/*
 * Screen contract for stats: it shows stat entries, resolves int color and string ids to values,
 * and emits integer selections as an Observable.
 */
package com.obnonia.androidapp.tag.me.stats;

import com.welratix.shared.core.BaseView;
import java.util.List;

public interface StatView extends BaseView {
   void showStats(List<? extends StatViewModel> stats);

   int getColor(int colorRes);

   String getString(int stringRes);

   io.reactivex.Observable<Integer> observeSelection();
}
