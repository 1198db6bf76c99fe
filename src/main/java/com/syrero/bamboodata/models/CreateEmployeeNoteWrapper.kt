/*
 * Wraps a single note text, which may be null, in its own object.
 */
package com.syrero.bamboodata.models

data class CreateEmployeeNoteWrapper(val note: String?)
