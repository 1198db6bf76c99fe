/*
 * Chains several annotation sets into one view without copying them. Iteration walks each delegate
 * in list order, and lookups ask the delegates in the same order, stopping at the first hit.
 */
package app.annotations

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName

class CompositeAnnotations(private val delegates: List<Annotations>) : Annotations {
    constructor(vararg delegates : Annotations)
            : this(delegates.toList())

    override fun hasAnnotation(fqName: FqName): Boolean {
        for (delegate in delegates) {
            if (delegate.hasAnnotation(fqName)) return true
        }
        return false
    }

    override fun isEmpty(): Boolean {
        return delegates.all { it.isEmpty() }
    }

    override fun iterator(): Iterator<AnnotationDescriptor> {
        return delegates.asSequence().flatMap { it.asSequence() }.iterator()
    }

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        // The lazy sequence stops at the first delegate that returns a match, so earlier delegates
        // shadow later ones.
        return delegates.asSequence().mapNotNull { it.findAnnotation(fqName) }.firstOrNull()
    }
}
