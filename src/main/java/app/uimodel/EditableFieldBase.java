/*
 * Getter-only contract for an editable text field row: hint, leading and trailing icons, theme
 * colour, line limits, keyboard options and entered text, plus enabled, required, visible and
 * multiline states. It combines the RowItem, TextItem and LinkedItem contracts with these field
 * getters.
 */
package app.uimodel;

import com.soldania.core.data.model.ImageData;
import com.soldania.uikit.model.ThemeColor;
import com.soldania.uikit.model.cell.textfield.TextFieldKeyboardOptions;
import com.soldania.uikit.model.cell.textfield.TextFieldLineLimitsOption;

import app.ui.model.LinkedItem;
import app.ui.model.TextItem;
import app.ui.row.RowItem;

public interface EditableFieldBase extends RowItem, TextItem, LinkedItem {
    CharSequence getHint();

    boolean isMultiline();

    ImageData getTrailingIcon();

    ImageData getIcon();

    ThemeColor getThemeColor();

    boolean isEnabled();

    boolean isRequired();

    boolean isVisible();

    TextFieldLineLimitsOption getLineLimits();

    TextFieldKeyboardOptions getKeyboardOptions();

    CharSequence getInputText();
}
