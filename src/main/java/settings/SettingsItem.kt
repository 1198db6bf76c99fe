package settings

/**
 * Base type of the rows SettingsAdapter shows; the adapter picks a view type from the subtype.
 */
abstract class SettingsItem
