/*
 * Row contract that exposes a selected label and value, a selectable switch, and an untyped list
 * of units.
 */
package app.uimodel;

import java.util.List;

import app.ui.model.LinkedItem;
import app.ui.model.TextItem;
import app.ui.row.RowItem;

public interface SelectableListModel extends RowItem, TextItem, LinkedItem {
    CharSequence getSelectedLabel();

    boolean isSelectable();

    String getSelectedValue();

    List getUnits();
}
