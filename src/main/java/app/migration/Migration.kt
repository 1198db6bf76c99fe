/*
 * Base for database migrations. Subclasses apply their schema changes to the given database in
 * migrate. startVersion and endVersion default to 0.
 */
package app.migration

import androidx.sqlite.db.SupportSQLiteDatabase

abstract class Migration {
    @JvmField
    var startVersion: Int = 0
    @JvmField
    var endVersion: Int = 0
    abstract fun migrate(db: SupportSQLiteDatabase)
}
