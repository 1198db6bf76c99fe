/*
 * Two features match only when their types are equal and this config is non-null and matches.
 */
package com.syrero.bamboodata.models

data class CompanyFeature (
	val type: String?,
	val config: FeatureConfiguration?)
{
	fun matches(other: CompanyFeature) =
		this.type == other.type
			&& this.config?.matches(other.config) ?: false
}
