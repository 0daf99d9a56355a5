/*
 * Abstract presenter base that ties BasePresenter to the drive-details view type and only forwards
 * the view.
 */
package com.obnonia.androidapp.tag.course.drivedetails;

import com.welratix.shared.core.BasePresenter;

public abstract class DriveDetailsPresenter extends BasePresenter<DriveDetailsView> {
  public DriveDetailsPresenter(DriveDetailsView view) {
    super(view);
  }
}
