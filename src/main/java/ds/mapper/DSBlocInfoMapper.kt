/*
 * Converts a network bloc-info output into the core DSBlocInfo model. The severity serves both as
 * the model's severity and, through StatusMapper, as its picture resource. An optional action goes
 * through the injected action mapper.
 */
package ds.mapper

import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.ds.DSBlocInfoAction
import com.soldania.feature.network.data.model.ds.DSBlocInfoActionOutput
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import format.LoggedMapper
import app.strings.StringUtils

class DSBlocInfoMapper(
    private val actionConverter: LoggedMapper<DSBlocInfoActionOutput, DSBlocInfoAction>
) : LoggedMapper<DSBlocInfoOutput, DSBlocInfo> {
    override fun map(t: DSBlocInfoOutput): DSBlocInfo {
        val status = t.severity
        // A subtitle that StringUtils.isEmpty reports as empty is stored as null; any other value
        // passes through unchanged.
        val subTitle = t.subtitle.let { if (StringUtils.isEmpty(it)) null else it }
        return DSBlocInfo(
            id = t.objectId,
            title = t.title,
            subtitle = subTitle,
            severity = status,
            pictureRes = StatusMapper.mapStatus(status),
            action = t.action?.let { actionConverter(it) },
        )
    }

}
