/*
 * A feature configuration that passes value, label and enabled to its parent and adds light,
 * lighter and lightest strings.
 */
package com.syrero.bamboodata.models

class DefaultFeatureConfiguration(
	value: String?,
	label: String?,
	enabled: Boolean?,

	val light: String?,
	val lighter: String?,
	val lightest: String?
) : FeatureConfiguration(value, label, enabled)
