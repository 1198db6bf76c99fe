/*
 * Wraps a list of FeedbackFormSaveData entries as a single answers object.
 */
package com.syrero.bamboodata.models.performance.feedback

data class PostFeedbackFormAnswers (val answers: List<FeedbackFormSaveData>)
