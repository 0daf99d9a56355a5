/*
 * Converts shot trails between the model, where a ShotTrails pairs a ShotTrails2 header with its
 * Shot list, and the server's ServerShotTrail, which is a hole number plus a dated array of
 * ServerShot. The header date and the array date carry the same value in both directions. Each
 * shot's latitude and longitude are copied field by field between the two location types.
 */
package app.mapping.server;

import com.obnonia.androidapp.model.Shot;
import com.obnonia.androidapp.model.ShotTrails2;
import com.obnonia.androidapp.model.ShotTrails;
import com.obnonia.synckotlin.ServerShot;
import com.obnonia.synckotlin.ServerShotTrail;
import com.obnonia.synckotlin.sync.DatedArray;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class ShotTrailMapper {

  public static @NotNull ShotTrails toModelShotTrail(@NotNull ServerShotTrail shotTrail, @NotNull String roundPlayerUuid) {
    var header = new ShotTrails2(
      0L,
      roundPlayerUuid,
      shotTrail.getHoleNumber(),
      shotTrail.getShots().date
    );

    var shots = new ArrayList<Shot>();
    // The server sends no index, so a shot's position in the array becomes its index. toServerShot
    // drops the index again, and order is then carried by list position alone.
    int index = 0;
    for (ServerShot sh : shotTrail.getShots().getElements()) {
      shots.add(new Shot(
              sh.getUuid(),
              -1L,
              new Shot.LatLng(sh.getInitialLocation().getLat(), sh.getInitialLocation().getLng()),
              sh.getFinalLocation() == null ? null : new Shot.LatLng(sh.getFinalLocation().getLat(), sh.getFinalLocation().getLng()),
              index,
              sh.getDate(),
              sh.getClubKey(),
              sh.getLie()
      ));
      index++;
    }
    return new ShotTrails(header, shots);
  }

  public static @NotNull ServerShot toServerShot(@NotNull Shot shot) {
    return new ServerShot(
            shot.getUuid(),
            shot.getEditionDate(),
            shot.getClubKey(),
            new ServerShot.Location(shot.getInitialLocation().getLat(), shot.getInitialLocation().getLng()),
            shot.getFinalLocation() == null ? null : new ServerShot.Location(shot.getFinalLocation().getLat(), shot.getFinalLocation().getLng()),
            shot.getLie()
    );
  }

  public static @NotNull ServerShotTrail toServerShotTrail(@NotNull ShotTrails shotTrails) {
    int holeNumber = shotTrails.getShotTrails().getHoleNumber();
    var date = shotTrails.getShotTrails().getDate();
    var shots = new ArrayList<ServerShot>();
    for (Shot shot : shotTrails.getShots()) {
      shots.add(toServerShot(shot));
    }
    return new ServerShotTrail(
            holeNumber,
            new DatedArray<>(date, shots)
    );
  }

}
