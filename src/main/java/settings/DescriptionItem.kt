/*
 * Settings item carrying optional description text; null means nothing is shown.
 */
package settings

class DescriptionItem(val title: String? = null) : SettingsItem()
