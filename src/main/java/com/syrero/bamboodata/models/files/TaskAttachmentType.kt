/*
 * Each constant keeps its own string in type; Employee's is employee_upload.
 */
package com.syrero.bamboodata.models.files

enum class TaskAttachmentType(val type: String) {
    Esignature("esignature"),
    Company("company"),
    Employee("employee_upload"),
}
