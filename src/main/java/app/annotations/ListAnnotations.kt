/*
 * Backs the annotation set with a list held by reference, which keeps its order and any
 * duplicates. Lookups go through the helper's linear scan.
 */
package app.annotations

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName

class ListAnnotations(private val annotations: List<AnnotationDescriptor>) : Annotations {
    override fun hasAnnotation(fqName: FqName): Boolean {
        return Annotations.AnnotationsUtil.hasAnnotationByFqName(this, fqName)
    }

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        return Annotations.AnnotationsUtil.findAnnotationByFqName(this, fqName)
    }

    override fun isEmpty(): Boolean {
        return annotations.isEmpty()
    }

    override fun iterator(): Iterator<AnnotationDescriptor> {
        return annotations.iterator()
    }

    /**
     * Prints the underlying list, whereas the empty singleton prints EMPTY.
     */
    override fun toString(): String {
        return annotations.toString()
    }
}
