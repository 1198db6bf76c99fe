/*
 * Indexes a Java class's methods, fields and constructors by name, keeping only members that the
 * supplied filter accepts, and answers lookups from those maps. The maps are built once, when the
 * scope is created. Methods also drop object methods declared in interfaces. Overloads share a
 * name, so methods are grouped into lists.
 */
package app.reflect.memberscope

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaConstructor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaLoadingKt
import kotlin.reflect.jvm.internal.impl.name.Name

open class ClassMemberScope(private val jClass: JavaClass, private val memberFilter: (JavaMember) -> Boolean) : MemberScope {
    /**
     * Joins the caller's filter with the interface check, so the method map and methodNames both
     * expose the same members.
     */
    private val visibleMethodFilter = { m: JavaMethod -> memberFilter(m) && !JavaLoadingKt.isObjectMethodInInterface(m) }
    private val methodsByName = jClass.methods.asSequence().filter(visibleMethodFilter).groupBy { it.name }
    /**
     * associateBy keeps only the last member seen for a repeated name, so at most one field or
     * constructor is returned per name.
     */
    private val fieldsByName = jClass.fields.asSequence().filter(memberFilter).associateBy { it.name }
    private val constructorsByName = jClass.constructors.filter(memberFilter).associateBy { it.name }

    override val methodNames: Set<Name>
        get() = jClass.methods.asSequence().filter(visibleMethodFilter).mapTo(LinkedHashSet()) { it.name }

    override val constructorNames: Set<Name>
        get() = constructorsByName.keys

    override val fieldNames: Set<Name>
        get() = jClass.fields.asSequence().filter(memberFilter).mapTo(LinkedHashSet()) { it.name }

    override fun findMethods(name: Name): Collection<JavaMethod> = methodsByName[name] ?: emptyList()

    override fun findField(name: Name): JavaField? = fieldsByName[name]

    override fun findConstructor(name: Name): JavaConstructor? = constructorsByName[name]
}
