package page

import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.resources3.createSwipeRefreshPage

/**
 * The finance tab's page: [header] above the cells of [pageState], pulled down to refresh (which
 * calls [onErrorClick], the screen's reload). [progress] is the pull indicator's state.
 * [stackFromEnd] and [stringRes] are taken as the screen passes them; the swipe-refresh layout has
 * no reversed stacking and no page label of its own.
 */
fun Fragment.createFinanceHomePage(
    header: @Composable () -> Unit,
    progress: LiveData<Boolean>,
    onErrorClick: () -> Unit,
    pageState: LiveData<List<Any>>,
    stackFromEnd: Boolean,
    stringRes: Int,
): View = createSwipeRefreshPage(
    toolbar = header,
    isRefreshing = progress,
    onRefresh = onErrorClick,
    content = pageState,
)
