/*
 * Gives ComparisonsBase a concrete subclass with no added members.
 */
package comparisons

class IntCompare : ComparisonsBase()
