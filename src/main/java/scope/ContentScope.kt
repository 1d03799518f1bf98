package scope

import androidx.compose.foundation.layout.RowScope

/**
 * The scope of a page's toolbar actions (the trailing content that composeui.contentView hands to
 * the toolbar row).
 */
typealias ContentScope = RowScope
