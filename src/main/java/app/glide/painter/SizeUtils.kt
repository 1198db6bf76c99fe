/*
 * Converts Compose constraints and a Glide request's override dimensions into Glide Size values.
 * It returns null whenever either side fails Glide's isValidDimension check.
 */
@file:OptIn(com.bumptech.glide.integration.ktx.InternalGlideApi::class)

package app.glide.painter

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.ktx.Size
import com.bumptech.glide.util.Util.isValidDimension
import androidx.compose.ui.unit.Constraints

/** Unbounded sides become [Int.MIN_VALUE]; returns null unless both sides are valid. */
fun toIntSizeOrNull(constraints: Constraints): Size? {
  val width = if (constraints.hasBoundedWidth) {
    constraints.maxWidth
  } else {
    // Int.MIN_VALUE is Glide's original-size marker, which isValidDimension accepts.
    Int.MIN_VALUE
  }
  val height = if (constraints.hasBoundedHeight) {
    constraints.maxHeight
  } else {
    Int.MIN_VALUE
  }

  // A bounded side of 0 fails the check, so a zero-width constraint yields null.
  return if (isValidDimension(width) && isValidDimension(height)) {
    Size(width, height)
  } else {
    null
  }
}

fun isIntSizeValid(size: RequestBuilder<*>): Boolean {
  return isValidDimension(size.overrideWidth) && isValidDimension(size.overrideHeight)
}

fun toIntSize(size: RequestBuilder<*>): Size? {
  return when {
    // The override dimensions are copied only when both pass the check, otherwise null.
    isIntSizeValid(size) -> Size(size.overrideWidth, size.overrideHeight)
    else -> null
  }
}
