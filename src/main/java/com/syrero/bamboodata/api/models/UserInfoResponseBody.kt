package com.syrero.bamboodata.api.models

import e7.c_2

/**
 * Used during JSON conversion
 *
 * @param userId the user id
 * @param employeeId the employee id
 */
class UserInfoResponseBody(@c_2("user_id")
                           val userId: Int?,
                           @c_2("employee_id")
                           val employeeId: Int?)
