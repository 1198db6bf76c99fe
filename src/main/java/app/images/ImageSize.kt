package app.images

/**
 * Square image sizes in dp. CUSTOM has no fixed size: the caller's modifier sizes the image.
 */
enum class ImageSize(val dimensions: Pair<Int, Int>) {
    SMALL(16 to 16),
    MEDIUM(24 to 24),
    LARGE(32 to 32),
    XLARGE(48 to 48),
    CUSTOM(0 to 0),
}

/**
 * Image sizes in dp (width to height) for the places an image sits in.
 */
enum class ImageDimensions(val dimensions: Pair<Int, Int>) {
    ROW(24 to 24),
    BUTTON(20 to 20),
}
