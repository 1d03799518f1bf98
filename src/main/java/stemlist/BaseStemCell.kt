package stemlist

import app.ui.row.AbstractRowItem

/** The base of the stem list's cells: the row item base class under the name they use. */
typealias BaseStemCell = AbstractRowItem
