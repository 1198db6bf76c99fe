/*
 * Holds one email record with its recipient, sender, subject, body, send date and two file lists;
 * Gson fills templateName from the JSON key "name".
 */
package com.syrero.bamboodata.models.ats

import com.syrero.bamboodata.models.files.FileInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class EmailInfoV1(
    val id: Int?,
    val to: EmailUserInfo?,
    val from: EmailUserInfo?,
    val subject: String?,
    var message: String?,
    val dateSent: Date?,
    var files: List<FileInfo>?,
    var attachmentFiles: List<FileInfo>?,
    @SerializedName("name") val templateName: String?
) : Serializable
