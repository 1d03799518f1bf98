/*
 * Renders a TitleCell as a Compose row. Title and TitleBig add their own vertical padding;
 * TitleBig also swaps the title typography through a composition local. Both then call
 * TitleCellWrapper, which reads the cell, turns its click flags into lambdas that report
 * RowEvent.IconEvent values through onEvent, and passes everything to TitleLayout. TitleLayout
 * builds a column with a header row and an optional description below it. The header row holds an
 * optional leading icon, the title, and a trailing group with an image and status text; TitleIcon
 * draws the leading icon, which can be big, animated or clickable.
 */
package app.cell

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.LabelLinks
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import app.tag.AtomDefaults
import app.tag.HyperlinkTextAtom
import app.tag.IconAtom
import app.tag.StatusAtom
import app.tag.TitleAtom
import app.tag.TitleDescriptionAtom
import app.ui.atoms.Atoms
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.ThemeLocalDefaults
import app.ui.atoms.body
import app.ui.atoms.caption
import app.ui.atoms.title
import app.ui.mapping.ImageDataWrappers
import app.ui.row.RowItem.RowEvent
import app.ui.row.TitleCell
import app.ui.tokens.SpacingTokens
import uikit.modifier.CellHost
import uikit.modifier.cellModifier

/**
 * Title cell with extra space above and below.
 */
@Composable
fun Title(
    cell: TitleCell,
    modifier: Modifier = Modifier,
    onEvent: (TitleCell, RowEvent) -> Unit,
) {
    // The 16dp top and 12dp bottom padding go on the caller's modifier before TitleCellWrapper
    // adds the cell modifier and TitleLayout adds content padding, so this spacing sits outside
    // both.
    TitleCellWrapper(
        cell = cell,
        modifier = modifier.padding(top = 16.dp, bottom = 12.dp),
        onEvent = onEvent
    )
}

/**
 * Title cell drawn with the atoms of [TitleBigAtomsProvider].
 */
@Composable
fun TitleBig(
    cell: TitleCell,
    modifier: Modifier = Modifier,
    onEvent: (TitleCell, RowEvent) -> Unit,
) {

    // The wrapper must be composed inside the provider so that its title and description atoms
    // read the overridden atoms. The modifier it receives carries the provider's 8dp top and
    // bottom padding instead of Title's 16dp and 12dp.
    TitleBigAtomsProvider(modifier) {
        TitleCellWrapper(
            cell = cell,
            modifier = it,
            onEvent = onEvent
        )
    }
}

/**
 * Provides atoms whose title and title description use the title typography, and hands
 * [content] the modifier with vertical padding.
 */
@Composable
fun TitleBigAtomsProvider(
    modifier: Modifier = Modifier,
    content: @Composable (Modifier) -> Unit,
) {

    val baseAtoms: Atoms = ThemeAccessor.atoms
    // Only the style of each default config is replaced; every other setting of the default title
    // and title description configs is kept.
    val titleConfig = AtomDefaults.titleAtomConfig.copy(
        style = ThemeAccessor.typography.title
    )
    val titleDescriptionConfig = AtomDefaults.titleDescriptionAtomConfig.copy(
        style = ThemeAccessor.typography.body
    )
    // copy replaces just the title and titleDescription atoms, so every other atom in the theme
    // stays the same for the content.
    val customAtoms = baseAtoms.copy(
        title = baseAtoms.title + titleConfig,
        titleDescription = baseAtoms.titleDescription + titleDescriptionConfig
    )
    // The override applies only to composables called inside content; anything outside this block
    // still reads the theme's base atoms.
    CompositionLocalProvider(ThemeLocalDefaults.localAtoms provides customAtoms) {
        content.invoke(modifier.padding(top = 8.dp, bottom = 8.dp))
    }
}

/**
 * Maps TitleCell fields onto TitleLayout parameters as they are named here: isCentered becomes
 * isBreadCrumbs, isFullWidth becomes isSelected, actionIcon becomes data, and
 * leadingIconConfig.isBreadCrumbs becomes isLeadingIconAnimated. With no leadingIconConfig, there
 * is no leading icon, and the flags read false: not animated, not big, not clickable.
 */
@Composable
internal fun TitleCellWrapper(
    cell: TitleCell,
    modifier: Modifier = Modifier,
    onEvent: (TitleCell, RowEvent) -> Unit,
) {
    val wrap: RowBasicAccessibilityInfo? = cell.accessibilityInfo
    val titleInfo = cell.title
    val subTitleInfo = cell.status
    val descriptionInfo = cell.description
    val links = cell.descriptionLinks
    val isBreadCrumbs = cell.isCentered
    val image = cell.actionIcon
    val drawables: Int? = cell.leadingIconConfig?.leadingIconRes
    val isLeadingIconAnimated: Boolean = cell.leadingIconConfig?.isBreadCrumbs ?: false

    val isLeadingIconBig: Boolean = cell.leadingIconConfig?.isLeadingIconBig ?: false
    val isEnabled: Boolean = cell.isEnabled
    val isSelected: Boolean = cell.isFullWidth
    // The click lambda exists only when cell.isClickable is set. When it is null, TitleLayout adds
    // no clickable modifier or ripple to the trailing group. Each click reports the same cell with
    // RowEvent.IconEvent.ActionIcon.
    val onClick: (() -> Unit)? = if (cell.isClickable) {
        val wrapperOnEvent = onEvent
        val wrapperModel = cell
        val clickFn = { wrapperOnEvent.invoke(wrapperModel, RowEvent.IconEvent.ActionIcon) }
        clickFn
    } else {
        null
    }
    // The comparison with true treats a missing leadingIconConfig as not clickable. The lambda
    // reports LeadingIcon, but it only takes effect if leadingIconRes is non-null, because
    // TitleLayout draws no icon otherwise.
    val onLeadingIconClick: (() -> Unit)? = if (cell.leadingIconConfig?.isLeadingIconClickable == true) {
        val wrapperOnEvent = onEvent
        val wrapperModel = cell
        val leadingFn = { wrapperOnEvent.invoke(wrapperModel, RowEvent.IconEvent.LeadingIcon) }
        leadingFn
    } else {
        null
    }
    TitleLayout(
        title = titleInfo,
        modifier = modifier.cellModifier(wrap?.cell),
        subTitle = subTitleInfo,
        description = descriptionInfo,
        links = links,
        isBreadCrumbs = isBreadCrumbs,
        leadingIconRes = drawables,
        data = image,
        isLeadingIconAnimated = isLeadingIconAnimated,
        isLeadingIconBig = isLeadingIconBig,
        isEnabled = isEnabled,
        isSelected = isSelected,
        onClick = onClick,
        leadingIconClick = onLeadingIconClick,
        info = wrap
    )
}

/**
 * Lays out the header row and the description. isSelected decides whether parts take the remaining
 * width, and isBreadCrumbs, together with the other flags, decides whether the text is centered.
 */
@Composable
internal fun TitleLayout(
    title: CharSequence,
    modifier: Modifier = Modifier,
    subTitle: CharSequence? = null,
    description: CharSequence? = null,
    links: LabelLinks? = null,
    isBreadCrumbs: Boolean = false,
    @DrawableRes leadingIconRes: Int? = null,
    data: ImageData? = null,
    isLeadingIconAnimated: Boolean = false,
    isLeadingIconBig: Boolean = false,
    isEnabled: Boolean = true,
    isSelected: Boolean = true,
    onClick: (() -> Unit)? = null,
    leadingIconClick: (() -> Unit)? = null,
    info: RowBasicAccessibilityInfo? = null,
) {

    // An image or a subtitle is shown after the title.
    val hasTrailingContent = data != null || !subTitle.isNullOrEmpty()
    val spacings = ThemeAccessor.cells
    // The remembered source survives recomposition and is used only by the trailing group's
    // clickable.
    val interactionSource = remember { MutableInteractionSource() }

    // When disabled, only the end side of contentPadding is kept. It is resolved for the current
    // layout direction, so in right-to-left it lands on the left; the other three sides get no
    // padding.
    val containerModifier = if (isEnabled) {
        modifier.then(Modifier.padding(spacings.contentPadding))
    } else {
        modifier.then(
            Modifier.padding(end = spacings.contentPadding.calculateEndPadding(LocalLayoutDirection.current))
        )
    }

    // The 8dp spacing separates the header row from the description. It only shows when a
    // description is drawn.
    Column(
        modifier = containerModifier,
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // An empty title skips the whole inner row, including the leading icon, even when
            // leadingIconRes is set.
            if (title.isNotEmpty()) {
                // With isSelected, the title row fills the remaining width, which pushes the
                // trailing group to the end. Without it, the row only wraps its content.
                val weightModifier = Modifier.then(if (isSelected) Modifier.weight(1f, fill = true) else Modifier)
                // The 8dp gap before the trailing group is added only when an image or a non-empty
                // subtitle will appear there.
                val titleRowModifier =
                    weightModifier.then(if (hasTrailingContent) Modifier.padding(end = 8.dp) else Modifier)
                Row(
                    modifier = titleRowModifier,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (leadingIconRes != null) {
                        TitleIcon(
                            leadingIconRes = leadingIconRes,
                            isAnimated = isLeadingIconAnimated,
                            isBig = isLeadingIconBig,
                            atom = info?.pictoComposed to info?.picto,
                            listener = leadingIconClick,
                        )
                    }
                    // Alignment is Center only when isBreadCrumbs and isSelected are both true and
                    // there is no trailing content. For example, with isBreadCrumbs and isSelected
                    // true, no image and an empty subtitle, the title is centered; a subtitle such
                    // as "New" makes the alignment null.
                    TitleAtom(
                        title,
                        Modifier.wrapContentWidth()
                            .then(if (isSelected) Modifier.weight(1f, fill = true) else Modifier)
                            .then(CellHost.withCell(Modifier, info?.titleComposed, info?.headerPageTitle)),
                        if (isBreadCrumbs && !hasTrailingContent && isSelected) TextAlign.Center else null,
                    )
                }
            }

            // This group is always composed, even when it is empty. A single clickable with an
            // unbounded ripple covers the image and the status text together.
            Row(
                modifier = Modifier
                    .then(
                        if (onClick != null) {
                            Modifier.clickable(
                                interactionSource = interactionSource,
                                indication = ripple(bounded = false),
                                onClick = onClick,
                            )
                        } else {
                            Modifier
                        }
                    )
                    .then(CellHost.withCell(Modifier, info?.actionComposed, info?.action)),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (data != null) {
                    // The image is tinted with the secondary text color from the default picto
                    // config.
                    IconAtom(
                        wrapper = ImageDataWrappers.wrap(data),
                        config = AtomDefaults.pictoAtomConfig.copy(color = ThemeAccessor.colors.textColorSecondary),
                    )
                }
                if (!subTitle.isNullOrEmpty()) {
                    // The status config's style is merged with a caption style in the secondary
                    // text color.
                    StatusAtom(
                        text = subTitle,
                        style = AtomDefaults.statusAtomConfig.mergeStyle(
                            ThemeAccessor.typography.caption.copy(color = ThemeAccessor.colors.textColorSecondary)
                        ),
                    )
                }
            }
        }

        if (!description.isNullOrEmpty()) {
            Row {
                // Links switch the description to the hyperlink atom, which takes the link text
                // and hyperlinks from LabelLinks. This branch passes no alignment.
                if (links != null) {
                    HyperlinkTextAtom(
                        description,
                        links.linkText,
                        links.hyperlinks,
                        CellHost.withCell(Modifier, null, info?.subLabel)
                            .then(if (isSelected) Modifier.weight(1f, fill = true) else Modifier),
                    )
                } else {
                    val descriptionModifier = CellHost.withCell(Modifier, null, info?.subLabel)
                        .then(if (isSelected) Modifier.weight(1f, fill = true) else Modifier)
                    // Unlike the title, the plain description is centered whenever isBreadCrumbs
                    // and isSelected are both true, even if there is trailing content in the
                    // header.
                    TitleDescriptionAtom(
                        description,
                        descriptionModifier,
                        if (isBreadCrumbs && isSelected) TextAlign.Center else null,
                    )
                }
            }
        }
    }
}

/**
 * atom is split into its first and second values for CellHost.withCell; a null pair passes null
 * for both.
 */
@Composable
internal fun TitleIcon(
    leadingIconRes: Int,
    isAnimated: Boolean,
    isBig: Boolean,
    atom: Pair<Pair<*, *>?, Int?>?,
    listener: (() -> Unit)?,
    modifier: Modifier = Modifier
) {

    // A separate source from TitleLayout's, so the ripples of the icon and the trailing group are
    // tracked apart.
    val interactionSource = remember { MutableInteractionSource() }
    // Moves the icon back and forth horizontally while it is animated.
    val transition = rememberInfiniteTransition(label = "AnimateLeadingIcon")
    // The offset goes from 0 to 10 in 600ms and then back, so a full back-and-forth takes 1200ms.
    // It is applied as translationX, which is in pixels, and is used only when isAnimated is true.
    val iconOffset by transition.animateFloat(
        initialValue = 0f,
        targetValue = 10f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 600,
                easing = CubicBezierEasing(0.7f, 0f, 0.84f, 0f)
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "AnimateLeadingIconRepeatable"
    )
    val drawableMapper =
        ImageDataWrappers.wrap(ImageData.fromResourceId(leadingIconRes))

    // Because the size comes before the padding in the chain, the end padding falls inside the
    // fixed big size rather than adding to it.
    val contentDescriptionAtom = modifier.then(
        if (isBig) Modifier.size(SpacingTokens.leadingIconBigSize) else Modifier
    )

    // The translation moves only the drawing, not the layout, so the title next to the icon does
    // not shift. The animated icon gets 6dp of end padding; the static one gets 12dp.
    val leadingIconSize = if (isAnimated) {
        contentDescriptionAtom.then(
            Modifier
                .graphicsLayer(
                    translationX = iconOffset,
                    transformOrigin = TransformOrigin.Center
                )
                .padding(end = 6.dp)
        )
    } else {
        contentDescriptionAtom.then(Modifier.padding(end = 12.dp))
    }

    // clickable is added after the padding, so the end padding is not part of the clickable area.
    val rotatedModifier = if (listener != null) {
        leadingIconSize.then(
            Modifier.clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false),
                onClick = listener
            )
        )
    } else leadingIconSize.then(Modifier)
    val finalModifier =
        CellHost.withCell(
            rotatedModifier,
            atom?.first,
            atom?.second
        )
    // The icon gets the neutral accent color only when animated. The resource id is passed both
    // wrapped and as a raw id.
    IconAtom(
        wrapper = drawableMapper,
        modifier = finalModifier,
        color = if (isAnimated) {
            ThemeAccessor.colors.neutral.accent
        } else {
            Color.Unspecified
        },
        iconResId = leadingIconRes
    )
}
