/*
 * Draws overlapping avatar images, and adds a "+N" badge when there are more photos than
 * maxVisible. Everything sits in one Box aligned to the start. Each avatar is pushed left by a
 * negative offset, in steps of two thirds of the avatar width. The badge, PlusCountView, stays
 * unshifted at the start. It shares the avatars' rounded clip and background, and uses
 * borderColor, which defaults to the company colour, for its ring and text.
 */
package app.notifications.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import app.bamboo.theme.AppLocals
import app.bamboo.theme.Dimens
import app.images.ImageSize
import app.images.avatarImage

import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.stores.CompanyStore

@Composable
fun StackedAvatarViewCompose(
    photoUrls: List<String>,
    maxVisible: Int,
    backgroundColor: Color = AppLocals.current.background,
    borderColor: Color = Color(CompanyStore.companyColor)
) {
    // Horizontal shift between neighbouring avatars: two thirds of the avatar width
    val overlapSize = ImageSize.XLARGE.dimensions.first * 2 / 3
    // maxVisible must be zero or more, because a negative count makes subList throw. For example,
    // 5 URLs with maxVisible 3 show 3 avatars and a badge of 2.
    val displayCount = minOf(photoUrls.size, maxVisible)
    val displayedPhotos = photoUrls.subList(0, displayCount)
    val showPlusCount = displayCount < photoUrls.size

    Box(contentAlignment = Alignment.CenterStart) {
        displayedPhotos.forEachIndexed { index, url ->
            if (url != null) {
                // With a badge, every avatar moves one extra step. If overlapSize is 40, indices
                // 0, 1 and 2 shift left by 40, 80 and 120 dp, which leaves the start free for the
                // badge. Without a badge, the first avatar stays at 0.
                val offsetValue = overlapSize * (index + if (showPlusCount) 1 else 0)
                // Its zIndex is the negative of its index, so earlier avatars are drawn above
                // later ones where they overlap.
                avatarImage(
                    url = url,
                    modifier = Modifier
                        .offset(x = -offsetValue.dp)
                        .clip(RoundedCornerShape(Dimens.gap12))
                        .background(backgroundColor)
                        .border(Dimens.spacing1, backgroundColor, RoundedCornerShape(Dimens.gap12))
                        .zIndex(-index.toFloat()),
                    imageSize = ImageSize.XLARGE
                )

            }
        }

        if (showPlusCount) {
            val remaining = photoUrls.size - displayCount
            PlusCountView(Modifier, remaining, backgroundColor, borderColor)
        }
    }
}

@Composable
private fun PlusCountView(modifier: Modifier, count: Int, backgroundColor: Color, borderColor: Color) {
    // Sized from the same XLARGE dimensions as the avatars, less spacing1 on each axis, with the
    // count text drawn in borderColor.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(Dimens.gap12))
            .width(ImageSize.XLARGE.dimensions.first.dp - Dimens.spacing1)
            .height(ImageSize.XLARGE.dimensions.second.dp - Dimens.spacing1)
            .background(backgroundColor)
            .border(Dimens.spacing1, backgroundColor, RoundedCornerShape(Dimens.gap12))
            .border(Dimens.spacing1 * 2, borderColor, RoundedCornerShape(Dimens.gap12)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(StringRes.plusCount, count),
            color = borderColor
        )
    }
}
