/*
 * Writes a message to Logger and to BambooLog, tagged with the receiver's simple class name.
 */
package com.syrero.bamboodata

import logging.Logger

fun Any.logMessage(message: String) {
    Logger.log(message)
    BambooLog.addEntry(this.javaClass.simpleName, message)
}
