/*
 * Binds the shared base presenter type to the club list view contract.
 */
package com.obnonia.androidapp.tag.clubs.clubList;

public abstract class AbstractClubListPresenter extends com.welratix.shared.core.BasePresenter<ClubListView> {
    public AbstractClubListPresenter(ClubListView view) {
        super(view);
    }

}
