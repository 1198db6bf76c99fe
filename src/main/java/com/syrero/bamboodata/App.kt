package com.syrero.bamboodata

import com.syrero.bamboodata.stores.Cacheable

/**
 * App-wide values the shared screens read: the app's name and the links the settings screen
 * opens.
 */
class App {

    class Config {
        /**
         * The name the concrete application reports, e.g. "PeopleDesk" for the main app.
         */
        val appName: String
            get() = BaseApplication.getInstance().getAppName()

        /**
         * The store page of the running app.
         */
        val rateAppUrl: String
            get() = "https://play.google.com/store/apps/details?id=" + BaseApplication.getContext().packageName

        val feedbackUrl: String = "https://www.peopledesk.example/feedback"

        /**
         * The store page of the standalone hiring app, which the main app's promo links to.
         */
        val hiringAppUrl: String = "https://play.google.com/store/apps/details?id=com.example.hiring"

        /**
         * Kept across launches; cleared with the session so the next user sees the promo again.
         */
        var isHiringPromoHidden: Boolean by Cacheable("isHiringPromoHidden", false)
            private set

        fun clearSession() {
            isHiringPromoHidden = false
        }
    }

    companion object {
        val config: Config = Config()
    }
}
