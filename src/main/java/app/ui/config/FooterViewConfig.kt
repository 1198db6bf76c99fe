/*
 * Bundles two button configs, the second nullable, with a nullable description.
 */
package app.ui.config

import com.syrero.bamboodata.models.BambooButtonConfig

data class FooterViewConfig(
    val button1Config: BambooButtonConfig,
    val button2Config: BambooButtonConfig?,
    val description: String?
)
