/*
 * Models one e-signature field parsed from either of two API shapes, where a non-null id marks the
 * old shape. canEditField, tempFieldValue and translateFieldBounds read whichever properties that
 * shape uses, so callers need not branch. Body vars keep signing progress such as completion and
 * the captured signature.
 */
package com.syrero.bamboodata.models.esignatures

import android.graphics.Bitmap

data class EsignatureField(
    val id: Int? = null,
    val workflowApprovalId: Int? = null,
    val required: Boolean? = null,
    val leftOffsetPercent: Double? = null,
    val topOffsetPercent: Double? = null,
    val widthPercent: Double? = null,
    val heightPercent: Double? = null,
    val fieldType: EsignatureFieldType? = null,
    var value: String? = null,
    val canEdit: Boolean? = null,
    val checkbox: EsignatureCheckboxInfo? = null,
    val templateFieldValueId: Int? = null,
    val pdfTemplateFieldId: Int? = null,
    var fieldValue: String? = null,
    val pageNumber: Int? = null,
    val topPercent: Double? = null,
    val leftPercent: Double? = null,
    val groupId: Int? = null,
    val groupMode: EsignatureCheckboxGroupMode? = null,
    val tabOrder: Int? = null,
    val fieldName: String? = null,

    ) {
    var pageNumberV1 = 0
    var isLastInPage = false
    var isComplete = false
    var signatureBitmap: Bitmap? = null
    var signatureText: String? = null
    private val oneHundredDenominator = 100


    // Fields from the old API carry an id; newer ones don't.
    private val isOldAPIFlow: Boolean get() = id != null

    /**
     * Old-flow fields need canEdit to be exactly true, so null means not editable; new-flow fields
     * are always editable.
     */
    val canEditField: Boolean get() =
        if (isOldAPIFlow) {
            canEdit==true
        } else {
            true
        }

    private var lastTempFieldValue: String? = null

    /**
     * Editable completed fields are saved; others are saved only when templateFieldValueId is set.
     */
    val shouldBeSaved: Boolean get() =
        if (canEditField && this.isComplete) {
            true
        } else {
            this.templateFieldValueId != null
        }

    /**
     * Routes reads and writes to value (old flow) or fieldValue (new flow); each write is also
     * kept in lastTempFieldValue.
     */
    var tempFieldValue: String? get() =
            if (isOldAPIFlow) {
                value
            } else {
                fieldValue
            }
        set(value) {
            lastTempFieldValue = value

            if  (isOldAPIFlow) {
                this.value = value
            } else {
                this.fieldValue = value
            }
        }


    fun isRequiredFieldOrGroup(): Boolean {
        // Unlike canEditField, only an explicit canEdit of false rejects an old-flow field here;
        // null goes on to the required check.
        if (isOldAPIFlow) {
            if (canEdit==false) {
                return false
            }
        } else {
            if (!canEditField) {
                return false
            }
        }

        // Required means marked required or in an OnlyOneChecked or AtLeastOneChecked checkbox
        // group, read from checkbox.type in the old flow and groupMode in the new.
        if (isOldAPIFlow) {
                 if (required != true &&
                    checkbox?.type !== EsignatureCheckboxInfoType.OnlyOneChecked &&
                    checkbox?.type !== EsignatureCheckboxInfoType.AtLeastOneChecked
                ) {
                     return false
                 }
        } else {
            if (required != true &&
                groupMode !== EsignatureCheckboxGroupMode.OnlyOneChecked &&
                groupMode !== EsignatureCheckboxGroupMode.AtLeastOneChecked
            ) {
                return false;
            }
        }

        return true
    }

    fun translateFieldBounds(docWidth: Int, docHeight: Int): EsignatureFieldBounds {

        // Old API values are fractions; new API values are percentages out of 100.
        val leftValue = if (isOldAPIFlow)
                            leftOffsetPercent
                        else
                            leftPercent?.div(oneHundredDenominator)


        val topValue = if (isOldAPIFlow)
                            topOffsetPercent
                        else
                            topPercent?.div(oneHundredDenominator)

        val widthValue = if (isOldAPIFlow)
                            widthPercent
                        else
                            widthPercent?.div(oneHundredDenominator)

        val heightValue = if (isOldAPIFlow)
                            heightPercent
                        else
                            heightPercent?.div(oneHundredDenominator)

        // Missing values become zero. Example: new-flow leftPercent 25.0 on an 800-wide page gives
        // 25.0 / 100 * 800 = 200, matching old-flow leftOffsetPercent 0.25.
        val left = (leftValue ?: 0.0) * docWidth
        val top = (topValue ?: 0.0) * docHeight
        val width = (widthValue ?: 0.0) * docWidth
        val height = (heightValue ?: 0.0) * docHeight

        // Width and height are truncated to whole pixels; left and top stay fractional. Height is
        // passed first.
        return EsignatureFieldBounds(height.toInt(), width.toInt(), left.toFloat(), top.toFloat())
    }
}
