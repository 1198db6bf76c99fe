package app.reflect.memberscope

import descriptors.PropertyDescriptor

/**
 * A property counts as getterless only when its getter is null.
 */
val PropertyDescriptor.hasNoGetter get() = getter == null
