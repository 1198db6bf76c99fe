package com.syrero.bamboodata.models.timeOff

fun TimeOffNotes.employeeNote(): TimeOffNote? {
    notes.forEach {
        // The literal "(null)" text counts as no note; the first match wins.
        if (it.from == "employee" && it.text != "(null)") {
            return it
        }
    }
    return null
}

val List<TimeOffType>.requestPermissions: TimeOffRequestPermissions
    get() {
        // Any recordable type outranks requestable ones; an empty list gives NONE.
        this.forEach {
            if (it.canRecord == true) {
                return TimeOffRequestPermissions.RECORD
            }
        }
        this.forEach {
            if (it.canRequest == true) {
                return TimeOffRequestPermissions.REQUEST
            }
        }
        return TimeOffRequestPermissions.NONE
    }

fun Status.isEditable(): Boolean {
    return this == Status.APPROVED || this == Status.REQUESTED
}
