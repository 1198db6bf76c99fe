/*
 * Declares name-based lookups over a class's methods, fields and constructors, plus an empty
 * implementation for callers that have no class to search.
 */
package app.reflect.memberscope

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaConstructor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod
import kotlin.reflect.jvm.internal.impl.name.Name

interface MemberScope {

    /**
     * Answers every query with an empty set, an empty list or null, so callers can pass it where
     * no class is available.
     */
    object EmptyMemberScope : MemberScope {
        override fun findMethods(name: Name): List<JavaMethod> = emptyList()
        override val methodNames: Set<Name> = emptySet()
        override fun findField(name: Name): JavaField? = null
        override fun findConstructor(name: Name): JavaConstructor? = null
        override val constructorNames: Set<Name> = emptySet()
        override val fieldNames: Set<Name> = emptySet()
    }

    /**
     * Returns every overload that shares the name, or an empty collection when nothing matches.
     */
    fun findMethods(name: Name): Collection<JavaMethod>
    val methodNames: Set<Name>
    fun findField(name: Name): JavaField?
    fun findConstructor(name: Name): JavaConstructor?
    val constructorNames: Set<Name>
    val fieldNames: Set<Name>
}
