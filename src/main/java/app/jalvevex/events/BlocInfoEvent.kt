package app.jalvevex.events

import com.soldania.core.data.model.ds.DSBlocInfo

/**
 * Posted on the app-wide relay when an info bloc cell is tapped; the tooltip tracker follows its link.
 */
data class BlocInfoEvent(val info: DSBlocInfo)
