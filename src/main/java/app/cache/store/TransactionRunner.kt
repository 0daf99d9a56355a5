package app.cache.store

import androidx.room.RoomDatabase

/**
 * Runs a block inside one transaction of the app's database; called as `runDbTransaction { }` from
 * Kotlin and as `runInTransaction(action)` from Java.
 */
class TransactionRunner(private val database: RoomDatabase) {

    fun runInTransaction(action: () -> Unit) {
        database.runInTransaction { action() }
    }

    operator fun invoke(action: () -> Unit) = runInTransaction(action)
}
