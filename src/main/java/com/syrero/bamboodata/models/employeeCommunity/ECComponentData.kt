/*
 * Marker type for component payloads, implemented by the code and event components.
 */
package com.syrero.bamboodata.models.employeeCommunity

interface ECComponentData
