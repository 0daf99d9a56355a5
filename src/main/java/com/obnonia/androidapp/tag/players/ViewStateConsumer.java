/*
 * Hands each mapped list of player view models to the held PlayersView for display. invoke casts
 * the raw emission to List and returns Unit as Function1 requires.
 */
package com.obnonia.androidapp.tag.players;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class ViewStateConsumer extends Lambda implements Function1 {
   final PlayersView view;

   ViewStateConsumer(PlayersView view) {
      super(1);
      this.view = view;
   }

   public final void renderPlayers(List players) {
      view.showPlayers(players);
   }

   @Override
   public Object invoke(Object value) {
      this.renderPlayers((List) value);
      return Unit.INSTANCE;
   }
}
