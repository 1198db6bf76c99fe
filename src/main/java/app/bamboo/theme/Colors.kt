/*
 * Declares the app palette as opaque ARGB color constants. defaultColors maps a subset of them
 * onto AppColors roles and builds a light palette with isLight set to true. Several constants
 * share a value, so changing one leaves its twin as it was.
 */
package app.bamboo.theme

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/**
 * Each Long is read as 0xAARRGGBB, and the leading FF byte makes the color fully opaque.
 */
val DarkGreen: Color = Color(0xFF0E840D)
val Green: Color = Color(0xFF1BA61A)
val PaleGreen: Color = Color(0xFFE8FDE8)
/**
 * Same value as Green, but a separate constant, so editing Green does not move it.
 */
val GreenAccent: Color = Color(0xFF1BA61A)
val Crimson: Color = Color(0xFFC20B0B)
val Red: Color = Color(0xFFD92424)
val PaleRed: Color = Color(0xFFFAEBEB)
val DarkRed: Color = Color(0xFF890000)
/**
 * Same value as DarkRed; likewise PaleRose matches PaleRed, YellowAccent matches Yellow and
 * NavyAccent matches Navy.
 */
val Maroon: Color = Color(0xFF890000)
val PaleRose: Color = Color(0xFFFAEBEB)
val DarkOrange: Color = Color(0xFFBD5800)
val Orange: Color = Color(0xFFD3792B)
val Yellow: Color = Color(0xFFFFE30A)
val YellowAccent: Color = Color(0xFFFFE30A)
val Blue: Color = Color(0xFF0772B3)
val Navy: Color = Color(0xFF004279)
val PaleBlue: Color = Color(0xFFE6F5FE)
val NavyAccent: Color = Color(0xFF004279)
val Tangerine: Color = Color(0xFFD17F00)
val PaleOrange: Color = Color(0xFFFBE4B4)
val BrightGreen: Color = Color(0xFF169F0E)
val LimeGreen: Color = Color(0xFF86C32B)
val LeafGreen: Color = Color(0xFF48A228)
val BurntOrange: Color = Color(0xFFD65919)
val Amber: Color = Color(0xFFF19906)
val Olive: Color = Color(0xFF527A00)
val Moss: Color = Color(0xFF6A950A)
val YellowGreen: Color = Color(0xFF82AF13)
val PaleLime: Color = Color(0xFFC0E94F)
/**
 * The alpha byte 00 makes this fully transparent even though its RGB part is white, and
 * defaultColors uses it for the transparent role.
 */
val TransparentWhite: Color = Color(0x00FFFFFF)
val White: Color = Color(0xFFFFFFFF)
val Black: Color = Color(0xFF000000)
/**
 * Grays darken as the number rises, with each channel falling from F4 in Gray50 to 22 in Gray900,
 * and defaultColors maps them to gray1 through gray10 in that order.
 */
val Gray50: Color = Color(0xFFF4F4F4)
val Gray100: Color = Color(0xFFEBEBEB)
val Gray200: Color = Color(0xFFE0E0E0)
val Gray300: Color = Color(0xFFCCCCCC)
val Gray400: Color = Color(0xFFADADAD)
val Gray500: Color = Color(0xFF999999)
val Gray600: Color = Color(0xFF686868)
val Gray700: Color = Color(0xFF555555)
val Gray800: Color = Color(0xFF444444)
val Gray900: Color = Color(0xFF222222)

/**
 * The app palette laid onto the theme's color roles; gray1 is the lightest gray, gray10 the darkest.
 */
fun defaultColors(): AppColors = AppColors(
    isLight = true,
    success = Green,
    successLight = PaleGreen,
    error = Red,
    errorBg = PaleRed,
    errorDark = DarkRed,
    warning = Orange,
    attention = Yellow,
    infoLink = Blue,
    infoLinkLight = PaleBlue,
    brand = Green,
    brandLight = LimeGreen,
    brandLighter = PaleLime,
    brandLightest = PaleGreen,
    transparent = TransparentWhite,
    timeTrackingOrange = Tangerine,
    timeTrackingOrangeDisabled = PaleOrange,
    timeTrackingGreen = BrightGreen,
    approvalGreen = LeafGreen,
    payrollGreen = Olive,
    payrollRed = Crimson,
    payrollOrange = BurntOrange,
    white = White,
    gray1 = Gray50,
    gray2 = Gray100,
    gray3 = Gray200,
    gray4 = Gray300,
    gray5 = Gray400,
    gray6 = Gray500,
    gray7 = Gray600,
    gray8 = Gray700,
    gray9 = Gray800,
    gray10 = Gray900,
    black = Black,
)
