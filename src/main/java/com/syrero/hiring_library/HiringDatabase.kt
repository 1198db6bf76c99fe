/*
 * Keeps one shared Room database for the hiring data and exposes its three DAOs. getInstance
 * builds it lazily with double-checked locking on the application context. clearAllTablesAsync
 * empties the tables through those DAOs on a background thread.
 */
package com.syrero.hiring_library

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.applicationdetail.ApplicationSortDataAccess
import hiring.filters.FilterDao
import app.applicationdetail.ApplicationFilterDataAccess
import app.extensions.doAsync

abstract class HiringDatabase : RoomDatabase() {
    abstract fun getFilterDao(): FilterDao
    abstract val interviewDao: ApplicationSortDataAccess
    abstract fun getCandidateDao(): ApplicationFilterDataAccess

    companion object {
        /**
         * Volatile, so a thread that skips the lock still sees an instance published by another
         * thread.
         */
        @Volatile
        private var instance: HiringDatabase? = null

        fun getInstance(context: Context): HiringDatabase {
            if (instance == null) {
                synchronized(HiringDatabase::class) {
                    // Checked again so that concurrent first calls build only one database
                    if (instance == null) {
                        instance = Room.databaseBuilder(
                            context.applicationContext, HiringDatabase::class.java,
                            "bamboo.hiring.db"
                        ).build()
                    }
                }
            }
            // The !! cannot fail, because the block above assigns instance whenever it was null.
            return instance!!
        }

        fun clearAllTablesAsync() {
            // Runs off the calling thread. If getInstance was never called, instance is null and
            // nothing is deleted.
            doAsync {
                instance?.interviewDao?.deleteAll()
                instance?.getCandidateDao()?.deleteAll()
                instance?.getFilterDao()?.deleteAllStates()
            }
        }
    }
}
