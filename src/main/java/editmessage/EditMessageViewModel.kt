package editmessage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics2.OnceValue
import com.syrero.bamboodata.baseClasses.BaseViewModel

/**
 * The email body while the rich-text editor has it. Scoped to the compose email graph: the compose
 * screen seeds it with setMessage, the editor reads it with loadBody and stores each edit with
 * saveBody, which the compose screen receives through messageEdited.
 */
class EditMessageViewModel : BaseViewModel() {

    private var message: String? = null

    private val messageEditedLiveData = MutableLiveData<OnceValue<String>>()
    val messageEdited: LiveData<OnceValue<String>>
        get() = messageEditedLiveData

    fun setMessage(message: String?) {
        this.message = message
    }

    fun loadBody(): String? = message

    /**
     * A null body is stored as is and reported as an empty message.
     */
    fun saveBody(body: String?) {
        message = body
        messageEditedLiveData.value = OnceValue(body ?: "")
    }
}
