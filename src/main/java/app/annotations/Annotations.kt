/*
 * Provides a read-only, iterable set of annotation descriptors that can be searched by FqName. The
 * companion holds one shared empty instance, and its factory hands that instance out for an empty
 * list and a list-backed set otherwise. Lookups in the helper object scan the iterator and return
 * the first match, so implementations can call it instead of writing their own loop.
 */
package app.annotations

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName

interface Annotations : Iterable<AnnotationDescriptor> {
    fun hasAnnotation(fqName: FqName): Boolean

    fun findAnnotation(fqName: FqName): AnnotationDescriptor?

    fun isEmpty(): Boolean

    companion object {
        /**
         * Every empty input shares this one object; lookups on it always miss because
         * findAnnotation returns null.
         */
        private val EMPTY: Annotations = object : Annotations {
            override fun hasAnnotation(fqName: FqName): Boolean {
                return Annotations.AnnotationsUtil.hasAnnotationByFqName(this, fqName)
            }

            override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
                return null
            }

            override fun isEmpty(): Boolean {
                return true
            }

            override fun iterator(): Iterator<AnnotationDescriptor> {
                return emptyList<AnnotationDescriptor>().iterator()
            }

            override fun toString(): String {
                return "EMPTY"
            }
        }

        /**
         * An empty list yields the shared EMPTY object instead of wrapping nothing, and a
         * non-empty list is wrapped as given.
         */
        fun create(annotations: List<AnnotationDescriptor>): Annotations {
            return if (annotations.isEmpty()) empty else ListAnnotations(
                annotations
            )
        }

        val empty: Annotations
            get() = EMPTY
    }

    object AnnotationsUtil {
        /**
         * Linear scan in iteration order, so with duplicates the first descriptor with an equal
         * fqName wins.
         */
        fun findAnnotationByFqName(annotations: Annotations, fqName: FqName): AnnotationDescriptor? {
            for (obj in annotations) {
                if (obj.fqName == fqName) {
                    return obj
                }
            }
            return null
        }

        fun hasAnnotationByFqName(annotations: Annotations, fqName: FqName): Boolean {
            return annotations.findAnnotation(fqName) != null
        }
    }
}
