/*
 * Serializable filter record exposing a code and a filter-group flag.
 */
package app.filters

import java.io.Serializable

interface FilterData : Serializable {
    val isFilterGroup: Boolean
    val code: String
}
