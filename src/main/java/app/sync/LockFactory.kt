/*
 * Creates OwnedLock instances backed by BooleanLock, optionally starting locked.
 */
package app.sync

import d9.F_2

fun createLock(locked:Boolean=false): OwnedLock = BooleanLock(locked)
val noOwner = F_2("NO_OWNER")
private val alreadyLockedByOwner = F_2("ALREADY_LOCKED_BY_OWNER")
