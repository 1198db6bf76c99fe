package unnamed

import com.syrero.bamboodata.models.fields.FieldType
import com.syrero.bamboodata.models.fields.TextField

/**
 * The "visa_status_pseudo" field: the raw text plus the server's display string, which is shown
 * when present.
 */
class VisaStatusPseudoField(
    text: String?,
    private val display: String?
) : TextField(text, FieldType.VisaStatusPseudo) {

    override val displayText: String?
        get() = display ?: super.displayText
}
