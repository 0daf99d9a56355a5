/*
 * Serves the signed-in user's profile and authentication details to other apps as a single-row
 * cursor on the account URI. onCreate must initialise the database holder and register the URI
 * before query runs. query then reads the user and authentication records synchronously. Unmatched
 * URIs and China builds get an empty cursor with the same columns. Insert, delete and update
 * change nothing.
 */
package com.welratix.golf.data.account.authentication.sso

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.obnonia.androidapp.model.DatabaseHolder
import com.obnonia.androidapp.utils.ChinaBuildInfo
import app.util.kotlin.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Shares the signed-in user's account details with other apps.
 * Content URI: <code>content://com.welratix.golf.provider/account</code>
 */
class AccountProvider : ContentProvider() {

    /**
     * -1 is the code for URIs never registered, so only the account path matches, as code 0.
     */
    private val uriMatcher = UriMatcher(-1)
    private val scope = CoroutineScope(SupervisorJob() + AppDispatchers.instance.getTrampoline())

    override fun onCreate(): Boolean {
        // context!! throws if the provider has no context; query relies on the database being
        // initialised here.
        DatabaseHolder.init(context!!)
        uriMatcher.addURI("com.welratix.golf.provider", "account", 0)
        return true
    }

    override fun query(
        uri: Uri,
        p1: Array<out String?>?,
        p2: String?,
        p3: Array<out String?>?,
        p4: String?
    ): Cursor? {
        val result = MatrixCursor(columnNames)
        if (uriMatcher.match(uri) == 0) {
            // Nothing is shared on China builds.
            if (ChinaBuildInfo.isChinaBuild()) {
                return result
            }

            // The row is added once the user has been loaded, before the cursor is returned.
            runBlocking {
                val db = DatabaseHolder.getDatabase()
                val userDao = db.userDao()
                val user = userDao.loadUser()
                val auth = DatabaseHolder.getDatabase().authenticationDao().getAuthentication()
                val refreshToken = auth?.refreshToken
                // A missing user or authentication record gives null cells rather than no row, so
                // a matching query outside China builds returns exactly one row.
                result.addRow(
                    arrayOf<Any?>(
                        user?.email,
                        user?.firstName,
                        user?.lastName,
                        refreshToken,
                        auth?.clientId,
                        "china"
                    )
                )
            }
        }
        return result
    }

    override fun getType(uri: Uri): String {
        return "vnd.android.cursor.item/vnd.com.welratix.USER"
    }

    override fun insert(p0: Uri, p1: ContentValues?): Uri? {
        return null
    }

    override fun delete(p0: Uri, p1: String?, p2: Array<out String>?): Int {
        return 0
    }

    override fun update(p0: Uri, p1: ContentValues?, p2: String?, p3: Array<out String>?): Int {
        return 0
    }

    companion object {
        /**
         * Order must match the values passed to addRow in query.
         */
        private val columnNames = arrayOf(
            "email", "first_name", "last_name",
            "token", "client_id", "build_flavor"
        )
    }
}
