package app.sync

/**
 * A lock that can optionally be acquired and released
 * on behalf of an owner.
 */
interface OwnedLock {
	/**
	 * Returns false instead of waiting when the lock is already held.
	 */
	fun tryLock(owner: Any?=null): Boolean
	suspend fun lock(owner: Any?=null)
	fun isLocked():Boolean
	fun unlock(owner: Any?=null)
}
