package app.applicationdetail

import app.extensions.doAsync

/**
 * Candidate sort chosen per job (table ApplicationSortData). The all-jobs list is kept under
 * [JobSortKey.noJobId].
 */
abstract class ApplicationSortDataAccess {
    abstract fun deleteAll()

    abstract fun insert(jobSortKey: JobSortKey)

    protected abstract fun getSortByJobId(jobId: String): JobSortKey?

    /**
     * The stored sort id of the job, or its default. Reads the database.
     */
    fun getSortId(jobId: String?): String =
        getSortByJobId(jobId ?: JobSortKey.noJobId)?.sortId ?: ApplicationSortOption.sortFieldFor(jobId)

    /**
     * Reads the sort id off the calling thread and hands it to [onLoaded] there.
     */
    fun loadSortId(jobId: String?, onLoaded: (String) -> Unit) {
        doAsync { onLoaded(getSortId(jobId)) }
    }

    fun saveSortKey(key: JobSortKey) {
        insert(key)
    }
}
