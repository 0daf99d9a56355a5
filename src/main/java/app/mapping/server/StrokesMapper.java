/*
 * Reduces the server's two stroke kinds to the single integer that the model stores per hole.
 */
package app.mapping.server;

import com.obnonia.synckotlin.ServerScore;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

public final class StrokesMapper {

  // A crossed score is stored as -1.
  public static int toStrokes(@NotNull ServerScore.Strokes strokes) {
    if (strokes instanceof ServerScore.Strokes.Cross) {
      return -1;
    } else if (strokes instanceof ServerScore.Strokes.Stroke) {
      return ((ServerScore.Strokes.Stroke) strokes).getValue();
    } else {
      // Any other Strokes subclass throws the Kotlin exception used for an unmatched when branch.
      throw new NoWhenBranchMatchedException();
    }
  }

}
