package app.data.fallback

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * An implementation of [CorruptionHandler] that simply rethrows the
 * given [CorruptionException].
 */
public class ThrowingCorruptionHandler<T>: CorruptionHandler<T> {
    /**
     * Never returns normally, so the DataStore operation that hit corruption fails with ex.
     */
    public override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
