/*
 * Tracks one upload, exposing its percentage progress and final result as LiveData that is created
 * on first access.
 */
package com.syrero.bamboodata.models.files

import androidx.lifecycle.MutableLiveData
import app.download.ResourceState
import java.util.Date

class FileProgressData(
        override val name: String,
        override val originalFileName: String,
        override val size: Long?,
        override val dateCreated: Date? = null,
        override val folderName: String? = null,
        override var isInCurrentFolder: Boolean? = null
) : BasicFileData, FolderItemDetails {

    val progressData: MutableLiveData<Int> by lazy { MutableLiveData() }
    val uploadFileData: MutableLiveData<ResourceState<Unit>> by lazy {
        MutableLiveData<ResourceState<Unit>>()
    }

    fun onProgressUpdate(percentage: Int) {
        // postValue can be called from a background thread; several quick posts may reach
        // observers as the latest value only.
        progressData.postValue(percentage)
    }

}
