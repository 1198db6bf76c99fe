package com.syrero.bamboodata.api

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics2.NetworkClient
import app.download.ApiResult
import retrofit2.HttpException

/**
 * This runs a suspend request of type T, posting the response of that request to the passed-in [liveData].
 */
fun <T : Any> CoroutineScope.runScopedRequest(liveData: MutableLiveData<ApiResult<T>>, request: suspend () -> T?) {
    launch(Dispatchers.IO) {
        liveData.postValue(runRequest(request))
    }
}

/**
 * This will run a suspend request, returning the result in [ApiResult]
 */
@Suppress("ImplicitNullableNothingType")
suspend fun <T : Any> runRequest(
    request: suspend () -> T?
): ApiResult<T> {
    return try {
        ApiResult.success(request())
    } catch (ex: HttpException) {
        ApiResult.fromError(
            ApiException(
                ex.response()?.message(),
                ex.response()?.code(),
                ex.response()?.errorBody(),
                ex.response()?.headers()
            )
        )
    } catch (ex: Throwable) {
        ApiResult.error(
            msg = ex.localizedMessage ?: "Unknown error.",
            code = if (NetworkClient.isNetworkAvailable()) -1 else -2
        )
    }
}
