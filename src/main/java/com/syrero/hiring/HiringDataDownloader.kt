package com.syrero.hiring

import app.download.DataDownloader
import app.download.Refreshable
import hiring.filters.JobOpeningsRepository

/**
 * What the hiring app downloads at start-up, after the feature flags: the job openings the home
 * shows are required, so the home opens on the signed-in company's list.
 */
class HiringDataDownloader : DataDownloader() {
    override val requiredRepositories: List<Refreshable> = listOf(JobOpeningsRepository())
    override val optionalRepositories: List<Refreshable> = listOf()
}
