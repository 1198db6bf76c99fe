package app.savedstate

import android.view.View

/**
 * A View extension that returns the nearest RestorableOwner stored as a tag on this view or one
 * of its parents.
 */
fun View.findViewTreeOwner(): RestorableOwner?
{
    // Walks from this view up through its parents and returns the first owner tag found, or null
    // if none has one.
    val owner = generateSequence(this, ParentViewGetter)
        .mapNotNull(TagOwnerGetter)
        .firstOrNull()

    return owner
}

/**
 * A View extension that stores a RestorableOwner as a tag on this view.
 */
fun View.setViewTreeOwner(owner: RestorableOwner?)
{
    // Passing null removes the tag, so lookups continue past this view to its parents.
    this.setTag(R.id.viewTreeOwner, owner)
}


private object ParentViewGetter : (View) -> View? {
    override fun invoke(view: View): View?
    {
        // Ends the walk when the parent is not a View.
        return view.parent as? View
    }
}

private object TagOwnerGetter : (View) -> RestorableOwner? {
    override fun invoke(view: View): RestorableOwner?
    {
        return view.getTag(R.id.viewTreeOwner) as? RestorableOwner
    }
}
