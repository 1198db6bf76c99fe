package com.syrero.bamboodata.api.embeddedWeb

/**
 * WebPayload interface used for polymorphism. See [WebMessageOut.payload] and [WebMessageGson] for usage.
 */
sealed interface WebPayload
