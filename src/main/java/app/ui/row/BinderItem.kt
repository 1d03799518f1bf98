package app.ui.row

/**
 * A row that wraps another row: it is listed as itself, but binders and view holders bind the
 * wrapped row.
 */
interface BinderItem : RowItem {
    val wrapped: RowItem
}
