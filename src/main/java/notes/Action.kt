package notes

/**
 * The options sheet's name for the listener its parent fragment implements.
 */
typealias Action = CommentActionsListener
