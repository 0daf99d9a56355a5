/*
 * Notes screen for one green. It reads the course uuid and a JSON green position from its
 * navigation arguments, decoding them lazily on first use, and hands both to the NotesPresenter
 * built in createPresenter. The presenter sends the loaded note and hole number back through
 * showNotes and listens to getSubmitClicks, which turns each toolbar submit tap into the text in
 * the notes field. onCreate must run before getSubmitClicks, because it sets the toolbar that the
 * click stream binds to.
 */
package com.obnonia.androidapp.tag.notes;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavArgsLazy;

import app.ids.ResourceIds;

import com.obnonia.androidapp.application.Analytics;
import com.obnonia.fungolf.shared.server.models.LatLngRemote;
import com.welratix.golf.R;
import com.welratix.shared.core.PresenterActivity;

import com.jakewharton.rxbinding3.appcompat.RxToolbar;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class NotesActivity extends PresenterActivity<BaseNotesPresenter, NotesView> implements NotesView {
    /**
     * Parsed from the intent extras on first access; a missing or null argument throws from
     * NotesActivityArgs parsing.
     */
    private final NavArgsLazy navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(NotesActivityArgs.class), new ActivityExtrasProducer(this));
    // The green position arrives as JSON in the navigation arguments
    private final kotlin.Lazy greenLatLng = kotlin.LazyKt.lazy(() -> new com.google.gson.GsonBuilder().create().fromJson(getNavArgs().getGreenLatLng(), LatLngRemote.class));
    /**
     * Latitude and longitude both read the one decoded LatLngRemote, so the JSON is parsed only
     * once.
     */
    private final kotlin.Lazy greenLat = kotlin.LazyKt.lazy(() -> getGreenLatLng().getLat());
    private final kotlin.Lazy greenLng = kotlin.LazyKt.lazy(() -> getGreenLatLng().getLng());
    private final kotlin.Lazy courseUuid = kotlin.LazyKt.lazy(() -> getNavArgs().getCourseUuid());
    public Toolbar toolbar;

    public NotesActivity() {
        super(0);
    }

    // Getters

    public final NotesActivityArgs getNavArgs() { return (NotesActivityArgs)this.navArgs.getValue(); }
    public final String getCourseUuid() { return (String)this.courseUuid.getValue(); }
    public final double getGreenLat() { return ((Number)this.greenLat.getValue()).doubleValue(); }
    public final double getGreenLng() { return ((Number)this.greenLng.getValue()).doubleValue(); }
    public final LatLngRemote getGreenLatLng() { return (LatLngRemote)this.greenLatLng.getValue(); }
    public final Toolbar getToolbar() { return this.toolbar; }

    // Setters

    public final void setToolbar(Toolbar toolbar) { this.toolbar = toolbar; };

    // Create presenter

    @Override
    public NotesPresenter createPresenter() {
        // Reading the lazy values here triggers argument parsing and JSON decoding, so a bad
        // intent fails when the presenter is created.
        return new NotesPresenter(this, this.getGreenLat(), this.getGreenLng(), this.getCourseUuid());
    }

    // NotesView

    @Override
    public void close() { this.finishAfterTransition(); }

    @Override
    public Observable<VideoPresenter> getSubmitClicks() {
        NotesActivity activity = this;
        // Binds to the toolbar field, which stays null until onCreate sets it; only taps on the
        // submit item pass the filter.
        final Observable clicks = RxToolbar.itemClicks(activity.getToolbar())
                .filter(item -> isSubmitItem(item))
                .map(it -> readNotesFromView(activity, it));

        return clicks;
    }

    // Menu

    private static final boolean isSubmitItem(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        return menuItem.getItemId() == R.id.action_submit;
    }

    private static final VideoPresenter readNotesFromView(NotesActivity activity, MenuItem it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Reads the notes field at tap time, so each emission carries the text shown at that
        // moment, wrapped in a VideoPresenter.
        return new VideoPresenter(((EditText)activity.findViewById(ResourceIds.notesInput)).getText().toString());
    }

    /**
     * Formats the hole number into the title and replaces the field's text with the stored notes.
     */
    @Override
    public void showNotes(VideoPresenter notes, int holeNumber) {
        Intrinsics.checkNotNullParameter(notes, "notes");
        ((TextView)this.findViewById(ResourceIds.holeTitle)).setText(this.getString(R.string.hole_with_number, holeNumber));
        ((EditText)this.findViewById(ResourceIds.notesInput)).setText(notes.getNotes());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_notes);

        // The layout must contain a toolbar view; the not-null check throws if it does not.
        View view = this.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.toolbar)");
        this.setToolbar((Toolbar)view);

        this.setSupportActionBar(this.getToolbar());

        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        // The title is hidden and the back arrow shown only when an action bar exists after
        // setSupportActionBar.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }

        NotesActivity activity = this;
        // Tapping the toolbar's navigation icon acts like the back button.
        getToolbar().setNavigationOnClickListener(view1 -> onNavigateUpClicked(activity, view1));

        Analytics.INSTANCE.trackNoteOpened();
    }

    private static final void onNavigateUpClicked(NotesActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu holding the submit item that getSubmitClicks filters for.
        this.getMenuInflater().inflate(R.menu.hole_notes_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
