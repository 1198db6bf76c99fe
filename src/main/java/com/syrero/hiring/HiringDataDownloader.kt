package com.syrero.hiring

import app.download.DataDownloader
import app.download.Refreshable

/**
 * What the hiring app downloads at start-up, after the feature flags.
 */
class HiringDataDownloader : DataDownloader() {
    override val requiredRepositories: List<Refreshable> = listOf()
    override val optionalRepositories: List<Refreshable> = listOf()
}
