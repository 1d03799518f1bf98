package app.ui.row

import com.soldania.core.data.model.ImageData

/**
 * The cell that MapStemCell implements; its renderers read these members.
 */
interface MapItem : RowItem {
    val image: ImageData

    override val isChecked: Boolean?
        get() = null
}
