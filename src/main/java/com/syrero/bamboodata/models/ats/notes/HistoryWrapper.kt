/*
 * Holds one nullable slot per kind of history entry, with no check tying the slots together, so
 * any number of them may be set.
 */
package com.syrero.bamboodata.models.ats.notes

data class HistoryWrapper (
    val rate: RatingInfo?,
    val status_change: StatusInfo?,
    val apply: ApplyInfo?,
    val move: SimpleMoveInfo?,
    val hire: HireInfo?,
    val offer_revision_sent: OfferRevisionSentInfo?,
    val offer_sent: OfferSentInfo?,
    val offer_signed: OfferSignedInfo?,
    val offer_cancelled: OfferCancelledInfo?
)
