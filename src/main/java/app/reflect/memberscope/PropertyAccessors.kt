/*
 * Adds a check for properties whose descriptor has no getter.
 */
package app.reflect.memberscope

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

val PropertyDescriptor.hasNoGetter get() = getter == null
