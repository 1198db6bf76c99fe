package app.data.fallback

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * An implementation of [CorruptionHandler] that implements
 * [CorruptionHandler.handleCorruption] by returning the result of the
 * given function [produceNewData].
 *
 * @param [produceNewData] a function reference or lambda to return a new
 *   data instance in response to the given [CorruptionException].
 */
public class FunctionCorruptionHandler<T>(
    private val produceNewData: (CorruptionException) -> T
): CorruptionHandler<T> {
    public override suspend fun handleCorruption(ex: CorruptionException): T {
        // DataStore uses the returned value in place of the corrupted data; an exception thrown by
        // produceNewData propagates out of this call.
        return produceNewData(ex)
    }
}
