package org.jetbrains.kotlin.builtins.functions

import I8.n_2
import S7.y_2

class d_2(
  storageManager: n_2,
  containingClass: FunctionClassDescriptor
) : C8.e_2(storageManager, containingClass) {
  /**
   * Returns one y_2 for the kinds f_2.a_2.e and f_2.d_2.e, which differ only by the boolean
   * passed. Every other kind gets an empty list.
   */
  override fun i(): List<y_2> {
    val functionClassDescriptor = l() as FunctionClassDescriptor
    return when (functionClassDescriptor.T0()) {
      f_2.a_2.e -> listOf<y_2>(
          e_2.T0.a(functionClassDescriptor, false)
      )
      f_2.d_2.e -> listOf<y_2>(
          e_2.T0.a(functionClassDescriptor, true)
      )
      else -> emptyList()
    }
  }
}
