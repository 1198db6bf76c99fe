/*
 * Stand-in for the Pendo analytics SDK (not served by any package registry): keeps the session's
 * visitor and hands each tracked event to the log instead of Pendo's servers.
 */
package sdk.pendo.io

object Pendo {
    private var visitorId: String? = null

    fun getVisitorId(): String? = visitorId

    fun startSession(visitorId: String?, accountId: String?, visitorData: Map<String, Any>?, accountData: Map<String, Any>?) {
        this.visitorId = visitorId ?: "anonymous-user"
    }

    fun track(event: String, properties: Map<String, Any?>?) {
        println("Pendo event: $event $properties")
    }
}
