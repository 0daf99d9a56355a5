/*
 * Receives the asynchronous result of a content-provider account query and turns the first row
 * into an SsoSharedAccount, or null, which it hands to onResult. SsoAccountQuery starts the query,
 * and AsyncQueryHandler then calls onQueryComplete. That method reads the columns by name, closes
 * the cursor, and invokes the callback once when no exception escapes.
 */
package com.welratix.golf.data.account.authentication.sso;

import kotlin.jvm.internal.Intrinsics;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.obnonia.androidapp.utils.ChinaBuildInfo;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import timber.log.Timber;

public final class AccountQueryHandler extends AsyncQueryHandler {

    private final kotlin.jvm.functions.Function1<SsoSharedAccount, Unit> onResult;

    public AccountQueryHandler(ContentResolver contentResolver, kotlin.jvm.functions.Function1<? super SsoSharedAccount, Unit> onResult) {
        super(contentResolver);
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        Intrinsics.checkNotNullParameter(onResult, "onResult");
        this.onResult = (kotlin.jvm.functions.Function1<SsoSharedAccount, Unit>) onResult;
    }

    @Override
    protected void onQueryComplete(int queryToken, Object cookie, Cursor cursor) {
        super.onQueryComplete(queryToken, cookie, cursor);
        // Logs the column names and row count for diagnostics only; both print as null when no
        // cursor arrived.
        String[] columnNames = cursor == null ? null : cursor.getColumnNames();
        String columns = columnNames == null ? null : String.join(", ", columnNames);
        Timber.i("Query Completed : " + columns + " [" + (cursor == null ? null : Integer.valueOf(cursor.getCount())) + ']');
        // Stays null unless the cursor branch completes, so the final check reports a missing
        // cursor as a null account.
        Unit result = null;
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    // Only the first row is read, and any further rows are ignored.
                    cursor.moveToFirst();
                    int index = cursor.getColumnIndex("email");
                    // Each column is looked up by name, and a SQL NULL becomes a Java null rather
                    // than an empty string.
                    String email = cursor.isNull(index) ? null : cursor.getString(index);
                    int index2 = cursor.getColumnIndex("first_name");
                    String firstName = cursor.isNull(index2) ? null : cursor.getString(index2);
                    int index3 = cursor.getColumnIndex("last_name");
                    String lastName = cursor.isNull(index3) ? null : cursor.getString(index3);
                    int index4 = cursor.getColumnIndex("token");
                    String token = cursor.isNull(index4) ? null : cursor.getString(index4);
                    int index5 = cursor.getColumnIndex("client_id");
                    String clientId = cursor.isNull(index5) ? null : cursor.getString(index5);
                    int index6 = cursor.getColumnIndex("build_flavor");
                    // True only when build_flavor holds exactly "china"; a null or any other value
                    // gives false.
                    boolean isChinaBuild = Intrinsics.areEqual("china", cursor.isNull(index6) ? null : cursor.getString(index6));
                    // When this app itself reports a China build, the row is discarded and null is
                    // delivered, whatever the columns hold.
                    if (ChinaBuildInfo.isChinaBuild()) {
                        onResult.invoke(null);
                    } else {
                        // Otherwise an account is produced only if email, both names and client id
                        // are present and the row's flavor is "china"; token may be null. Example:
                        // all fields set but build_flavor "global" delivers null.
                        if (email != null && firstName != null && lastName != null && clientId != null && isChinaBuild) {
                            onResult.invoke(new SsoSharedAccount(email, firstName, lastName, token, clientId));
                        } else {
                            onResult.invoke(null);
                        }
                    }
                } else {
                    onResult.invoke(null);
                }
                result = Unit.INSTANCE;
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(cursor, th);
                }
            }
            // Closes the cursor after a normal run.
            kotlin.io.CloseableKt.closeFinally(cursor, null);
        }
        if (result == null) {
            onResult.invoke(null);
        }
    }

}
