/*
 * Builds a DSBottomSheet from network output, copying title and description and resolving the icon
 * through Enum.valueOf, which throws for an unknown name.
 */
package ds.mapper

import com.soldania.core.data.model.ds.DSBottomSheet
import com.soldania.feature.network.data.model.ds.DSBottomSheetOutput
import format.LoggedMapper

class DSBottomSheetMapper : LoggedMapper<DSBottomSheetOutput, DSBottomSheet> {
    override fun map(t: DSBottomSheetOutput): DSBottomSheet {
        return DSBottomSheet(
            icon = DSBottomSheet.Icon.valueOf(t.icon),
            title = t.title,
            description = t.description
        )
    }
}
