/*
 * Holds one rating option for a question: its scale, an optional score, a label, a sort position
 * and an explanation flag.
 */
package com.syrero.bamboodata.models.performance.feedback

data class FeedbackRating(
        val questionId: String,
        val ratingScaleId: String,
        val score: String?,
        val label: String,
        val sortOrder: Int,
        val explanationRequired: Boolean
)
