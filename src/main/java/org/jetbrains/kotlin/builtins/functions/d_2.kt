/*
 * Supplies the member functions of a built-in function class for reflection. It is a scope over a
 * FunctionClassDescriptor that declares a single invoke for the plain and suspend function kinds
 * and nothing for any other kind. GivenFunctionsMemberScope calls computeDeclaredFunctions to
 * obtain these, and recordLookup is forwarded to the ResolutionScope default.
 */
package org.jetbrains.kotlin.builtins.functions

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class d_2(
  storageManager: StorageManager,
  containingClass: FunctionClassDescriptor
) : kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope(storageManager, containingClass) {
  override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
    // The cast assumes this scope is built only for function class descriptors; any other
    // containing class throws ClassCastException here.
    val functionClassDescriptor = containingClass as FunctionClassDescriptor
    val invokeFactory: FunctionInvokeDescriptor.Factory = FunctionInvokeDescriptor.Factory
    // For example, a Function kind yields one invoke created with false and a SuspendFunction kind
    // one created with true. Any other kind gets an empty list, so such classes declare no invoke
    // through this scope.
    return when (functionClassDescriptor.functionTypeKind) {
      FunctionTypeKind.Function.INSTANCE -> listOf<FunctionDescriptor>(
          invokeFactory.create(functionClassDescriptor, false)
      )
      FunctionTypeKind.SuspendFunction.INSTANCE -> listOf<FunctionDescriptor>(
          invokeFactory.create(functionClassDescriptor, true)
      )
      else -> emptyList()
    }
  }

  // kotlin-reflect ships without Kotlin metadata, so the compiler ignores MemberScopeImpl's bridge; call the default it bridges to.
  override fun recordLookup(name: kotlin.reflect.jvm.internal.impl.name.Name, location: kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation) =
    kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope.DefaultImpls.recordLookup(this, name, location)
}
