/*
 * Wraps one nullable count reported for a home summary section.
 */
package com.syrero.bamboodata.models.home

data class HomeCountData(val count: Int?)
