/*
 * Wraps one nullable note string in the shape of a request body.
 */
package com.syrero.bamboodata.api.services

data class AddCommentBody(val note: String?)
