/*
 * Feeds a shared file pager with one hiring file viewer per file, and every page gets the same
 * application id along with the file at its position.
 */
package com.syrero.hiring_library.files

import androidx.fragment.app.FragmentManager

import com.syrero.bamboodata.models.files.FileInfo
import com.syrero.bamboodata.sharedFunctionality.files.FilePagerAdapter

class HiringFilePagerAdapter(
    private val applicationId: Int,
    fm: FragmentManager,
    files: List<FileInfo>
) : FilePagerAdapter(fm, files) {
    override fun getItem(position: Int): HiringFileViewerFragment =
        HiringFileViewerFragment.newInstance(applicationId, files[position])
}
