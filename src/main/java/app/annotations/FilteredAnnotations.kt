/*
 * Wraps another annotation set and hides each descriptor whose FqName fails the predicate. Name
 * lookups test the predicate before they consult the delegate, and iteration filters the delegate
 * eagerly.
 */
package app.annotations

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName

class FilteredAnnotations(private val delegate: Annotations, private val inverted: Boolean, private val fqNameFilter: Function1<FqName, Boolean>) :
    Annotations {
    constructor(delegate: Annotations, fqNameFilter: Function1<FqName, Boolean>) : this(
        delegate,
        false,
        fqNameFilter
    )

    private fun isIncluded(annotation: AnnotationDescriptor): Boolean {
        // A descriptor with no FqName is always excluded, whatever the filter would say.
        val fqName: FqName? = annotation.fqName
        return fqName != null && fqNameFilter.invoke(fqName)
    }

    override fun hasAnnotation(fqName: FqName): Boolean {
        return if (fqNameFilter.invoke(fqName)) delegate.hasAnnotation(fqName) else false
    }

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        return if (fqNameFilter.invoke(fqName)) delegate.findAnnotation(fqName) else null
    }

    // Returns whether any delegate annotation passes the filter, negated when inverted
    override fun isEmpty(): Boolean {
        val hasIncluded = delegate.any { isIncluded(it) }
        return if (inverted) !hasIncluded else hasIncluded
    }

    override fun iterator(): Iterator<AnnotationDescriptor> {
        // filter builds a new list on each call, so the iterator reflects the delegate at that
        // moment and costs a full pass.
        return delegate.filter { isIncluded(it) }.iterator()
    }
}
