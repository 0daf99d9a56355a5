/*
 * Shows one shot's club and lie and lets the user change either, handing choices to the presenter
 * through two relays rather than writing them itself. The round and shot ids come from the launch
 * extras, parsed once on first use and passed to ShotPresenter. showShot fills both labels and
 * binds the club row, which opens ClubGridActivity and relays a returned club key. onCreate binds
 * the lie row, which opens a choice dialog and relays the picked IGShapeType ordinal. Delete
 * clicks and close() complete the view contract.
 */
package com.obnonia.androidapp.tag.shots;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavArgsLazy;

import com.obnonia.androidapp.model.Shot;
import com.obnonia.androidapp.tag.RoundPlayerResolver;
import com.obnonia.androidapp.tag.clubs.clubGrid.ClubGridActivity;
import com.obnonia.androidapp.tag.clubs.clubGrid.ClubGridArgs;
import com.obnonia.fungolf.shared.golf.IGShapeType;
import com.obnonia.synckotlin.ClubMappingKt;
import com.welratix.golf.R;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.shared.core.PresenterActivity;

import app.ids.ResourceIds;
import app.sync.ClubLabeler;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

public final class ShotDetailsActivity extends PresenterActivity<ShotDetailsPresenter, ShotDetailsView> implements ShotDetailsView {
    /**
     * Parsed on first getValue through ShotDetailsArgs.fromBundle; a missing intent or missing
     * extras throw from ExtrasBundleProvider, and missing or null ids throw from fromBundle.
     */
    private final NavArgsLazy<ShotDetailsArgs> shotArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(ShotDetailsArgs.class),
            new ExtrasBundleProvider(this));

    /**
     * Formats club labels in showShot, with all three label styles set to full.
     */
    private final ClubLabeler lieFormatter;

    /**
     * PublishRelays deliver only values accepted after subscription and never terminate, so picks
     * made before the presenter subscribes are dropped.
     */
    private final com.jakewharton.rxrelay2.PublishRelay<String> clubRelay;
    private final com.jakewharton.rxrelay2.PublishRelay<Integer> lieRelay;

    private final ActivityResultLauncher<Intent> clubGridLauncher;

    public ShotDetailsActivity() {
        super(0);
        ClubLabeler.LabelStyle full = ClubLabeler.LabelStyle.full;
        lieFormatter = new ClubLabeler(full, full, full);
        clubRelay = com.jakewharton.rxrelay2.PublishRelay.create();
        lieRelay = com.jakewharton.rxrelay2.PublishRelay.create();
        // Registered in the constructor because activity result launchers must be registered
        // before the activity reaches STARTED. Only RESULT_OK with data and a parsable club key
        // emits; a cancelled pick leaves the club unchanged.
        clubGridLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    String clubKey = ClubGridActivity.Companion.parseResult(data);
                    if (clubKey != null) {
                        clubRelay.accept(clubKey);
                    }
                }
            }
        });
    }

    private ShotDetailsArgs getShotArgs() {
        return shotArgs.getValue();
    }

    @Override
    public ShotPresenter createPresenter() {
        // The first of these reads triggers argument parsing, so a bad launch intent fails here
        // with the exceptions described above.
        return new ShotPresenter(this, getShotArgs().getRoundUuid(), getShotArgs().getShotId(), null, 8, null);
    }

    @Override
    public com.jakewharton.rxrelay2.PublishRelay<String> clubSelections() {
        return clubRelay;
    }

    @Override
    public com.jakewharton.rxrelay2.PublishRelay<Integer> lieSelections() {
        return lieRelay;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public Observable<Unit> deleteShotClicks() {
        // Looks the button up on each call, so it needs the layout set in onCreate first.
        Button button = (Button) findViewById(ResourceIds.delete_shot_button);
        return com.jakewharton.rxbinding3.view.RxView.clicks(button);
    }

    @Override
    public void showShot(Shot shot) {
        TextView club = (TextView) findViewById(ResourceIds.club);
        String shotClubKey = shot.getClubKey();
        // Stays null when the shot has no club key or the key does not parse, which leaves the
        // club label empty.
        String clubLabel = null;
        if (shotClubKey != null) {
            ClubKey clubKey = ClubMappingKt.parseClubKey(shotClubKey);
            if (clubKey != null) {
                Resources resources = getResources();
                clubLabel = lieFormatter.getDisplayLabel(clubKey, resources);
            }
        }
        club.setText(clubLabel);
        TextView lie = (TextView) findViewById(ResourceIds.lie);
        Integer shotLie = shot.getLie();
        // A shot with no lie shows a dash.
        String lieLabel = "-";
        if (shotLie != null) {
            String string = getString(RoundPlayerResolver.INSTANCE.lieStringRes(shotLie));
            if (string != null) {
                lieLabel = string;
            }
        }
        lie.setText(lieLabel);
        ((LinearLayout) findViewById(ResourceIds.club_row)).setOnClickListener(view -> {
            // Each showShot call replaces this listener, so a click always uses the shot from the
            // latest call; the grid receives that shot's current club key.
            ClubGridArgs args = new ClubGridArgs(shot.getClubKey(), false, false);
            Intent intent = new Intent(view.getContext(), ClubGridActivity.class).putExtras(args.toBundle());
            clubGridLauncher.launch(intent);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shot_details);
        // The toolbar becomes the action bar, with its title hidden.
        setSupportActionBar((Toolbar) findViewById(ResourceIds.toolbar));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        ((LinearLayout) findViewById(ResourceIds.lie_row)).setOnClickListener(view -> {
            // Item order must match the switch cases below. Indexes 0 to 5 pick a shape, and index
            // 6 (other) or any other index falls to kIGShapeTypeUndefined.
            CharSequence[] items = new CharSequence[7];
            items[0] = getString(R.string.lie_green);
            items[1] = getString(R.string.lie_fairway);
            items[2] = getString(R.string.lie_rough);
            items[3] = getString(R.string.lie_bunker);
            items[4] = getString(R.string.lie_tee);
            items[5] = getString(R.string.lie_water);
            items[6] = getString(R.string.lie_other);
            new AlertDialog.Builder(view.getContext()).setTitle(R.string.lie)
                    .setItems(items, (dialog, which) -> {
                        IGShapeType shapeType;
                        switch (which) {
                            case 0:
                                shapeType = IGShapeType.kIGShapeTypeGreen;
                                break;
                            case 1:
                                shapeType = IGShapeType.kIGShapeTypeFairway;
                                break;
                            case 2:
                                shapeType = IGShapeType.kIGShapeTypeRough;
                                break;
                            case 3:
                                shapeType = IGShapeType.kIGShapeTypeBunker;
                                break;
                            case 4:
                                shapeType = IGShapeType.kIGShapeTypeTee;
                                break;
                            case 5:
                                shapeType = IGShapeType.kIGShapeTypeWater;
                                break;
                            default:
                                shapeType = IGShapeType.kIGShapeTypeUndefined;
                                break;
                        }
                        // Sends the enum ordinal, so the value depends on IGShapeType's
                        // declaration order; for example, picking Bunker sends
                        // kIGShapeTypeBunker.ordinal().
                        lieRelay.accept(shapeType.ordinal());
                    }).show();
        });
    }
}
