package app.bamboo.theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Values are in sp, so they scale with the user's font size setting.
 */
object TextSizes {

    val titleSize: TextUnit = (15.5).sp
    val subtitleSize: TextUnit = (14.5).sp
    val bodySize: TextUnit = 14.sp
    /**
     * Same 15.5.sp as titleSize, but defined independently.
     */
    val HeadingSize: TextUnit = (15.5).sp
    val CaptionSize: TextUnit = 12.sp
    val LabelSize: TextUnit = 9.sp
    val SmallLabelSize: TextUnit = 10.sp
    val CaptionLargeSize: TextUnit = 13.sp
    val DisplaySize: TextUnit = 24.sp
    val textSize17: TextUnit = 17.sp
    val textSize22: TextUnit = 22.sp
    val TextSize34: TextUnit = 34.sp
    val TextSize35: TextUnit = 35.sp

    // Names the settings, login and button composables read.
    val title: TextUnit get() = titleSize
    val body: TextUnit get() = bodySize
    val caption: TextUnit get() = CaptionSize
    val medium: TextUnit get() = textSize17
    val button: TextUnit get() = bodySize
}

/**
 * The settings screen reads the text sizes under this name.
 */
typealias FontSizes = TextSizes
