package com.soldania.feature.document.capture.showcase

import android.os.Bundle
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.jalvevex.events.EventRelay
import app.fentenor.MireLiaStyles
import app.fentenor.DocumentCaptureViewModel
import app.fentenor.NavigationTargets
import app.event2.ScreenEvent
import app.extensions.lazyNone
import app.ids2.DimenIds
import app.ids2.StringIds
import app.resources.StringRes
import showcase.di.MireLiaCellFactory
import com.soldania.core.data.model.document.MireLiaConfig
import com.soldania.core.data.model.document.MireLiaShowcaseConfig
import com.soldania.feature.showcase.config.ShowcasePageConfig
import com.soldania.uikit.model.SectionType
import dagger.hilt.android.AndroidEntryPoint
import java.util.Optional
import javax.inject.Inject

@AndroidEntryPoint
class MireLiaShowcaseFragment :
    MireLiaShowcaseFragmentBase(),
    MireLiaShowcaseConfirmDialog.ConfirmListener {
    // region Injected Dependencies
    @Inject lateinit var showcaseConfigFactory: ShowcasePageConfig.ShowcasePageConfigBuilder
    @Inject lateinit var showcasePageBuilder: MireLiaCellFactory
    // endregion

    // region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bindTo(MireLiaStyles.showcase, viewModel2)
        binding.title = config.showcaseConfig?.cta
        // Only set when a dismiss CTA exists; otherwise the layout's subtitle stays.
        config.showcaseConfig?.dismissCta?.let { binding.subtitle = it }
        binding.firstButton.setOnClickListener { eventSink.onNext(ScreenEvent.ShowcaseCtaClick(config.id)) }
        binding.secondButton.setOnClickListener {
            eventSink.onNext(
                ScreenEvent.ShowcaseCtaSecondaryClickExt(
                    documentId = config.id,
                    secondCtaDismissing = config.showcaseConfig?.dismissCta != null,
                ),
            )
        }
        binding.root.contentDescription =
            getString(StringIds.stringClose, config.documentTypes.firstOrNull())
    }
    // endregion

    // region User Actions
    override fun onConfirmed() {
        // Same CTA event as the first button, with the flag set to true to mark it as confirmed
        // through the dialog.
        eventSink.onNext(ScreenEvent.ShowcaseCtaClick(config.id, true))
    }
    // endregion

    // region Navigation Properties
    private val args by lazyNone { MireLiaShowcaseFragmentArgs.fromBundle(arguments ?: Bundle()) }
    /**
     * Without a config in the arguments, falls back to the flow's first document. first() throws
     * if that list is empty.
     */
    private val config: MireLiaConfig by lazyNone { args.config ?: viewModel2.stateHolder.value.documents.first() }

    override fun getPageConfig(): Optional<ShowcasePageConfig> = configOptional.value

    /**
     * Built once. ofNullable turns a null factory result into an empty page config.
     */
    private val configOptional = lazyNone {
        config.showcaseConfig.let {
            Optional.ofNullable(
                showcaseConfigFactory(
                    background = DimenIds.dimenTextSize,
                    illustration = it?.illustrationKey ?: "",
                    primaryButton = StringRes.ctaText,
                    secondaryButton = if (config.isOptional) StringRes.skipText else null,
                    sections = showcasePageBuilder.build { fromConfig(it) },
                ),
            )
        }
    }
    // endregion

    // region Private Implementation
    private fun MireLiaCellFactory.CellBuilder.fromConfig(config: MireLiaShowcaseConfig?) {
        section(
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

    private val viewModel2: DocumentCaptureViewModel by hiltNavGraphViewModels(NavigationTargets.mireLiaFlow)
    // endregion
}
