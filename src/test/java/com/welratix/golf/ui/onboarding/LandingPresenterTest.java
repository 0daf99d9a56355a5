/*
 * Runs the landing presenter against a fake companion content provider and records which sign-in
 * route the view is sent to. Each land call does four things in order: it stores the row to serve,
 * registers the provider under the companion authority, and builds the account use case over a
 * real SsoAccountQuery of that provider. It then starts the presenter and pumps the main looper
 * until a new route appears. Routes build up across calls in one list, so the test checks its two
 * landings together, in call order.
 */
package com.welratix.golf.ui.onboarding;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import account.SsoAccountUseCase;
import account.SsoSharedAccount;
import app.util.time.Optional2;
import com.welratix.golf.data.account.authentication.sso.SsoAccountMapper;
import com.welratix.golf.data.account.authentication.sso.SsoAccountQuery;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Landing: the companion app's shared account (its content provider) decides the first sign-in
 * screen; a China build (ChinaBuildInfo) shares no account, so it always opens social sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingPresenterTest {
    /** The companion app on the device, answering content://com.welratix.companion.provider/account. */
    public static class CompanionProvider extends ContentProvider {
        /**
         * Static so that the instance Robolectric creates reads the row set by land; null means
         * the cursor returns its columns but no rows.
         */
        static Object[] row;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // These are the six columns the account query reads, and at most one row is added, so
            // the presenter sees either one shared account or none.
            MatrixCursor cursor = new MatrixCursor(new String[]{"email", "first_name", "last_name", "token", "client_id", "build_flavor"});
            if (row != null) cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final List<Object> routes = new ArrayList<>();

    private void land(Object[] companionRow) {
        CompanionProvider.row = companionRow;
        Robolectric.buildContentProvider(CompanionProvider.class).create("com.welratix.companion.provider");
        // The query's callback reports null when no account is read, and that becomes an empty
        // Optional2; otherwise the account is mapped to the domain type before it is emitted.
        // Returning Unit.INSTANCE satisfies the Kotlin function type of the callback.
        SsoAccountUseCase useCase = new SsoAccountUseCase(() -> Single.create(emitter ->
                SsoAccountQuery.queryAccount(RuntimeEnvironment.getApplication().getContentResolver(), "com.welratix.companion.provider", account -> {
                    emitter.onSuccess(Optional2.Companion.ofNullable(account == null ? null : SsoAccountMapper.toDomain(account)));
                    return Unit.INSTANCE;
                })));
        LandingPresenter presenter = new LandingPresenter(new LandingView() {
            public void navigateToCompanionSignIn(SsoSharedAccount account) { routes.add(account); }
            public void navigateToSocialSignIn() { routes.add("social"); }
        }, useCase);
        // The route count taken before start lets the loop below wait only for this landing's
        // route, not for one left over from an earlier call.
        int before = routes.size();
        presenter.start();
        // The loop runs at most 20 rounds of looper pumping with 20 ms sleeps; if no route
        // arrives, land returns quietly and the final assertion shows the missing entry.
        for (int i = 0; i < 20 && routes.size() == before; i++) {
            ShadowLooper.idleMainLooper();
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
    }

    @Test
    public void thisChinaBuildIgnoresTheCompanionAccountAndOpensSocialSignIn() {
        land(new Object[]{"ann@golf.example", "Ann", "Lee", "refresh-1", "companion-app", "china"});
        // A null row gives an empty cursor, so this second landing covers the case of no shared
        // account; both landings must route to social sign-in.
        land(null);
        assertEquals(List.of("social", "social"), routes);
    }
}
