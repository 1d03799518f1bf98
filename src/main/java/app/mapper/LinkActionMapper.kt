/*
 * Copies a network link action's type and value unchanged into a LinkAction, with no validation or
 * conversion of either field.
 */
package app.mapper

import com.soldania.core.data.model.LinkAction
import com.soldania.feature.network.data.model.LinkActionOutput
import format.LoggedMapper

class LinkActionMapper : LoggedMapper<LinkActionOutput, LinkAction> {

    override fun format(output: LinkActionOutput): LinkAction {
        return LinkAction(
            type = output.type,
            value = output.value
        )
    }

}
