/*
 * Renders a page described by an injected optional ShowcasePageConfig. onCreateView inflates a
 * list layout, applying the config's theme if it has one, and fills texts and buttons from config
 * resources. It also submits an optional illustration cell followed by the config's content.
 * Button clicks are tracked first. Then, if the config names its own view model, a ShowcaseEvent
 * goes to DocCaptureViewModel's event stream; otherwise a NavigationEvent is posted. onViewCreated
 * observes the illustration asset and rebuilds the list on each emission, and dialog method picks
 * and row clicks feed events into the same stream.
 */
package com.soldania.feature.showcase

import app.ui.adapter.BinderListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.soldania.android.dialog.base.PickDocumentMethodDialog
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.tech.Tracker
import app.binding.ScreenBinding
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.showcase.config.ShowcasePageConfig
import com.soldania.uikit.model.cell.stem.PageIllustrationStemCell
import ui.decoration.EdgeSpacingDecoration
import app.fragment.viewBinding
import events.BackEvent
import events.FinishEvent
import events.ShowcaseEvent
import app.ids2.LayoutIds
import app.jalvevex.events.SkipEvent
import app.extensions.lazyNone
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import app.layouts.BR
import app.jalvevex.events.EventSink
import kotlin.jvm.optionals.getOrNull
import app.ui.row.RowItem
import app.layouts.ViewIds
import common.state.reporting.StateViewModel
import app.tracking.UsageTracker
import showcase.di.DocCaptureViewModel
import showcase.di.ShowcaseCallbacks
import dagger.Lazy
import java.util.Optional
import javax.inject.Inject

open class ShowcaseFragment : BaseShowcaseFragment(), PickDocumentMethodDialog.PickMethodListener,
    RowItem.RowEventDispatcher {
    /**
     * Read once from the injected Lazy on first access, so it must not be touched before
     * injection; subclasses may override it.
     */
    protected open val config: Optional<ShowcasePageConfig> by lazyNone { pageConfigLazy.get() }

    @Inject
    lateinit var pageConfigLazy: Lazy<Optional<ShowcasePageConfig>>

    @Inject
    lateinit var adapterLazy: Lazy<BinderListAdapter>

    protected val adapter by lazyNone {
        adapterLazy.get()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var usageTracker: UsageTracker

    private val viewModel by viewModels<DocCaptureViewModel>(factoryProducer = { viewModelFactory })

    /**
     * Built on first access, which happens in onCreateView; null when there is no config or it
     * names no view model class.
     */
    private val customViewModel by lazy { createViewModel() }

    protected var binding: ScreenBinding by viewBinding()
        private set

    private val loading = ObservableBoolean(false)

    private val eventSink: EventSink get() = viewModel.uiEventStream

    /**
     * The Hilt flag picks the fragment's default factory, otherwise the injected one. The instance
     * lives in this fragment's viewModelStore, so a recreated fragment gets the same view model
     * and onLoaded runs again with the new fragment's sink.
     */
    private fun createViewModel(): ViewModel? {
        val pageConfig = config.getOrNull() ?: return null

        val cls = pageConfig.viewModelClass ?: return null

        val factory = if (pageConfig.isHiltViewModel) {
            defaultViewModelProviderFactory
        } else {
            viewModelFactory
        }

        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras).get(cls as Class<ViewModel>).also {
            if (it is ShowcaseCallbacks) {
                it.onLoaded(eventSink)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        var newInflater = inflater

        // With no config, an empty View is returned and binding stays unset; pageKey is then null
        // too, so onViewCreated reaches nothing that needs binding.
        val pageConfig = this.config.getOrNull() ?: return View(context)

        val theme = pageConfig.theme

        // Cloning the inflater into a themed context makes the layout resolve its attributes from
        // that theme.
        if (theme != null) {
            val contextThemeWrapper = ContextThemeWrapper(context, theme)

            newInflater = inflater.cloneInContext(contextThemeWrapper)
        }

        binding = DataBindingUtil.inflate(
            newInflater,
            LayoutIds.fragmentShowcaseList,
            container,
            false
        )

        binding.lifecycleOwner = viewLifecycleOwner

        val toolbar = binding.toolbar
        toolbar.bindNavigationClicksWithFallback(navigationStream)
        toolbar.bindCloseButton(navigationStream)

        // This first access triggers createViewModel; only a StateViewModel is bound into the
        // layout.
        if (customViewModel is StateViewModel) {
            binding.setVariable(BR.viewModel, customViewModel)
        }

        binding.root.contentDescription = pageConfig.contentDescriptionRes?.let { getString(it) }
        // A missing resource becomes an empty string here, while contentDescription above stays
        // null.
        binding.setHint(pageConfig.termsRes?.let { getString(it) }.orEmpty())
        binding.setTitle(pageConfig.ctaRes?.let { getString(it) }.orEmpty())
        binding.setIsLoading(loading)
        binding.setSubtitle(pageConfig.ctaSecondaryRes?.let { getString(it) }.orEmpty())
        binding.setDescription(pageConfig.switchRes?.let { getString(it) }.orEmpty())

        val recyclerView = binding.itemsView

        val adapter = adapter

        // At this point imageData may still be null, so any illustration cell starts empty until
        // the observer in observeIllustration resubmits the list.
        adapter.submitList(buildItems().toMutableList())

        recyclerView.setAdapter(adapter)

        recyclerView.addItemDecoration(EdgeSpacingDecoration(recyclerView.context))

        binding.firstButton.setOnClickListener { onPrimaryClicked(pageConfig, it) }
        binding.secondButton.setOnClickListener { onSecondaryClicked(pageConfig, it) }

        // The display tracker fires once per view creation, not per resume.
        pageConfig.trackers?.display?.let { usageTracker.track(it) }

        return binding.root
    }

    private fun onPrimaryClicked(pageConfig: ShowcasePageConfig, view: View?) {
        handleAction(
            ShowcaseEvent.NextEvent,
            pageConfig.ctaTarget,
            pageConfig.trackers?.cta,
        )
    }

    private fun onSecondaryClicked(config: ShowcasePageConfig, view: View?) {
        handleAction(
            ShowcaseEvent.SecondaryEvent,
            config.ctaSecondaryTarget,
            config.trackers?.ctaSecondary,
        )
    }

    private fun handleAction(
        onNextEvent: ShowcaseEvent,
        navigationEvent: NavigationEvent?,
        tracker: Tracker?,
    ) {
        tracker?.let { usageTracker.track(it) }

        // With a custom view model, the configured navigation target is ignored and only the event
        // is sent; for example, the primary button sends NextEvent and posts nothing.
        if (customViewModel != null) {
            eventSink.send(onNextEvent)

            return
        }

        // With no target configured, NavigationEvent.close() is posted instead. Otherwise a copy
        // is posted, not the configured instance.
        navigationStream.postEvent(navigationEvent?.copy() ?: NavigationEvent.close())
    }

    /**
     * For a non-blank illustrationKey and content [a, null, b], the result is [illustration cell,
     * a, b]; with a blank key it is [a, b].
     */
    private fun buildItems(): List<Any> {
        return listOfNotNull(
            if (pageKey != null) {
                PageIllustrationStemCell(imageData)
            } else {
                null
            },
        ) + config.getOrNull()?.content.orEmpty().filterNotNull()
    }

    private var imageData: ImageData? = null

    /**
     * A null or blank key yields null, which drops the illustration cell and skips asset
     * observation.
     */
    private val pageKey get() = config.getOrNull()?.illustrationKey.takeUnless { it.isNullOrBlank() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeIllustration()
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops with the view. Each emission
     * replaces imageData, with null for an empty Optional, and resubmits the whole list.
     */
    open fun observeIllustration() {
        pageKey?.let { key ->
            viewModel.observeAsset(key).observe(viewLifecycleOwner) { asset ->
                imageData = asset.getOrNull()

                adapter.submitList(buildItems().toMutableList())
            }
        }
    }

    /**
     * The picker's methods map to events: first to BackEvent, second to SkipEvent, third to
     * FinishEvent.
     */
    override fun onSecondMethod() {
        eventSink.send(SkipEvent)
    }

    override fun onFirstMethod() {
        eventSink.send(BackEvent)
    }

    override fun onThirdMethod() {
        eventSink.send(FinishEvent)
    }

    /**
     * Only rows whose indent equals ViewIds.action send ItemClick; any other row click is dropped.
     */
    override fun onClick(item: RowItem) {
        when (item.indent) {
            ViewIds.action -> ShowcaseEvent.ItemClick

            else -> null
        }?.let { event ->
            eventSink.send(event)
        }
    }
}
