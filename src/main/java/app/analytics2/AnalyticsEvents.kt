/*
 * Builds analytics events and user properties and passes them to the application instance's
 * tracking methods. sendEvent is the shared path: login results and screen views call it with
 * fixed names and String-only parameter maps. It replaces spaces with underscores in the name
 * unless the event is flagged for Pendo. sendUserProperties reads role flags, the time-tracking
 * flag and the release level from the stores into one map before calling the application's
 * bootstrap.
 */
package app.analytics2

import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.models.OAuthRequestType
import com.syrero.bamboodata.api.models.loginType
import com.syrero.bamboodata.api.models.isMfa
import com.syrero.bamboodata.stores.CompanyStore
import com.syrero.bamboodata.stores.EmployeeStore

object AnalyticsEvents {

  private const val adminKey = "isAdmin"
  private const val payrollAdminKey = "isPayrollAdmin"
  private const val managerKey = "isManager"
  private const val timeTrackingKey = "hasTimeTrackingProjects"
  private const val releaseKey = "releaseVersion"

  /**
   * Wraps one pair in a single-entry read-only map; for example ("tab", "home") gives {tab=home}.
   */
  fun singleAttribute(attribute:String, value:String) = mapOf(attribute to value)

  fun sendUserProperties() {
    // Each role value is stored as the string EmployeeStore returns. The time-tracking boolean is
    // turned into "true" or "false".
    val attribs = mutableMapOf<String, String>()
    attribs[adminKey] = EmployeeStore.isUserAdminRole()
    attribs[payrollAdminKey] = EmployeeStore.isUserPayrollAdminRole()
    attribs[managerKey] = EmployeeStore.isUserManagerRole()
    attribs[timeTrackingKey] = EmployeeStore.hasTimeTrackingProjects.toString()
    attribs[releaseKey] = CompanyStore.releaseLevel.apiValue
    BaseApplication.getInstance().trackUserProperties(attribs)
    // This runs after trackUserProperties has been handed the map, in that fixed order.
    BaseApplication.getInstance().onBootstrap()
  }

  fun sendEvent(eventName: String, eventParams: Map<String, String>? = null, isPendoEvent:Boolean = false,isCachedPendoEvent:Boolean = false) {
    // For example, "Home Screen" becomes "Home_Screen", while a Pendo name such as "Other | Login
    // | Failure" keeps its spaces.
    val block: String.() -> String = { this.replace(" ", "_") }
    val reformattedEventName = when(isPendoEvent) { // spaces are replaced only for non-Pendo events
      true -> eventName
      false -> eventName.block()
    }
    BaseApplication.getInstance().trackPendoEvent(
      eventName = reformattedEventName,
      eventParams = eventParams,
      isPendoEvent = isPendoEvent,
      isCachedPendoEvent = isCachedPendoEvent
      )
  }

  fun trackLoginFailure(errorMessage:String,requestType: OAuthRequestType?){
    // The MFA flag is turned into the text "true" or "false" because every parameter value must be
    // a String.
    val isMfaRequest = if (requestType.isMfa) "true" else "false"
    sendEvent(
      eventName = "Other | Login | Failure",
      eventParams = mapOf(
        "errorMessage" to errorMessage,
        "loginType" to requestType.loginType,
        "mfaEnabled" to isMfaRequest
      ),
      isPendoEvent = true,
      isCachedPendoEvent = false
    )
  }
  fun trackLoginSuccess(requestType: OAuthRequestType?){
    val isMfaRequest = if (requestType.isMfa) "true" else "false"
    sendEvent(
      eventName = "Other | Login | Success",
      eventParams = mapOf(
        "loginType" to requestType.loginType,
        "mfaEnabled" to isMfaRequest
      ),
      isPendoEvent = true,
      isCachedPendoEvent = false
    )
  }

  /**
   * Screen views always take the non-Pendo path, so any spaces in the screen name become
   * underscores.
   */
  fun trackScreen(screenName:String,screenParams: MutableMap<String, String>? = null){
    sendEvent(eventName = screenName, eventParams = screenParams,isPendoEvent = false, isCachedPendoEvent = false)
  }
}
