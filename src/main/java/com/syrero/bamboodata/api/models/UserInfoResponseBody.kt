package com.syrero.bamboodata.api.models

import com.google.gson.annotations.SerializedName

/**
 * Used during JSON conversion
 *
 * @param userId the user id
 * @param employeeId the employee id
 */
class UserInfoResponseBody(@SerializedName("user_id")
                           val userId: Int?,
                           @SerializedName("employee_id")
                           val employeeId: Int?)
