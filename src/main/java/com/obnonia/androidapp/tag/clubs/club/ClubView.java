/*
 * View contract for the club editor: it emits save and delete taps, shows a club as new or
 * existing, and closes.
 */
package com.obnonia.androidapp.tag.clubs.club;

import com.obnonia.androidapp.tag.clubs.clubList.ClubViewModel;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.shared.core.BaseView;

import io.reactivex.Observable;

public interface ClubView extends BaseView {
    Observable<ClubViewModel> onSaveClubClicked();

    Observable<ClubKey> ondeleteClubClicked();

    void showClub(ClubViewModel club, boolean newClub);

    void close();
}
