package app.util

private const val BITS_TO_MASK_WITHOUT_SIGN = 0x01ffffffffL

fun cbrt(x: Float): Float {
    val xBits = x.toRawBits()

    // The sign and exponent value are the bits we want to guess.
    val guess = ((xBits.toLong() and BITS_TO_MASK_WITHOUT_SIGN) / 3L).toInt() + 709952852

    // two iterations of newton's method approximation
    var ret = Float.fromBits(guess)
    // Each Newton step for y³ = x is y -= (y - x / y²) / 3.
    ret -= 0.33333334f * (ret - x / (ret * ret))
    return ret - 0.33333334f * (ret - x / (ret * ret))
}

fun lerp(start: Float, stop: Float, fraction: Float): Float {
    // A fraction of 0 gives start and 1 gives stop; values outside 0..1 extrapolate.
    return start * (1 - fraction) + stop * fraction
}
