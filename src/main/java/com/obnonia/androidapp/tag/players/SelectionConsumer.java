/*
 * Receives each SelectedPlayer from the view's selection stream and shows its uuid as a toast on
 * the held PlayersView. invoke casts the raw value and returns Unit.
 */
package com.obnonia.androidapp.tag.players;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SelectionConsumer extends Lambda implements Function1 {
   final PlayersView view;

   SelectionConsumer(PlayersView view) {
      super(1);
      this.view = view;
   }

   public final void onPlayerSelected(SelectedPlayer selectedPlayer) {
      view.showToast(selectedPlayer.getUuid());
   }

   @Override
   public Object invoke(Object value) {
      this.onPlayerSelected((SelectedPlayer) value);
      return Unit.INSTANCE;
   }
}
