package com.syrero.bamboodata.sharedUI.components

/**
 * How GradientSlider draws its value: ENPS shows the progress divided by 10 with milestone
 * separators, DEFAULT shows a percentage.
 */
enum class SliderPreset {
    DEFAULT,
    ENPS
}
