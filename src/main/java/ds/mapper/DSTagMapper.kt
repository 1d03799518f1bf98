/*
 * Maps a network tag to DSTag; the color string must exactly match a TagColor constant name, or
 * valueOf throws.
 */
package ds.mapper

import com.soldania.core.data.model.ds.DSTag
import com.soldania.feature.network.data.model.ds.DSTagOutput
import format.LoggedMapper

class DSTagMapper : LoggedMapper<DSTagOutput, DSTag> {
    override fun map(t: DSTagOutput): DSTag {
        return DSTag(
            id = t.objectId,
            title = t.title,
            color = DSTag.TagColor.valueOf(t.color)
        )
    }
}
