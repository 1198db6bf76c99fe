/*
 * Offboarding variant that passes only nulls to its parent and reports isOnBoarding as false.
 */
package com.syrero.bamboodata.models.inbox

class OffboardingItem : OnOffBoardingItem(null, null, null, null, null, null, null) {
    override fun isOnBoarding(): Boolean =
        false
}
