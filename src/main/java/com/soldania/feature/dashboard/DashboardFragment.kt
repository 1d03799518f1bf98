/*
 * Shows the dashboard list, a collapsing app bar whose progress sets the primary button's label,
 * and a face-match floating button. Every user gesture is forwarded to the activity-scoped view
 * model as a DashboardAction through its dispatcher. onCreateView builds the themed view and the
 * recycler, and onViewCreated then binds the view model's item list and FAB status to the view
 * lifecycle. A fragment-result listener on the "mireLia" key posts any returned deep link and
 * requests a refresh. onPause and onResume report visibility, and onPause also turns an
 * ANIMATE_AND_HIDE status that is still current into SAVED.
 */
package com.soldania.feature.dashboard

import app.extensions.observeViewLifecycle
import actions.DashboardAction
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cache.ContextCache
import cache.ViewPoolCache
import cards.DashboardCardCell
import cell.CellItem
import celltype.CellType
import com.soldania.core.data.model.FabButtonStatus
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.worker.dashboard.CaptionedDashboardCard
import com.soldania.core.data.model.worker.dashboard.ClassicDashboardCard
import com.soldania.core.data.model.worker.dashboard.WorkerDashboardLightCard
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.feature.dashboard.databinding.FragmentDashboardBinding
import dashboard.DashboardViewModel
import dashboard.R
import decoration.ListItemDecoration
import delegates.autoCleared
import mirelia.DocCaptureResultHelper
import extensions.FabScrollListener
import extensions.animateShrink
import extensions.configureViewType
import extensions.prefillViewType
import extensions.viewLifecycleLazy
import com.soldania.R as IconsR
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Provider
import listadapter.ItemListAdapter
import listanimation.RecyclerAnimator
import listcell.ListCell
import motion.configureAppBar
import motion.setupFadeEffect
import com.soldania.R as StringsR
import text.TextSource
import timber.log.Timber

class DashboardFragment : BaseDashboardFragment(), CellItem.Listener {
    /**
     * activityViewModels shares this instance with the hosting activity, and the lambda reads
     * viewModelFactory only on first access, so injection must have run before the view model is
     * first touched.
     */
    private val viewModel: DashboardViewModel by activityViewModels { viewModelFactory }
    private var binding: FragmentDashboardBinding by autoCleared()
    /**
     * Created once per fragment instance, but attached to the button again in each onCreateView.
     */
    private val fabScrollListener = FabScrollListener()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var adapterLazy: Provider<ItemListAdapter>

    @Inject
    lateinit var contextCache: ContextCache

    @Inject
    lateinit var viewPoolCache: ViewPoolCache

    @Inject
    lateinit var docCaptureResultHelper: DocCaptureResultHelper

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var textSource: TextSource

    /**
     * A getter, not a stored value, so each dispatch asks the view model for its dispatcher again.
     */
    private val dashboardStateDispatcher get() = viewModel.dispatcher()

    private val adapter by viewLifecycleLazy { adapterLazy.get() }
    /**
     * Reads binding.recyclerDashboard when first accessed, so the first use must come after
     * binding holds the inflated view; 150L is passed as given.
     */
    private val recyclerAnimator by viewLifecycleLazy {
        RecyclerAnimator(binding.recyclerDashboard, 150L)
    }

    /**
     * Disposed in onDestroyView; in RxJava a disposed CompositeDisposable immediately disposes
     * anything added to it later.
     */
    private val disposables = CompositeDisposable()

    // last status received from the view model, checked again in onPause
    private var currentFabStatus: FabButtonStatus? = null

    /**
     * A function object with the (requestKey, result) shape that setFragmentResultListener
     * expects, so it can be passed straight in as the listener.
     */
    private class DocCaptureResultHandler(
        private val fragment: Fragment,
        private val dashboard: DashboardFragment,
    ) : (String, Bundle) -> Unit {
        override fun invoke(
            requestKey: String,
            result: Bundle,
        ) {
            Timber.d("fragmentResult: %s", result)
            // runCatching drops any exception from reading the bundle, posting the link or
            // dispatching, without logging it; if posting the deep link throws, Refresh is not
            // dispatched either.
            runCatching {
                // On API 33 and later the typed getter is used; on older versions the untyped
                // value goes through a safe cast, so a value of another type becomes null instead
                // of throwing.
                val deeplink =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.getParcelable("deeplink", DeepLink::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        result.getParcelable<Parcelable>("deeplink") as? DeepLink
                    }

                val listDocument =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.getParcelableArrayList(
                            "mireLiaFlowDocListResult",
                            Document::class.java,
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        result.getParcelableArrayList<Document>("mireLiaFlowDocListResult")
                    }

                // we don't have deeplink - do nothing
                deeplink?.let { dashboard.navigationStream.postDeepLink(deeplink) }
                // Dispatched whether or not a deep link came back, so every capture result reloads
                // the dashboard.
                dashboard.dashboardStateDispatcher.dispatch(DashboardAction.Refresh)
            }
        }
    }

    private class DocCaptureObserver(
        private val helper: DocCaptureResultHelper,
        private val fragment: Fragment,
        private val dashboard: DashboardFragment,
    ) : DefaultLifecycleObserver {
        /**
         * Runs when the observed lifecycle reaches CREATED, registering the handler on the
         * fragment's own result channel.
         */
        override fun onCreate(owner: LifecycleOwner) {
            Timber.d("setMireLiaResultListener(%s)", fragment::class.java.name)
            // Listens under the "mireLia" key; a result posted with any other key never reaches
            // this handler.
            fragment.setFragmentResultListener("mireLia", DocCaptureResultHandler(fragment, dashboard))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is passed twice: once as the Fragment that owns the result listener, and
        // once as the dashboard whose navigation stream and dispatcher the handler uses.
        DocCaptureObserver(docCaptureResultHelper, this, this).also { observeViewLifecycle(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout is inflated through a clone of the inflater that carries
        // R.style.Theme_Dashboard, so the fragment's views get that theme whatever the activity
        // theme is.
        val contextThemeWrapper =
            contextCache.themedContext(
                requireContext(),
                R.style.Theme_Dashboard,
            )
        val inflaterThemed = inflater.cloneInContext(contextThemeWrapper)

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding =
            DataBindingUtil
                .inflate<FragmentDashboardBinding>(
                    inflaterThemed,
                    R.layout.fragment_dashboard,
                    container,
                    false,
                ).apply {
                    // Data-bound expressions follow the view lifecycle rather than the fragment,
                    // so they stop updating once the view is destroyed.
                    lifecycleOwner = viewLifecycleOwner
                    setViewModel(this@DashboardFragment.viewModel)
                    btPrimary.setOnClickListener { onPrimaryButtonClick(it) }
                    btFaceMatch.setOnClickListener { onFabClick(it) }
                    refreshLayout.setOnRefreshListener { onRefresh() }
                    recyclerDashboard.apply {
                        setHasFixedSize(true)
                        adapter = this@DashboardFragment.adapter
                        // The pool comes from viewPoolCache keyed by the theme resource id, and
                        // configureViewPool is handed over as the setup callback.
                        setRecycledViewPool(
                            viewPoolCache.get(
                                contextThemeWrapper.themeResId,
                                ::configureViewPool,
                            ),
                        )
                        // The button is attached before the listener is registered, so scroll
                        // events always have a target.
                        fabScrollListener.attach(btFaceMatch)
                        addOnScrollListener(fabScrollListener)
                        addItemDecoration(ListItemDecoration(contextThemeWrapper))
                    }
                    // Collapse progress drives updateTitleText, and the finish callback resets the
                    // label to its start text.
                    rootLayout.configureAppBar(
                        finalState = R.id.collapsed,
                        onProgressChange = ::updateTitleText,
                        onAppBarFinished = ::resetTitleText,
                    )
                    recyclerDashboard.setupFadeEffect(::updateMotionProgress)
                }
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The items LiveData is observed by the animator's bound observer rather than by
        // submitting to the adapter directly.
        viewModel.items().observe(viewLifecycleOwner, recyclerAnimator.bind(adapter))
        viewModel
            .fabStatus()
            .observe(viewLifecycleOwner) { handleFabStatus(it) }
    }

    private fun updateMotionProgress(progress: Float) {
        // Обновляем progress только если он изменился.
        if (binding.rootLayout.progress != progress) {
            binding.rootLayout.progress = progress
            // Once the motion layout reaches R.id.end, the label is forced to the end text
            // regardless of the 0.30 threshold in updateTitleText.
            if (binding.rootLayout.currentState == R.id.end) {
                binding.btPrimary.text = textSource.getString(StringsR.string.dashboard_primary_button_end)
            }
        }
    }

    override fun onPause() {
        dashboardStateDispatcher.dispatch(DashboardAction.VisibilityChanged(false))
        // If the shrink animation was still current when the screen paused, SAVED is dispatched,
        // for example: ANIMATE_AND_HIDE arrives, the user leaves before it ends, and the view
        // model records SAVED.
        if (currentFabStatus == FabButtonStatus.ANIMATE_AND_HIDE) {
            dashboardStateDispatcher.dispatch(DashboardAction.UpdateFabStatus(FabButtonStatus.SAVED))
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        dashboardStateDispatcher.dispatch(DashboardAction.VisibilityChanged(true))
    }

    override fun onDestroyView() {
        disposables.dispose()
        super.onDestroyView()
    }

    private fun handleFabStatus(status: FabButtonStatus) {
        // remembered so that onPause can react to an unfinished animation
        currentFabStatus = status
        // HIDDEN and SAVED both hide the button, and FORCE_SAVE leaves it as it is.
        when (status) {
            FabButtonStatus.HIDDEN, FabButtonStatus.SAVED -> {
                binding.btFaceMatch.hide()
            }

            FabButtonStatus.CAN_SAVE -> {
                binding.btFaceMatch.show()
            }

            // Runs a 400 ms shrink with the face-match icon and label, then reports the end to the
            // view model through onFaceMatchAnimationEnd.
            FabButtonStatus.ANIMATE_AND_HIDE ->
                binding.btFaceMatch.animateShrink(
                    src = IconsR.drawable.ic_face_match,
                    text = StringsR.string.face_match_button,
                    duration = 400L,
                ) { onFaceMatchAnimationEnd() }

            FabButtonStatus.FORCE_SAVE -> {
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPrimaryButtonClick(view: View) {
        dashboardStateDispatcher.dispatch(DashboardAction.PrimaryButtonClick)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onFabClick(view: View) {
        dashboardStateDispatcher.dispatch(DashboardAction.FabClick)
    }

    private fun onFaceMatchAnimationEnd() {
        dashboardStateDispatcher.dispatch(DashboardAction.FaceMatchAnimationEnd)
    }

    private fun onRefresh() {
        dashboardStateDispatcher.dispatch(DashboardAction.Refresh)
    }

    override fun onCellClick(item: CellItem) {
        item.payload().let {
            // The SHORTCUT type is checked before the payload, so a shortcut cell dispatches
            // ShortcutClick whatever its payload; otherwise the payload types are tried in order,
            // and an unmatched payload yields null, so nothing is dispatched.
            when {
                item.type() == CellType.SHORTCUT -> DashboardAction.ShortcutClick
                it is WorkerDashboardLightCard -> DashboardAction.LightCardClick(it)
                it is ClassicDashboardCard -> DashboardAction.ClassicCardClick(it)
                it is CaptionedDashboardCard -> DashboardAction.CaptionedCardClick(it)
                else -> null
            }.also { action ->
                action?.let(dashboardStateDispatcher::dispatch)
            }
        }
    }

    private fun updateTitleText(progress: Float) {
        // The 0.30 threshold is inclusive: progress 0.29 shows the start text and 0.30 shows the
        // end text.
        binding.btPrimary.text =
            if (progress >= 0.30f) {
                textSource.getString(StringsR.string.dashboard_primary_button_end)
            } else {
                textSource.getString(StringsR.string.dashboard_primary_button_start)
            }
    }

    private fun resetTitleText() {
        binding.btPrimary.text = textSource.getString(StringsR.string.dashboard_primary_button_start)
    }

    private fun configureViewPool(pool: RecyclerView.RecycledViewPool) {
        // The dashboard card view type is configured with the values 8 and 8, and the list cell
        // view type is prefilled with 4, both against recyclerDashboard.
        pool.configureViewType(
            binding.recyclerDashboard,
            DashboardCardCell.viewType(),
            8,
            8,
        )
        pool.prefillViewType(
            binding.recyclerDashboard,
            ListCell.viewType(),
            4,
        )
    }
}
