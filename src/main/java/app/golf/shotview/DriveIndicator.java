/*
 * Extends ShotIndicator with a Drive reference, set once at construction and exposed through a
 * getter.
 */
package app.golf.shotview;

import com.obnonia.androidapp.model.dao.Drive;

public final class DriveIndicator extends ShotIndicator {

    private final Drive drive;


    public DriveIndicator(Drive drive) {
        super();
        this.drive = drive;
    }

    public final Drive getDrive() {
        return this.drive;
    }
}
