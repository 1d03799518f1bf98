/*
 * Converts a network CTA output into the core UiCta, copying the title as is and handing the
 * action to an injected converter.
 */
package mappers

import com.soldania.core.data.model.LinkAction
import com.soldania.core.data.model.ui.UiCta
import com.soldania.feature.network.data.model.LinkActionOutput
import com.soldania.feature.network.data.model.ui.UiCtaOutput
import format.LoggedMapper

internal class CtaOutputMapper(
    private val linKActionConverter: LoggedMapper<LinkActionOutput, LinkAction>
) : LoggedMapper<UiCtaOutput, UiCta> {

    /**
     * The action is not mapped here; it goes through the injected converter's invoke.
     */
    override fun format(t: UiCtaOutput): UiCta {
        return UiCta(
            title = t.title,
            action = linKActionConverter.invoke(t.action)
        )
    }

}
