package ds.mapper

import com.soldania.core.data.model.ds.DSBlocInfoAction
import com.soldania.feature.network.data.model.ds.DSBlocInfoActionOutput
import format.LoggedMapper

class DSBlocInfoActionMapper : LoggedMapper<DSBlocInfoActionOutput, DSBlocInfoAction> {
    override fun map(t: DSBlocInfoActionOutput): DSBlocInfoAction {
        // The action keeps only the link's value string, not the whole link output.
        return DSBlocInfoAction(
            type = t.type,
            title = t.title,
            link = t.link.value
        )
    }
}
