/*
 * Wraps a Java annotation as a Kotlin reflection SourceElement that reports no containing source
 * file.
 */
package app.reflect

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile
import java.lang.annotation.Annotation

class AnnotationSource(val annotation: Annotation) : SourceElement {
    override fun getContainingFile() : SourceFile = SourceFile.NO_SOURCE_FILE
}
