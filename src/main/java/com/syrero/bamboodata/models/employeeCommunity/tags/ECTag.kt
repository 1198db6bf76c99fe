/*
 * Sealed marker for tag variants, so when-expressions over ECTag can be exhaustive.
 */
package com.syrero.bamboodata.models.employeeCommunity.tags

sealed interface ECTag
