/*
 * Screen contract for notes: display a note and hole number, stream submitted text, close.
 */
package com.obnonia.androidapp.tag.notes;

import com.welratix.shared.core.BaseView;

import io.reactivex.Observable;

public interface NotesView extends BaseView {

    void showNotes(VideoPresenter notes, int holeNumber);

    Observable<VideoPresenter> getSubmitClicks();

    void close();
}
