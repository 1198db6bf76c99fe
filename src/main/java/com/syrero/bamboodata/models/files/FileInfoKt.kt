/*
 * Lowercase extension groups used for file-type lookups; callers lowercase the ext first, so every
 * entry must stay lowercase.
 */
@file:JvmName("FileInfoKt")

package com.syrero.bamboodata.models.files

val DOC_EXTs_LOWER = listOf("docx", "doc")
val EXCEL_EXTs_LOWER = listOf("xlsx", "xls", "xlsm", "xlsb")
val PPT_EXTs_LOWER = listOf("pptx", "ppt")
const val PDF_EXT_LOWER = "pdf"
val IMAGE_EXTs_LOWER = listOf("bmp", "jpg", "png", "jpeg", "gif")
val TEXT_EXTs_LOWER = listOf("txt", "rtf")
val ESIG_EXTs_LOWER = listOf("esig", "esignature")
const val ZIP_EXT_LOWER = "zip"
