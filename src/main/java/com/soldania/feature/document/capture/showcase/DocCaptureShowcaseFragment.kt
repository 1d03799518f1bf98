/*
 * Shows the showcase page of one document capture step and turns its buttons into screen events on
 * the capture view model, which is shared across the capture navigation graph. The document config
 * comes from the navigation arguments or, failing those, from the first document in the view model
 * state. That config feeds both the page config (illustration, CTA labels, instruction cells) and
 * every event payload. onConfirmed is called from the confirm dialog and emits the CTA click with
 * its second argument set to true.
 */
package com.soldania.feature.document.capture.showcase

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import app.jalvevex.events.EventRelay
import app.fentenor.DocCaptureStyles
import app.fentenor.DocumentCaptureViewModel
import app.fentenor.NavigationTargets
import app.event2.ScreenEvent
import app.extensions.lazyNone
import app.ids2.DimenIds
import app.ids2.StringIds
import app.resources.StringRes
import showcase.di.DocCaptureCellFactory
import com.soldania.core.data.model.document.DocCaptureConfig
import com.soldania.core.data.model.document.DocCaptureShowcaseConfig
import com.soldania.feature.showcase.config.ShowcasePageConfig
import com.soldania.uikit.model.SectionType
import dagger.hilt.android.AndroidEntryPoint
import java.util.Optional
import javax.inject.Inject

@AndroidEntryPoint
class DocCaptureShowcaseFragment :
    DocCaptureShowcaseFragmentBase(),
    DocCaptureShowcaseConfirmDialog.ConfirmListener {
    // region Injected Dependencies
    @Inject lateinit var showcaseConfigFactory: ShowcasePageConfig.ShowcasePageConfigBuilder
    @Inject lateinit var showcasePageBuilder: DocCaptureCellFactory
    // endregion

    // region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setVariable(DocCaptureStyles.showcase, viewModel2)
        // The title is the config's CTA text, or empty when there is no showcase config. The
        // subtitle on the next line is left untouched when dismissCta is null.
        binding.setTitle(docCaptureConfig.showcaseConfig?.cta.orEmpty())
        docCaptureConfig.showcaseConfig?.dismissCta?.let { binding.setSubtitle(it) }
        binding.firstButton.setOnClickListener { eventSink.onNext(ScreenEvent.ShowcaseCtaClick(docCaptureConfig.id)) }
        binding.secondButton.setOnClickListener {
            // forceSkip is true only when the showcase config has a dismiss CTA; a config without
            // showcaseConfig, or without dismissCta, sends false.
            eventSink.send(
                ScreenEvent.ShowcaseCtaSecondaryClick(
                    configId = docCaptureConfig.id,
                    forceSkip = docCaptureConfig.showcaseConfig?.dismissCta != null,
                ),
            )
        }
        binding.root.contentDescription =
            getString(StringIds.stringClose, docCaptureConfig.documentTypes.firstOrNull())
    }
    // endregion

    // region User Actions
    override fun onConfirmed() {
        eventSink.onNext(ScreenEvent.ShowcaseCtaClick(docCaptureConfig.id, true))
    }
    // endregion

    // region Navigation Properties
    private val args by lazyNone { DocCaptureShowcaseFragmentArgs.fromBundle(arguments ?: Bundle()) }
    /**
     * When the fragment has no arguments, args reads an empty Bundle, so config is null and the
     * first document of the shared state is used instead.
     */
    private val docCaptureConfig: DocCaptureConfig by lazyNone { args.config ?: viewModel2.stateHolder.value.documents.first() }

    override val config: Optional<ShowcasePageConfig> get() = configOptional.value

    private val configOptional = lazyNone {
        docCaptureConfig.showcaseConfig.let {
            // The Optional is empty when the builder returns null. The secondary CTA exists only
            // for optional documents. A missing showcase config gives an empty illustration key
            // and a page with a null title cell and no instruction cells.
            Optional.ofNullable(
                showcaseConfigFactory.build(
                    theme = DimenIds.dimenTextSize,
                    illustrationKey = it?.illustrationKey ?: "",
                    ctaRes = StringRes.ctaText,
                    ctaSecondaryRes = if (docCaptureConfig.optional) StringRes.skipText else null,
                    content = showcasePageBuilder.build { fromConfig(it) },
                ),
            )
        }
    }
    // endregion

    // region Private Implementation
    private fun DocCaptureCellFactory.CellBuilder.fromConfig(config: DocCaptureShowcaseConfig?) {
        buildSection(
            config?.run { titleCell(title, instructions.description) },
            sectionType = SectionType.RAW,
        ) {
            config?.instructions?.list?.forEach {
                cellFor(it)
            }
        }
    }

    private val eventSink: EventRelay
        get() = viewModel2.uiEventStream

    /**
     * Scoped to the capture navigation graph, so every fragment in that graph asking for it gets
     * the same instance and state.
     */
    private val viewModel2: DocumentCaptureViewModel by navGraphViewModels(NavigationTargets.docCaptureGraph) { defaultViewModelProviderFactory }
    // endregion
}
