/*
 * Getter-only contract for a text field row. It declares every getter of EditableFieldBase without
 * extending it, and adds a third text, clear, edit, focus and autocorrect switches, and a flag
 * that forces an error on empty input. getMaxLength returns a boxed Integer that may be null, so
 * callers must check it before unboxing.
 */
package app.uimodel;

import com.soldania.core.data.model.ImageData;
import com.soldania.uikit.model.ThemeColor;
import com.soldania.uikit.model.cell.textfield.TextFieldKeyboardOptions;
import com.soldania.uikit.model.cell.textfield.TextFieldLineLimitsOption;

import app.ui.model.LinkedItem;
import app.ui.model.TextItem;
import app.ui.row.RowItem;

public interface EditableFieldModel extends RowItem, TextItem, LinkedItem {
    Integer getMaxLength();

    CharSequence getHint();

    CharSequence getText3();

    boolean isErrorForcedWhenEmpty();

    boolean isMultiline();

    ImageData getTrailingIcon();

    ImageData getIcon();

    ThemeColor getThemeColor();

    boolean isClearable();

    boolean isEnabled();

    boolean isEditable();

    boolean isFocusable();

    boolean isRequired();

    boolean isVisible();

    TextFieldLineLimitsOption getLineLimits();

    TextFieldKeyboardOptions getKeyboardOptions();

    CharSequence getInputText();

    boolean isAutoCorrectEnabled();
}
