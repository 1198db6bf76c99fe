/*
 * Kinds of participant an EmailUserInfo can carry.
 */
package com.syrero.bamboodata.models.ats

enum class EmailUserType {
    user, applicant, automated
}
