/*
 * Builds the outage page shown in OutageActivity's container. The view comes from
 * createOutagePage, which receives title and message strings looked up through the injected
 * TextSource by their StringRes keys.
 */
package com.soldania.feature.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.soldania.core.data.model.SoldaniaConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.resources3.createOutagePage
import resources.StringRes
import text.TextSource

/**
 * @see OutageActivity
 */
@AndroidEntryPoint
class OutageFragment : BaseOutageFragment() {

    @Inject
    lateinit var config: SoldaniaConfig

    @Inject
    lateinit var textSource: TextSource

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new page is built on each onCreateView call, so both strings are fetched again
        // whenever the view is recreated, for example after a configuration change.
        return createOutagePage(
            title = textSource.getString(StringRes.outageTitle),
            description = textSource.getString(StringRes.outageMessage)
        )
    }
}
