package com.syrero.bamboodata.models.timeTracking

/**
 * Marker for items shown in the daily detail list.
 */

interface IDailyDetailDisplayItem {}
