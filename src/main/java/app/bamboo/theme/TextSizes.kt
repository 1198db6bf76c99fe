package app.bamboo.theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Values are in sp, so they scale with the user's font size setting.
 */
object TextSizes {

    val TitleSize: TextUnit = (15.5).sp
    val SubtitleSize: TextUnit = (14.5).sp
    val BodySize: TextUnit = 14.sp
    /**
     * Same 15.5.sp as TitleSize, but defined independently.
     */
    val HeadingSize: TextUnit = (15.5).sp
    val CaptionSize: TextUnit = 12.sp
    val LabelSize: TextUnit = 9.sp
    val SmallLabelSize: TextUnit = 10.sp
    val CaptionLargeSize: TextUnit = 13.sp
    val DisplaySize: TextUnit = 24.sp
    val TextSize17: TextUnit = 17.sp
    val TextSize22: TextUnit = 22.sp
    val TextSize34: TextUnit = 34.sp
    val TextSize35: TextUnit = 35.sp
}
