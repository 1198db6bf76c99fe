/*
 * Holds an app color palette as Compose snapshot state, so composables that read a color recompose
 * when it changes. Each constructor argument seeds one mutableStateOf-backed property. Role
 * properties such as primary or textPrimary are getters over those palette colors, so they follow
 * any update without storing anything themselves. copy builds an independent instance, and
 * updateFrom pushes another instance's values into an existing one, so readers holding the
 * existing object observe the change in place.
 */
package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Constructor parameters are plain values, not properties; each only supplies the initial value of
 * the same-named state property below.
 */
class AppColors(
    isLight: Boolean,
    success: Color,
    successLight: Color,
    error: Color,
    errorBg: Color,
    errorDark: Color,
    warning: Color,
    attention: Color,
    infoLink: Color,
    infoLinkLight: Color,
    brand: Color,
    brandLight: Color,
    brandLighter: Color,
    brandLightest: Color,
    transparent: Color,
    timeTrackingOrange: Color,
    timeTrackingOrangeDisabled: Color,
    timeTrackingGreen: Color,
    approvalGreen: Color,
    payrollGreen: Color,
    payrollRed: Color,
    payrollOrange: Color,
    white: Color,
    gray1: Color,
    gray2: Color,
    gray3: Color,
    gray4: Color,
    gray5: Color,
    gray6: Color,
    gray7: Color,
    gray8: Color,
    gray9: Color,
    gray10: Color,
    black: Color,
) {
    /**
     * Unlike every other property, isLight has a public setter, so callers can flip it directly
     * without calling updateFrom; the write is still observable state.
     */
    var isLight by mutableStateOf(isLight)
    var success by mutableStateOf(success)
        /**
         * Private setter: outside code can read this color but can change it only through
         * updateFrom, and the same holds for every palette color below.
         */
        private set
    var successLight by mutableStateOf(successLight)
        private set
    var error by mutableStateOf(error)
        private set
    var errorBg by mutableStateOf(errorBg)
        private set
    var errorDark by mutableStateOf(errorDark)
        private set
    var warning by mutableStateOf(warning)
        private set
    var attention by mutableStateOf(attention)
        private set
    var infoLink by mutableStateOf(infoLink)
        private set
    var infoLinkLight by mutableStateOf(infoLinkLight)
        private set
    var brand by mutableStateOf(brand)
        private set
    var brandLight by mutableStateOf(brandLight)
        private set
    var brandLighter by mutableStateOf(brandLighter)
        private set
    var brandLightest by mutableStateOf(brandLightest)
        private set
    var transparent by mutableStateOf(transparent)
        private set
    var timeTrackingOrange by mutableStateOf(timeTrackingOrange)
        private set
    var timeTrackingOrangeDisabled by mutableStateOf(timeTrackingOrangeDisabled)
        private set
    var timeTrackingGreen by mutableStateOf(timeTrackingGreen)
        private set
    var approvalGreen by mutableStateOf(approvalGreen)
        private set
    var payrollGreen by mutableStateOf(payrollGreen)
        private set
    var payrollRed by mutableStateOf(payrollRed)
        private set
    var payrollOrange by mutableStateOf(payrollOrange)
        private set
    var white by mutableStateOf(white)
        private set
    var gray1 by mutableStateOf(gray1)
        private set
    var gray2 by mutableStateOf(gray2)
        private set
    var gray3 by mutableStateOf(gray3)
        private set
    var gray4 by mutableStateOf(gray4)
        private set
    var gray5 by mutableStateOf(gray5)
        private set
    var gray6 by mutableStateOf(gray6)
        private set
    var gray7 by mutableStateOf(gray7)
        private set
    var gray8 by mutableStateOf(gray8)
        private set
    var gray9 by mutableStateOf(gray9)
        private set
    var gray10 by mutableStateOf(gray10)
        private set
    var black by mutableStateOf(black)
        private set

    // Role names the composables read, each backed by one of the palette colors above.
    val primary: Color get() = brand
    val onPrimary: Color get() = white
    val secondary: Color get() = brandLight
    val tertiary: Color get() = gray6
    /**
     * Several roles alias one palette entry: primary, accent and accentColor all read brand, and
     * onPrimary, background and backgroundColor all read white, so changing brand or white moves
     * every alias together.
     */
    val accent: Color get() = brand
    val accentColor: Color get() = brand
    val background: Color get() = white
    val backgroundColor: Color get() = white
    val surface: Color get() = gray1
    val surfaceHighlight: Color get() = gray2
    /**
     * strong and textPrimary both read gray10, and assistive and textSecondary both read gray7, so
     * each pair cannot be themed separately.
     */
    val strong: Color get() = gray10
    val neutral: Color get() = gray9
    val assistive: Color get() = gray7
    val subtle: Color get() = gray3
    val textPrimary: Color get() = gray10
    val textSecondary: Color get() = gray7
    val futureItemsBackgroundColorStart: Color get() = brandLightest
    /**
     * Recomputed on each read from the current brandLightest with only alpha replaced by 0.1, so
     * an opaque brandLightest gives the same RGB at 10% opacity as the end of the start/end pair.
     */
    val futureItemsBackgroundColorEnd: Color get() = brandLightest.copy(alpha = 0.1f)

    /**
     * Each parameter defaults to the current value, so copy(brand = x) returns an instance equal
     * to this one except for brand. The result owns new state objects, so later changes to either
     * instance do not reach the other.
     */
    fun copy(
        isLight: Boolean = this.isLight,
        success: Color = this.success,
        successLight: Color = this.successLight,
        error: Color = this.error,
        errorBg: Color = this.errorBg,
        errorDark: Color = this.errorDark,
        warning: Color = this.warning,
        attention: Color = this.attention,
        infoLink: Color = this.infoLink,
        infoLinkLight: Color = this.infoLinkLight,
        brand: Color = this.brand,
        brandLight: Color = this.brandLight,
        brandLighter: Color = this.brandLighter,
        brandLightest: Color = this.brandLightest,
        transparent: Color = this.transparent,
        timeTrackingOrange: Color = this.timeTrackingOrange,
        timeTrackingOrangeDisabled: Color = this.timeTrackingOrangeDisabled,
        timeTrackingGreen: Color = this.timeTrackingGreen,
        approvalGreen: Color = this.approvalGreen,
        payrollGreen: Color = this.payrollGreen,
        payrollRed: Color = this.payrollRed,
        payrollOrange: Color = this.payrollOrange,
        white: Color = this.white,
        gray1: Color = this.gray1,
        gray2: Color = this.gray2,
        gray3: Color = this.gray3,
        gray4: Color = this.gray4,
        gray5: Color = this.gray5,
        gray6: Color = this.gray6,
        gray7: Color = this.gray7,
        gray8: Color = this.gray8,
        gray9: Color = this.gray9,
        gray10: Color = this.gray10,
        black: Color = this.black
    ): AppColors {
        // Arguments are positional and must stay in constructor order; swapping two Color
        // parameters would still compile but assign the wrong colors.
        return AppColors(isLight, success, successLight, error, errorBg, errorDark, warning, attention, infoLink, infoLinkLight, brand, brandLight, brandLighter, brandLightest, transparent, timeTrackingOrange, timeTrackingOrangeDisabled, timeTrackingGreen, approvalGreen, payrollGreen, payrollRed, payrollOrange, white, gray1, gray2, gray3, gray4, gray5, gray6, gray7, gray8, gray9, gray10, black)
    }

    // Copies every value of [other] into this instance's observable state.
    fun updateFrom(other: AppColors) {
        // Fields are written one by one, each to its own state object; derived roles need no
        // copying because their getters read these fields. Any palette field added to the class
        // must also be added here, or it will stop following updates.
        isLight = other.isLight
        success = other.success
        successLight = other.successLight
        error = other.error
        errorBg = other.errorBg
        errorDark = other.errorDark
        warning = other.warning
        attention = other.attention
        infoLink = other.infoLink
        infoLinkLight = other.infoLinkLight
        brand = other.brand
        brandLight = other.brandLight
        brandLighter = other.brandLighter
        brandLightest = other.brandLightest
        transparent = other.transparent
        timeTrackingOrange = other.timeTrackingOrange
        timeTrackingOrangeDisabled = other.timeTrackingOrangeDisabled
        timeTrackingGreen = other.timeTrackingGreen
        approvalGreen = other.approvalGreen
        payrollGreen = other.payrollGreen
        payrollRed = other.payrollRed
        payrollOrange = other.payrollOrange
        white = other.white
        gray1 = other.gray1
        gray2 = other.gray2
        gray3 = other.gray3
        gray4 = other.gray4
        gray5 = other.gray5
        gray6 = other.gray6
        gray7 = other.gray7
        gray8 = other.gray8
        gray9 = other.gray9
        gray10 = other.gray10
        black = other.black
    }
}
