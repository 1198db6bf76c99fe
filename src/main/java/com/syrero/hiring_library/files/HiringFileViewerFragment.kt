/*
 * Builds file viewer fragments that also carry a hiring application id. newInstance stores the id
 * and file in the arguments bundle, and onRestoreState reads the id back. The presenter getter
 * then hands the id and the requested file to a view model factory.
 */
package com.syrero.hiring_library.files

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.syrero.bamboodata.models.files.FileInfo
import com.syrero.bamboodata.sharedFunctionality.files.FileViewerFragment

import wellalia.FileViewerViewModel
import wellalia.FileViewerViewModelFactory

open class HiringFileViewerFragment : FileViewerFragment() {
    /**
     * Stays 0 until onRestoreState runs, and the view model factory receives whatever value is
     * here at that time.
     */
    private var applicationId: Int = 0
    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        // Missing arguments fall back to 0, and so does a missing key. The key must match the one
        // written in newInstance.
        applicationId = arguments?.getInt("applicationId") ?: 0
    }

    // The view model is scoped to this fragment and built for the application's requested file.
    override val presenter: FileViewerViewModel
        get() = ViewModelProvider(this, FileViewerViewModelFactory(applicationId, requestedFileInfo))
            .get(FileViewerViewModel::class.java)

    companion object {
        // Arguments are set before the fragment is attached, so the system can rebuild it later
        // with the same id and file.
        fun newInstance(applicationId: Int, requestedFileInfo: FileInfo): HiringFileViewerFragment {
            val fragment = HiringFileViewerFragment()
            val args = Bundle()
            args.putInt("applicationId", applicationId)
            args.putParcelable("requestedFileInfo", requestedFileInfo)
            fragment.arguments = args
            return fragment
        }
    }
}
