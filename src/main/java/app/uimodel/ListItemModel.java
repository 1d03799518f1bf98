/*
 * Row contract for an icon with a raw, untyped List of items and a visibility flag.
 */
package app.uimodel;

import com.soldania.core.data.model.ImageData;

import java.util.List;

import app.ui.model.TextItem;
import app.ui.row.RowItem;

public interface ListItemModel extends RowItem, TextItem {
    ImageData getIcon();

    List getItems();

    boolean isVisible();
}
