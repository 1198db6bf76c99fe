package app.reflect

import S7.b0_2
import S7.c0_2
import java.lang.annotation.Annotation

class AnnotationSource(val annotation: Annotation) : b0_2 {
    /**
     * Always returns the same constant, whatever the annotation.
     */
    override fun a() : c0_2 = c0_2.a
}
