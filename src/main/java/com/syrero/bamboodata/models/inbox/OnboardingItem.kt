/*
 * Onboarding variant that passes null for every constructor field; isOnBoarding is always true.
 */
package com.syrero.bamboodata.models.inbox

class OnboardingItem : OnOffBoardingItem(null, null, null, null, null) {

    override fun isOnBoarding(): Boolean {
        return true
    }
}
