/*
 * Has the same wrapper shape, but its answers list holds FeedbackFormRatingSaveData entries.
 */
package com.syrero.bamboodata.models.performance.feedback

data class PostFeedbackFormAnswersV2(val answers: List<FeedbackFormRatingSaveData>)
