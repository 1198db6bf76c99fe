/*
 * A read-only Map whose every query delegates to a replaceable inner map, which subclasses fill
 * once in init through setup or setupForAuthCall. setupForAuthCall drops null or blank values,
 * then adds the client id, client secret and scope from ServiceFactory.environment.
 */
package com.syrero.bamboodata.api

open class AuthParamsMap : Map<String, Any?> {
    var map: Map<String, Any?> = mapOf("" to "")

    override val entries: Set<Map.Entry<String, Any?>>
        get() = map.entries
    override val keys: Set<String>
        get() = map.keys
    override val values: Collection<Any?>
        get() = map.values

    override fun containsValue(value: Any?): Boolean {
        return map.containsValue(value)
    }

    override fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    override fun containsKey(key: String): Boolean {
        return map.containsKey(key)
    }

    override fun get(key: String): Any? {
        return map[key]
    }

    override val size: Int
        get() = map.size

    public fun setup(vararg params: Pair<String, Any?>) {
        // Unlike setupForAuthCall, nulls and blanks are kept as given, and a repeated key keeps
        // its last value.
        this.map = params.toMap()
    }

    // make sure the auth parts are always passed through, filter empty values from other params
    public fun setupForAuthCall(vararg params: Pair<String, String?>) {
        val unorderedMap = params.filter {  !it.second.isNullOrBlank() }.toMutableSet()

        unorderedMap.add(
            Pair(AuthParamKey.ClientId.apiKey, ServiceFactory.environment.getAuthClientId())
        )
        unorderedMap.add(
            Pair(AuthParamKey.ClientSecret.apiKey, ServiceFactory.environment.getAuthClientSecret())
        )
        unorderedMap.add(Pair(AuthParamKey.Scope.apiKey, "openid private.mobile offline_access employee_id user_id"))
        // Converting to a map keeps the last pair for a repeated key, so the client id, secret and
        // scope added above win over any caller pair with the same key.
        this.map = unorderedMap.toMap()
    }
}
