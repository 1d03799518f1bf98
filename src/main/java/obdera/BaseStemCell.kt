package obdera

import app.ui.row.AbstractRowItem

/**
 * The base of the stem cells: the row item base class under the name the cells use.
 */
typealias BaseStemCell = AbstractRowItem
