package app.glide.painter

import com.bumptech.glide.n_2
import sizing.PixelSize
import sizing.isValidDimension
import unit.Constraints

/** Unbounded sides become [Int.MIN_VALUE]; returns null unless both sides are valid. */
fun toIntSizeOrNull(constraints: Constraints): PixelSize? {
  val width = if (constraints.hasBoundedWidth) {
    constraints.maxWidth
  } else {
    // Int.MIN_VALUE marks an unbounded side so that the validity check below rejects it.
    Int.MIN_VALUE
  }
  val height = if (constraints.hasBoundedHeight) {
    constraints.maxHeight
  } else {
    Int.MIN_VALUE
  }

  // Both sides must pass: a bounded width with an unbounded height gives null.
  return if (isValidDimension(width) && isValidDimension(height)) {
    PixelSize(width, height)
  } else {
    null
  }
}

fun isIntSizeValid(size: n_2<*>): Boolean {
  return isValidDimension(size.t()) && isValidDimension(size.s())
}

/**
 * Returns null unless both dimensions pass isIntSizeValid.
 */
fun toIntSize(size: n_2<*>): PixelSize? {
  return when {
    isIntSizeValid(size) -> PixelSize(size.t(), size.s())
    else -> null
  }
}
