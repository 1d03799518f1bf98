/*
 * Renders a page illustration as a Material Card whose shape, padding, size ratio, border and
 * elevation come from flags. PageIllustrationCell copies a cell model's fields into
 * PageIllustrationFull. PageIllustrationFull builds the modifier chain and hands the image content
 * to a private composable. That composable shows a sublabel when there is no image but a non-empty
 * label; otherwise it loads the image through GlideImage, using options converted by
 * toImageParams. Tappable illustrations also get a zoom icon over the top-end corner.
 */
package app.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.tag.IconAtom
import app.tag.SublabelAtom
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.ImageDataWrapper
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.PageIllustrationImageOptions
import com.soldania.uikit.model.cell.PageIllustrationShadowType
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import app.res.drawables.DrawableResources
import app.ui.mapping.ImageDataWrappers
import palette.Grey
import uikit.modifier.cellModifier
import uikit.modifier.dashedBorder
import app.ui.row.PageIllustrationCell
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.colors

/**
 * Modifier order is outer to inner: cell modifier, optional content padding, aspect ratio or full
 * width, optional bottom padding, then border. With the default ratio and a 390dp-wide slot, the
 * card is about 390 / 2.3076923 ≈ 169dp tall.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun PageIllustrationFull(
    wrapper: ImageDataWrapper?,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    roundedBorder: Boolean = false,
    filled: Boolean = false,
    padded: Boolean = true,
    label: CharSequence? = null,
    shadowType: PageIllustrationShadowType = PageIllustrationShadowType.NONE,
    imageOptions: PageIllustrationImageOptions = PageIllustrationImageOptions(),
    contentRatio: Float? = 2.3076923f,
    tappable: Boolean = false,
    accessibilityInfo: RowBasicAccessibilityInfo? = null,
    onClick: () -> Unit = { noopCallback() },
) {
    // The same remembered shape is passed to both the border and the Card, so the outline and the
    // clip stay aligned. It is rebuilt only when roundedBorder changes.
    val shape: Shape =
        remember(roundedBorder) {
            if (roundedBorder) {
                RoundedCornerShape(8.dp)
            } else {
                RectangleShape
            }
        }

    // A null accessibilityInfo passes a null cell value to cellModifier.
    var cellModifier = modifier.cellModifier(accessibilityInfo?.cell)

    cellModifier =
        if (filled) {
            cellModifier.then(
                Modifier.padding(ThemeAccessor.cells.contentPadding),
            )
        } else {
            cellModifier.then(Modifier)
        }

    // A null ratio drops the height constraint, so the card takes full width and sizes its height
    // to the content.
    cellModifier =
        if (contentRatio != null) {
            cellModifier.then(Modifier.aspectRatio(contentRatio))
        } else {
            cellModifier.then(Modifier.fillMaxWidth())
        }

    cellModifier =
        if (padded) {
            // This padding comes after aspectRatio, so the 24dp sits inside the ratio box rather
            // than adding height. The border added later is drawn inside this padding, not around
            // it.
            cellModifier.then(Modifier.padding(bottom = 24.dp))
        } else {
            cellModifier.then(Modifier)
        }

    // Only Dashed and Solid border types draw an outline; any other type leaves the modifier
    // unchanged.
    val borderModifier =
        when (val border = imageOptions.borderType) {
            is PageIllustrationImageOptions.BorderType.Dashed -> {
                Modifier.dashedBorder(
                    width = 6.dp,
                    color = Grey,
                    shape = shape,
                )
            }

            is PageIllustrationImageOptions.BorderType.Solid -> {
                // GREY maps directly to the palette Grey; every other theme color uses the primary
                // shade of that color's scheme.
                val color =
                    if (border.color == ThemeColor.GREY) {
                        Grey
                    } else {
                        colors(border.color).primary
                    }
                Modifier.border(
                    width = border.width.dp,
                    color = color,
                    shape = shape,
                )
            }

            else -> {
                Modifier
            }
        }

    val finalModifier = cellModifier.then(borderModifier)

    // A non-tappable illustration gets an inert click handler
    val onClickAction: () -> Unit = if (tappable) onClick else remember { {} }

    // With enabled tied to tappable, the Card ignores clicks on non-tappable illustrations.
    // Elevation is 4dp only for the ELEVATION shadow type and 0dp otherwise.
    Card(
        onClick = onClickAction,
        modifier = finalModifier,
        enabled = tappable,
        shape = shape,
        elevation = (if (shadowType == PageIllustrationShadowType.ELEVATION) 4 else 0).dp,
    ) {
        // The zoom icon is shown exactly when the card is tappable.
        PageIllustrationImageContent(
            wrapper = wrapper,
            label = label,
            imageOptions = imageOptions,
            iconRes = iconRes,
            withIcon = tappable,
        )
    }
}

@Composable
public fun PageIllustrationCell(
    cell: PageIllustrationCell,
    modifier: Modifier = Modifier,
    onCellClick: (PageIllustrationCell) -> Unit = ::emptyCellAction,
) {
    // A null pageIllustration becomes a null wrapper, which lets emptyText appear as the label.
    // iconRes is null, so no preview placeholder is supplied.
    PageIllustrationFull(
        wrapper =
        cell
            .pageIllustration
            ?.let { data ->
                ImageDataWrappers
                    .wrap(data)
            },
        modifier = modifier,
        iconRes = null,
        roundedBorder = cell.isImageRounded,
        filled = cell.hasHorizontalPadding,
        padded = cell.hasBottomPadding,
        label = cell.emptyText,
        shadowType = cell.shadowType,
        imageOptions = cell.imageOptions,
        contentRatio = cell.aspectRatio,
        tappable = cell.isClickable,
        accessibilityInfo = null,
        onClick = {
            onCellClick.invoke(cell)
        },
    )
}

/**
 * Default click target that ignores the cell, so callers can omit onCellClick.
 */
private fun emptyCellAction(cell: PageIllustrationCell) {
}

@Composable
private fun PageIllustrationImageContent(
    wrapper: ImageDataWrapper?,
    label: CharSequence?,
    imageOptions: PageIllustrationImageOptions,
    iconRes: Int?,
    withIcon: Boolean,
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center,
    ) {
        // A blank or null label with no wrapper still falls through to GlideImage, whose model
        // then returns null.
        if (wrapper == null && label != null && label.isNotEmpty()) {
            SublabelAtom(label)
        } else {
            // The lambda is remembered per wrapper, so GlideImage receives the same model instance
            // across recompositions until the wrapper changes.
            val model =
                remember(wrapper) {
                    {
                        wrapper?.data
                    }
                }

            GlideImage(
                imageModel = model,
                modifier = Modifier,
                imageOptions = toImageParams(imageOptions),
                previewPlaceholder =
                iconRes?.let {
                    // This painter is only the landscapist preview placeholder; when iconRes is
                    // null, no placeholder is given.
                    painterResource(it)
                },
            )
        }

        // The icon is composed after the image, so it draws on top of it.
        if (withIcon) {
            PageIllustrationFullscreenIcon()
        }
    }
}

@Composable
public fun BoxScope.PageIllustrationFullscreenIcon(modifier: Modifier = Modifier) {
    // Padding before the background insets the translucent circle 8dp from the top and end edges.
    // The second padding leaves 8dp of circle around the icon.
    IconAtom(
        wrapper =
        ImageDataWrappers
            .wrap(ImageData.fromResource(DrawableResources.zoom_in)),
        color = ThemeAccessor.colors.neutral.onColor,
        modifier =
        modifier
            .padding(
                top = 8.dp,
                end = 8.dp,
            )
            .background(
                color =
                ThemeAccessor.colors.neutral.primary
                    .copy(alpha = 0.33f),
                shape = CircleShape,
            )
            .padding(8.dp)
            .align(Alignment.TopEnd),
        iconResId = DrawableResources.zoom_in,
    )
}

/**
 * Both when expressions are exhaustive over the option enums, so adding an alignment or scale
 * value requires a new branch here.
 */
private fun toImageParams(imageOptions: PageIllustrationImageOptions): ImageOptions =
    ImageOptions(
        alignment =
        when (imageOptions.alignment) {
            PageIllustrationImageOptions.Alignment.Center -> Alignment.Center
            PageIllustrationImageOptions.Alignment.TopCenter -> Alignment.TopCenter
            PageIllustrationImageOptions.Alignment.BottomCenter -> Alignment.BottomCenter
        },
        contentScale =
        when (imageOptions.contentScale) {
            PageIllustrationImageOptions.ContentScale.Crop -> ContentScale.Crop
            PageIllustrationImageOptions.ContentScale.Fit -> ContentScale.Fit
        },
    )

/**
 * Default onClick for PageIllustrationFull; it does nothing when called.
 */
private fun noopCallback() {
}
