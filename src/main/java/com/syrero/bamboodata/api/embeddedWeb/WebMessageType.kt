package com.syrero.bamboodata.api.embeddedWeb

/**
 * Constant names are the wire values. Renaming one breaks the web side, and unknown names parse to
 * null.
 */
enum class WebMessageType {
    /**
     * Defines whether the web experience is being canceled.
     */
    CANCEL,

    /**
     * Defines whether the web experience is being saved and finished later.
     */
    SAVE_AND_FINISH_LATER,

    /**
     * Defines whether the web experience is being completed.
     */
    COMPLETE,

    /**
     * Defines whether the web experience is ready to be displayed.
     */
    ON_READY,

    /**
     * Defines whether the web experience has confirmed a request to close.
     */
    REQUEST_CLOSE_CONFIRMED,

    COMPANY_FILE,

    /**
     * Defines whether the web experience is requesting to close.
     */
    REQUEST_CLOSE,

    /**
     * Passes the user id and access token to the web experience.
     */
    INITIALIZE_USER,

    /**
     * Device is sending the access token.
     */
    SAVE_ACCESS_TOKEN,
}
