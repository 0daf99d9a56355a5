/*
 * A dialog fragment where the user picks players of a round to import, then confirms or cancels.
 * User actions leave through two PublishRelays exposed by the contract. Row taps from the adapter
 * go to onPlayerSelected, and the import button goes to onImportClicked. The void contract methods
 * switch between the progress bar and the list, enable the import button, and dismiss the dialog.
 * onViewCreated must run before showPlayers, because it creates the adapter and wires the buttons.
 */
package com.obnonia.androidapp.tag.importround;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonia.androidapp.application.Analytics;
import com.google.android.material.button.MaterialButton;
import com.welratix.golf.R;
import com.welratix.golf.ui.common.util.ViewExtensionsKt;
import com.welratix.shared.core.PresenterFragment;

import app.ids.ResourceIds;
import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import java.util.List;

public final class ImportRoundDialog extends PresenterFragment<ImportRoundPresenter, ImportRoundContract> implements ImportRoundContract {
    private final PublishRelay<Unit> importClickSubject;
    private ImportPlayersAdapter importRoundAdapter;
    private final PublishRelay<SelectedPlayer> playerSelectedSubject;

    /**
     * Both subjects are created once per dialog instance. onImportClicked and onPlayerSelected
     * therefore always return the same objects, even when called before the view exists. The
     * system recreates the dialog through this constructor, with the arguments set below.
     */
    public ImportRoundDialog() {
        PublishRelay<Unit> importClicks = PublishRelay.create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(importClicks, "create<Unit>()");
        this.importClickSubject = importClicks;
        PublishRelay<SelectedPlayer> playerSelections = PublishRelay.create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(playerSelections, "create<ImportRoundContract.SelectedPlayer>()");
        this.playerSelectedSubject = playerSelections;
    }

    public ImportRoundDialog(String roundUuid) {
        this();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
        // The key "roundUuid" must match the one read in createPresenter.
        setArguments(androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to("roundUuid", roundUuid)));
    }

    /**
     * Each new presenter is bound to the round uuid given at construction, kept in the arguments.
     */
    @Override
    public RoundImportPresenter createPresenter() {
        return new RoundImportPresenter(this, requireArguments().getString("roundUuid"));
    }

    @Override
    public PublishRelay<SelectedPlayer> onPlayerSelected() {
        return this.playerSelectedSubject;
    }

    @Override
    public PublishRelay<Unit> onImportClicked() {
        return this.importClickSubject;
    }

    private final void onCancelClicked(View view) {
        // Dismisses first, then records the cancel event. No relay emits, so subscribers of the
        // contract streams see nothing for a cancel.
        close();
        Analytics.INSTANCE.trackRoundImportCancel();
    }

    private final void onImportButtonClicked(View view) {
        // Only emits on the relay and records the event. The dialog stays open until close is
        // called.
        onImportClicked().accept(Unit.INSTANCE);
        Analytics.INSTANCE.trackRoundImportYes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment adds the returned view itself.
        View inflate = inflater.inflate(R.layout.import_round_dialog, container, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layout.import_round_dialog, container, false)");
        return inflate;
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog it = getDialog();
        if (it != null) {
            Window window = it.getWindow();
            if (window != null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and the content's
                // height. This is set in onStart because the dialog's window exists by then.
                window.setLayout(-1, -2);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each list tap is passed unchanged to playerSelectedSubject, so subscribers of
        // onPlayerSelected receive it. A new adapter is built for every new view.
        this.importRoundAdapter = new ImportPlayersAdapter(player -> {
            this.playerSelectedSubject.accept(player);
            return Unit.INSTANCE;
        });
        View rootView = getView();
        // Views are looked up on getView(), which is available once onCreateView has returned.
        RecyclerView recyclerView = (RecyclerView) (rootView == null ? null : rootView.findViewById(ResourceIds.round_import_recycler_view));
        ImportPlayersAdapter importPlayersAdapter = this.importRoundAdapter;
        if (importPlayersAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("importRoundAdapter");
            throw null;
        }
        recyclerView.setAdapter(importPlayersAdapter);
        View rootView2 = getView();
        // Cancel goes through onCancelClicked and import through onImportButtonClicked. Both
        // listeners are set once per created view.
        View findViewById = rootView2 == null ? null : rootView2.findViewById(ResourceIds.round_import_cancel_button);
        ((MaterialButton) findViewById).setOnClickListener(this::onCancelClicked);
        View rootView3 = getView();
        View findViewById2 = rootView3 == null ? null : rootView3.findViewById(ResourceIds.round_import_import_button);
        ((Button) findViewById2).setOnClickListener(this::onImportButtonClicked);
    }

    @Override
    public void setImportEnabled(boolean enabled) {
        // Touches only the import button, so the cancel button stays usable whatever the presenter
        // sets.
        View rootView = getView();
        View findViewById = rootView == null ? null : rootView.findViewById(ResourceIds.round_import_import_button);
        ((Button) findViewById).setEnabled(enabled);
    }

    /**
     * Before W5 has created the adapter, this ends in the throw path instead of showing players.
     * Once the list is submitted, the list is shown and the progress bar is hidden.
     */
    @Override
    public void showPlayers(List<PlayerViewModel> players) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(players, "players");
        ImportPlayersAdapter importPlayersAdapter = this.importRoundAdapter;
        if (importPlayersAdapter != null) {
            // submitList diffs against the previous list using DIFF_CALLBACK. ListAdapter ignores
            // the same list instance when it is submitted again, so a changed selection needs a
            // new list object.
            importPlayersAdapter.submitList(players);
            View rootView = getView();
            View recyclerView = rootView == null ? null : rootView.findViewById(ResourceIds.round_import_recycler_view);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "round_import_recycler_view");
            ViewExtensionsKt.show(recyclerView);
            View findViewById = rootView == null ? null : rootView.findViewById(ResourceIds.round_import_progress_bar);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "round_import_progress_bar");
            ViewExtensionsKt.gone((View) findViewById);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("importRoundAdapter");
        throw null;
    }

    @Override
    public void showProgress() {
        // The reverse of the end of showPlayers: hides the list and shows the progress bar. The
        // adapter and its current list are left unchanged.
        View rootView = getView();
        View findViewById = rootView == null ? null : rootView.findViewById(ResourceIds.round_import_recycler_view);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "round_import_recycler_view");
        ViewExtensionsKt.gone(findViewById);
        View rootView2 = getView();
        View findViewById2 = rootView2 == null ? null : rootView2.findViewById(ResourceIds.round_import_progress_bar);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "round_import_progress_bar");
        ViewExtensionsKt.show((View) findViewById2);
    }
}
