package com.syrero.bamboodata

/**
 * Each call also adds a BambooLog entry, tagged with the receiver's simple class name.
 */
fun Any.logMessage(message: String) {
    H9.a_2.a(message)
    BambooLog.addEntry(this.javaClass.simpleName, message)
}
