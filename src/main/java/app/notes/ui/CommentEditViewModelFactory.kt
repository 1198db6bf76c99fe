/*
 * Builds a CommentEditViewModel from an application id and comment body; create ignores modelClass
 * and casts the new model to T.
 */
package app.notes.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrero.bamboodata.api.models.CommentBodyInfo

class CommentEditViewModelFactory(private val applicationId: String, private val commentInfo: CommentBodyInfo) :  ViewModelProvider.NewInstanceFactory(){

    override fun <T : ViewModel> create(modelClass: Class<T>): T = CommentEditViewModel(applicationId, commentInfo)  as T

}
