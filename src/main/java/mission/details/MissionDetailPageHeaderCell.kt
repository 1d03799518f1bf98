/*
 * Draws a centered header for a mission detail page: the status icon and status text in one row,
 * then the description, the sublabel and a blue tag. The theme atoms are overridden for this
 * subtree only, so the status text and the icon share one status color. Captions come from the
 * cell's accessibilityInfo, which may be null; in that case every caption and label passed is
 * null.
 */
package mission.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cell2.HeaderCell
import app.ui.accessibility.combinedClickAccessibilityModifier
import app.ui.accessibility.staticAccessibilityModifier
import app.ui.atom.ColoredTag
import app.ui.atom.LabelAtom
import app.ui.atom.StatusAtom
import app.ui.atom.SublabelAtom
import app.ui.atom.pictoAtom
import app.ui.icon.toIcon
import app.ui.picto.PictoStyle
import app.ui.theme.LocalAtoms
import app.ui.atoms.ThemeAccessor
import app.ui.theme.colors
import app.ui.theme.labelStyle
import app.ui.theme.statusStyle
import app.ui.theme.sublabelStyle
import com.soldania.uikit.model.ThemeColor

@Composable
fun MissionDetailPageHeaderCell(cell: HeaderCell, modifier: Modifier = Modifier) {
    val info = cell.accessibilityInfo
    // The foreground of the status theme color tints both the status text style and the picto
    // below, so the icon and the text always match.
    val statusColor = cell.statusThemeColor.colors().foreground

    // The overrides reach only composables inside this content lambda; atoms outside this cell
    // keep the theme defaults.
    CompositionLocalProvider(
        LocalAtoms provides ThemeAccessor.atoms.run {
            // Copies the theme atoms and merges typography styles into status, label and sublabel;
            // tags get 4 dp corners and a 24 dp height.
            copy(
                status = status.mergeStyle(
                    ThemeAccessor.typography.statusStyle.copy(
                        color = statusColor
                    )
                ),
                label = label.mergeStyle(ThemeAccessor.typography.labelStyle),
                sublabel = sublabel.mergeStyle(ThemeAccessor.typography.sublabelStyle),
                picto = picto.copy(tint = statusColor),
                tag = tag.copy(
                    shape = RoundedCornerShape(4.dp),
                    height = 24.dp,
                ),
            )
        }
    ) {
        // The two paddings stack: the theme's cell padding applies first, then 24 dp more on top
        // and bottom.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(ThemeAccessor.spacing.cellPadding)
                .padding(vertical = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The accessibility modifier sits on the Row, so the icon and the status text are
            // announced together as one element with the status label and caption.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                modifier = Modifier.combinedClickAccessibilityModifier(
                    label = info?.statusLabel,
                    customCaption = info?.statusCaption,
                )
            ) {
                pictoAtom(cell.statusIcon.toIcon(), style = PictoStyle.STATUS)
                // The text shown is whatever status.toString() returns.
                StatusAtom(cell.status.toString())
            }

            LabelAtom(
                text = cell.description,
                atomModifier = Modifier.fillMaxWidth()
                    .padding(top = 4.dp)
                    .staticAccessibilityModifier(info?.descriptionCaption),
                textAlign = TextAlign.Center,
            )

            SublabelAtom(
                text = cell.sublabel,
                atomModifier = Modifier.fillMaxWidth()
                    .staticAccessibilityModifier(info?.sublabelCaption),
                textAlign = TextAlign.Center,
            )

            // The tag always uses BLUE, whatever the status color is, and its 24 dp top gap is set
            // on the text modifier.
            ColoredTag(
                text = cell.type.toString(),
                colors = ThemeColor.BLUE.colors(),
                textModifier = Modifier.padding(top = 24.dp).combinedClickAccessibilityModifier(
                    label = info?.tagLabel,
                    customCaption = info?.tagCaption,
                )
            )
        }
    }
}
