package com.syrero.bamboodata.models.inbox

/**
An enumeration representing the possible states of an E-signature status
 */
enum class EsignatureState {
    /**
     * The document has been signed by the user
     */
    Signed,

    /**
     * The user must sign this item
     */
    SignNowRequired,

    /**
     * The user may sign this but is not required to.
     */
    SignNowOptional,

    /**
     * Not all signatures needed have been fulfilled
     */
    PendingSigners,

    /**
     * The signature request has been canceled
     */
    Canceled,

    /**
     * The item is not an E-Signature request
     */
    NotEsig

}
