/*
 * Wraps each drive as a map model carrying its shot uuid, position index, final location, club key
 * and a ready-made drive indicator. fromDrives converts a list of drives in order, and each model
 * builds its indicator once, in the constructor.
 */
package com.obnonia.androidapp.courseviewer.views;

import com.obnonia.androidapp.model.Shot;
import com.obnonia.androidapp.model.ShotKt;
import com.obnonia.androidapp.model.dao.Drive;
import com.welratix.shared.location.Location;

import app.golf.shotview.DriveIndicator;
import app.golf.shotview.ShotIndicator;

import java.util.ArrayList;
import java.util.List;

public final class DriveShotModel {
    public static final Companion companion = new Companion();
    public final Location finalLoc;
    public final ShotIndicator indicator;
    public final int index;
    private final String label;
    private final Drive shot;
    public final String uuid;

    public static final class Companion {
        private Companion() {
        }

        public final List<DriveShotModel> fromDrives(List<Drive> drives) {
            // Presized to the input; yields one model per drive, in input order, with the shot's
            // club key as label.
            List<DriveShotModel> arrayList = new ArrayList<>(drives.size());
            for (Drive drive : drives) {
                Shot shot = drive.getShot();
                String uuid = shot.getUuid();
                int position = shot.getPosition();
                Shot.LatLng finalLocation = shot.getFinalLocation();
                Location sharedLocation = ShotKt.toSharedLocation(finalLocation);
                arrayList.add(new DriveShotModel(uuid, position, sharedLocation, shot.getClubKey(), drive));
            }
            return arrayList;
        }
    }

    public DriveShotModel(String uuid, int index, Location finalLoc, String label, Drive drive) {
        this.uuid = uuid;
        this.index = index;
        this.finalLoc = finalLoc;
        this.label = label;
        this.shot = drive;
        ShotIndicator driveIndicator = new DriveIndicator(drive);
        // The detail holds the raw uuid while the label prefixes it. Priority 100 sits below the
        // 1000 that IgShot uses, and kind 200 differs from the 1, 2 and 100 set there.
        driveIndicator.detail = uuid;
        driveIndicator.label = "IGShot:" + uuid;
        driveIndicator.priority = 100;
        driveIndicator.kind = 200;
        driveIndicator.distance = 0.0f;
        this.indicator = driveIndicator;
    }
}
