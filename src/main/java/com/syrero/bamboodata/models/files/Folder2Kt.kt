/*
 * Lowercase icon-type keys that Folder2.iconResourceForFolder compares against after lowercasing
 * its input.
 */
package com.syrero.bamboodata.models.files

const val EMPLOYEE_UPLOAD_LOWER = "employee_upload"
const val ESIGNATURE_LOWER = "esignature"
const val WORKFLOW_LOWER = "workflow"
