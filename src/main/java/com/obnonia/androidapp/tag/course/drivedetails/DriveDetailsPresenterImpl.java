/*
 * Concrete drive-details presenter whose start does nothing, so all display work stays in the
 * dialog.
 */
package com.obnonia.androidapp.tag.course.drivedetails;

public final class DriveDetailsPresenterImpl extends DriveDetailsPresenter {
  public DriveDetailsPresenterImpl(DriveDetailsView view) {
    super(view);
  }

  @Override
  public void start() {

  }
}
