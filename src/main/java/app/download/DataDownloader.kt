package app.download

import app.extensions.doAsync
import app.notifications.PushNotificationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/***
 * Class to coordinate the download of feature flags and data
 * In typical cases, we can download the flags asynchronously in the background while downloading the needed data.
 *
 * However, in the case of a first time run (there aren't any cached feature flags) we get the flags first,
 * then all the rest at once.
 */
abstract class DataDownloader {
    private val asyncRunner = FeaturesRepository()

    abstract val requiredRepositories: List<Refreshable>
    abstract val optionalRepositories: List<Refreshable>

    /**
     * Downloads the data.  This will spawn a coroutine to do the actual work.
     * @param requiredCallBack called with the result of downloading the required repositories and whether this is the
     * first time run (there aren't any cached feature flags)
     * @param optionalCallBack called with the result of  downloading of the optional repositories
     */
    fun downloadData(
        requiredCallBack: (Boolean, Boolean) -> Unit,
        optionalCallBack: (Boolean, Boolean) -> Unit
    ) {
        PushNotificationManager.initNotifications()

        // With cached flags, required repositories refresh now while the flags and all
        // repositories download again alongside, so both callbacks fire.
        if (asyncRunner.hasFeatures()) {
            downloadInBackground(requiredRepositories) {
                requiredCallBack(
                    it,
                    false
                )
            }
            finishDownload(optionalCallBack)
        } else {
            // First run: the optional result is dropped and only requiredCallBack fires, flagged
            // true.
            finishDownload { requiredReposOK: Boolean, _: Boolean ->
                requiredCallBack(
                    requiredReposOK,
                    true
                )
            }
        }
    }

    private fun downloadInBackground(
        repositories: List<Refreshable>,
        callBack: (Boolean) -> Unit
    ) {
        doAsync {
            // Blocks the background thread until all the parallel IO refreshes finish. Only the
            // stale repositories (holding data from before this start-up) are refreshed.
            val refreshed = try {
                runBlocking {
                    repositories.filter { it.isStale() }.map { repo ->
                        async(Dispatchers.IO) {
                            repo.refresh()
                        }
                    }.forEach { it.await() }
                }
                true
            } catch (e: Exception) {
                false
            }
            // Reports true once every refresh has returned, and false if any refresh throws.
            callBack(refreshed)
        }
    }

    private fun finishDownload(callBack: (Boolean, Boolean) -> Unit) {
        // first get the flags
        asyncRunner.downloadFeatures { requiredReposCanceled: Boolean,
                                       optionalReposCanceled: Boolean ->
            // then download everything else
            val allRepositories =
                requiredRepositories.toMutableList().apply { addAll(optionalRepositories) }
            // The first result combines requiredReposCanceled from the feature download with the
            // refresh result b.
            downloadInBackground(allRepositories) { b: Boolean ->
                callBack(
                    requiredReposCanceled && b,
                    optionalReposCanceled
                )
            }
        }
    }
}
