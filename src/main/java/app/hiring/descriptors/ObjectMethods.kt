package app.hiring.descriptors

/**
 * Returns true if [module] is Kotlin built-ins and this is a function shaped like toString(), hashCode()
 * or equals(java.lang.Object).
 */
public fun DeclarationDescriptor.isObjectMethodOverride(): Boolean =
    module.isKotlinBuiltIns && this is FunctionDescriptor && isObjectMethod()

/**
 * toString and hashCode match only with no parameters. equals matches only when its first
 * parameter is java.lang.Object.
 */
private fun FunctionDescriptor.isObjectMethod(): Boolean = when (name.asString()) {
    "toString", "hashCode" -> valueParameters.isEmpty()
    "equals" -> hasObjectParameter()
    else -> false
}

/**
 * Only the first parameter is checked. A non-simple type or a non-class descriptor gives false.
 */
private fun FunctionDescriptor.hasObjectParameter(): Boolean =
    (valueParameters.firstOrNull()?.type as? SimpleType)
        ?.declarationDescriptor
        ?.takeIf { descriptor -> descriptor is ClassDescriptor }
        ?.let { descriptor -> descriptor as ClassDescriptor }
        ?.let { descriptor -> descriptor.fqNameUnsafe?.asString() == "java.lang.Object" } ?: false
