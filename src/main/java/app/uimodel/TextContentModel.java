/*
 * Row contract that carries a title, main text and description as CharSequences.
 */
package app.uimodel;

import app.ui.row.RowItem;

public interface TextContentModel extends RowItem {
    CharSequence getTitle();

    CharSequence getText();

    CharSequence getDescription();

}
