/*
 * Draws a cell with two side-by-side columns, each showing a round grey badge above a centered
 * sublabel. The entry point first swaps in restyled label, sublabel and action atoms through a
 * composition local, so the atoms drawn further down pick up the heading and caption text styles
 * and the medium icon size. Each config is then routed by its kind to either a text badge or an
 * icon badge. Both badge layouts take equal width through weight(1f). They also share the row's
 * maximum intrinsic height, which keeps the two columns the same height.
 */
package app.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res.drawables.DrawableResources
import app.tag.LabelAtom
import app.tag.ActionAtom
import app.tag.SublabelAtom
import app.ui.atoms.ThemeLocalDefaults
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.caption
import app.ui.atoms.heading
import app.ui.tokens.MediumIconSize
import com.soldania.uikit.model.ImageDataWrapper
import com.soldania.uikit.model.cell.CoinInfoCell

@Composable
fun CoinInfo(
    leftConfig: CoinInfoCell.Config,
    rightConfig: CoinInfoCell.Config,
    modifier: Modifier = Modifier
) {
    // The current atoms are read once so the override below copies and merges into them instead of
    // replacing the whole theme set.
    val atoms = ThemeAccessor.atoms

    // Restyle the text and icon atoms drawn inside the cell
    CompositionLocalProvider(
        ThemeLocalDefaults.localAtoms provides atoms.copy(
            label = atoms.label.mergeStyle(
                ThemeAccessor.typography.heading.copy(color = ThemeAccessor.colors.neutral.strong)
            ),
            sublabel = atoms.sublabel.mergeStyle(
                ThemeAccessor.typography.caption.copy(color = ThemeAccessor.colors.textColorSecondary)
            ),
            action = atoms.action.copy(size = MediumIconSize, color = ThemeAccessor.colors.neutral.strong)
        )
    ) {
        // IntrinsicSize.Max together with each column's fillMaxHeight makes both columns as tall
        // as the taller one. The two padding calls stack, adding 24dp on top and 16dp at the
        // bottom to the theme's content padding.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(ThemeAccessor.cells.contentPadding)
                .padding(top = 24.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Left goes first and right second, with each taking weight 1f, so the two split the
            // width evenly around the 24dp gap.
            CoinInfoItem(leftConfig)
            CoinInfoItem(rightConfig)
        }
    }
}

/**
 * Convenience overload that unpacks the cell's two configs and forwards them unchanged.
 */
@Composable
fun CoinInfo(
    cell: CoinInfoCell, modifier: Modifier = Modifier
) {
    CoinInfo(cell.leftConfig, cell.rightConfig, modifier)
}

@Composable
fun RowScope.CoinInfoItem(
    config: CoinInfoCell.Config
) {
    // A LabelConfig becomes a text badge, while an IconConfig's icon is wrapped in
    // ImageDataWrapper for the icon badge.
    when (config) {
        is CoinInfoCell.Config.LabelConfig -> {
            CoinInfoItemLabel(config.label, config.sublabel)
        }

        is CoinInfoCell.Config.IconConfig -> {
            CoinInfoItemIcon(ImageDataWrapper(config.icon), config.sublabel)
        }
    }
}

/**
 * The RowScope receiver is what allows weight(1f), so this can only be called inside a Row.
 */
@Composable
fun RowScope.CoinInfoItemIcon(
    icon: ImageDataWrapper, sublabel: CharSequence, modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
            .weight(1f)
            .fillMaxHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Fixed 56dp circle, and the icon inside is sized by the overridden action atom
        // (MediumIconSize).
        Box(
            modifier = Modifier
                .size(56.dp)
                .background(ThemeAccessor.colors.grey.light, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The placeholder drawable is passed as iconResId alongside the wrapped icon.
            ActionAtom(icon, iconResId = DrawableResources.imagePlaceholder)
        }
        SublabelAtom(text = sublabel, textAlign = TextAlign.Center)
    }
}

@Composable
fun RowScope.CoinInfoItemLabel(
    label: CharSequence, sublabel: CharSequence, modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
            .weight(1f)
            .fillMaxHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Minimum width of 56dp matches the icon badge. Labels longer than two characters get 24dp
        // side padding: "BTC" (length 3) gets 24dp, while "5%" (length 2) gets 10dp. CircleShape
        // on a wider box renders as a pill.
        Box(
            modifier = Modifier
                .defaultMinSize(minWidth = 56.dp)
                .background(ThemeAccessor.colors.grey.light, CircleShape)
                .padding(horizontal = if (label.length > 2) 24.dp else 10.dp, vertical = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            LabelAtom(label)
        }
        SublabelAtom(text = sublabel, textAlign = TextAlign.Center)
    }
}
