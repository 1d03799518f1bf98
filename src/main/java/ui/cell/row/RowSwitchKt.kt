/*
 * Renders a row with a label, an optional sublabel, an optional leading picto and a trailing
 * switch, with an optional icon after the switch. RowSwitch maps a RowCell onto RowSwitchContent.
 * It turns switch toggles into ToggleEvent and row clicks into Click, and sends both through
 * onEvent with the same cell. RowSwitchContent fills the RowLayout slots and builds a modifier
 * chain that draws an outline only when its enabled flag is set. RowSwitchLarge wraps RowSwitch in
 * LargeRow with the cell's theme colors and a taller minimum height.
 */
package ui.cell.row

import accessibility.hostModifier
import accessibility.rowHostModifier
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import atoms.HyperlinkTextAtom
import atoms.SublabelAtom
import app.tag.TextAtom
import atoms.iconAtom
import atoms.pictoAtom
import cells.RowCell
import com.soldania.uikit.model.ImageDataWrapper
import com.soldania.uikit.model.LabelLinks
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import events.CellEvent
import mapping.wrap
import theme.AppTheme
import theme.colors
import tokens.LargeRowMinHeight
import tokens.RowMinHeight

/**
 * Row Switch - displays switch toggle on the right side
 */
@Composable
fun RowSwitchContent(
  button: ImageDataWrapper?,
  picto: Int?,
  label: CharSequence,
  links: LabelLinks?,
  sublabel: String?,
  checked: Boolean,
  enabled: Boolean,
  rightButton: ImageDataWrapper?,
  onCheckedChange: (Boolean) -> Unit,
  modifier: Modifier = Modifier,
  editMode: Boolean = rightButton != null,
  onClick: () -> Unit = {},
  accessibilityInfo: RowBasicAccessibilityInfo? = null,
) = RowLayout(
  enabled = editMode,
  modifier = modifier
    .defaultMinSize(minHeight = RowMinHeight)
    .padding(AppTheme.spacing.rowPadding)
    .padding(vertical = 8.dp)
    .then(
      // Outlined variant: the border color follows the checked state
      if (enabled) {
        // When enabled is true, the row gets a 1dp rounded border that uses the accent color while
        // checked and the outline color otherwise; the 12dp padding comes after the border, so the
        // content sits inside it.
        Modifier
          .border(
            width = 1.dp,
            color = if (checked) AppTheme.palette.accent.main else AppTheme.palette.outline,
            shape = RoundedCornerShape(8.dp),
          )
          .padding(12.dp)
      } else {
        // An empty Modifier leaves the chain unchanged, so a row that is not enabled gets neither
        // the border nor the inner padding.
        Modifier
      },
    )
    .rowHostModifier(accessibilityInfo?.row),
  onClick = onClick,
  interactive = true,
  icon = button?.let { wrapper ->
    {
      // This runs only when button is non-null; the two accessibility values are passed together
      // as one pair.
      pictoAtom(
        imageData = wrapper,
        picto = picto,
        itemAccessInfoComposed = accessibilityInfo?.itemListComposed to accessibilityInfo?.picto,
      )
    }
  },
  label = {
    if (links != null) {
      // Links take precedence over plain text, and here the label is converted to a String before
      // it is passed on.
      HyperlinkTextAtom(
        text = label.toString(),
        linkText = links.linkText,
        hyperlinks = links.hyperlinks,
        modifier = Modifier.hostModifier(accessibilityInfo?.label)
      )
    } else {
      // Without links, TextAtom receives the label as the original CharSequence.
      TextAtom(
        text = label,
        modifier = Modifier.hostModifier(accessibilityInfo?.label)
      )
    }

    sublabel?.let { sublabelText ->
      SublabelAtom(
        text = sublabelText,
        modifier = Modifier.hostModifier(
          accessibilityInfo?.subLabel,
        )
      )
    }
  },
  trailing = {
    Row(
      horizontalArrangement = if (rightButton != null) {
        // The 16dp gap is used only when a right button will follow the switch.
        Arrangement.spacedBy(16.dp)
      } else {
        Arrangement.Start
      },
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The value reported by the Switch is ignored and the callback always receives the negation
      // of the current checked state, so checked = true yields onCheckedChange(false). Keying
      // remember on checked rebuilds the lambda whenever the state changes, so it never negates a
      // stale value.
      val onSwitchChange = remember(onCheckedChange, checked) {
        { _: Boolean -> onCheckedChange(!checked) }
      }
      // The switch's accessibility info is a pair, and its first and second parts go in as
      // separate arguments.
      Switch(
        checked = checked,
        onCheckedChange = onSwitchChange,
        modifier = Modifier.hostModifier(
          accessibilityInfo?.switchInfo?.first,
          accessibilityInfo?.switchInfo?.second,
        ),
      )
      rightButton?.let { safeButton ->
        iconAtom(
          imageData = safeButton,
          itemAccessInfoComposed = accessibilityInfo?.action to accessibilityInfo?.pictoComposed
        )
      }
    }
  }
)

/**
 * The sublabel is converted to a String, and editMode comes from the cell instead of the
 * rightButton-based default. Both callbacks are remembered on onEvent and cell, so they are
 * rebuilt only when either one changes.
 */
@Composable
fun RowSwitch(
  cell: RowCell,
  onEvent: (RowCell, CellEvent) -> Unit,
  modifier: Modifier = Modifier
) = RowSwitchContent(
  button = cell.button.wrap(),
  picto = cell.picto,
  label = cell.label,
  links = cell.links,
  sublabel = cell.sublabel?.toString(),
  checked = cell.isChecked,
  enabled = cell.enabled,
  rightButton = cell.rightButton.wrap(),
  onCheckedChange = remember(onEvent, cell) {
    { newChecked -> onEvent(cell, CellEvent.RowEvent.ToggleEvent(newChecked)) }
  },
  modifier = modifier,
  editMode = cell.editMode,
  onClick = remember(onEvent, cell) {
    { onEvent(cell, CellEvent.RowEvent.Click) }
  },
  accessibilityInfo = cell.accessibilityInfo
)

/**
 * heightIn is appended to the caller's modifier, so LargeRowMinHeight applies alongside the
 * defaultMinSize of RowMinHeight set inside RowSwitchContent.
 */
@Composable
internal fun RowSwitchLarge(
  cell: RowCell,
  modifier: Modifier = Modifier,
  onEvent: (RowCell, CellEvent) -> Unit
) {
  // This is null when the cell has no themeColor, and LargeRow then receives null colors.
  val colors = cell.themeColor?.colors()
  LargeRow(
    colors = colors,
    content = {
      RowSwitch(
        cell = cell,
        onEvent = onEvent,
        modifier = modifier.heightIn(min = LargeRowMinHeight)
      )
    }
  )
}
