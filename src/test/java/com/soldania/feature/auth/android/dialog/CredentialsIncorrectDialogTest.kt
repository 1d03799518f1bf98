/*
 * Drives a credentials-incorrect dialog under Robolectric and checks which host callbacks its CTA
 * pair reaches, and separately checks how the showcase page builder lays out an animated page.
 * Both tests build the same cell-factory dependencies from a running host activity and pass them
 * to the page builders. The first test reads the dialog's private weak reference to reach its
 * fragment, so that read must come after show() has created the fragment.
 */
package com.soldania.feature.auth.android.dialog

import androidx.appcompat.app.AppCompatActivity
import app.cell3.StemCellFactory
import app.showcase4.ShowcaseDialogFragment
import app.text.format.CurrencyFormatter
import app.text.format.CurrencySignFormatter
import app.text.format.CurrencyWholeFormatter
import app.text.format.DurationFormatter
import app.text.format.IntegerFormatter
import app.text.format.PhoneNumberFormatter
import app.text.format.TimeFormatter
import app.text.format.TimeRangeFormatter
import app.text.format.TimeRangeListFormatter
import app.time.LocalizedDateFormats
import app.tracking.auth.SignInTracker
import app.ui.row.RowItem
import app.ui.row.TitleCell
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.feature.locale.LocaleFeaturesResolver
import com.soldania.feature.showcase.config.ShowcasePageConfig
import feedback.message.LogUsageTracker
import localization.LokaliseStringProvider
import java.lang.ref.WeakReference
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import row.CtaWithSecondaryCtaCell
import showcase.di.DocCaptureCellFactory
import strings.StringRes

@RunWith(RobolectricTestRunner::class)
class CredentialsIncorrectDialogTest {

    /**
     * Activity that is also the dialog's listener; it records each callback as a string so the
     * test can check both the calls and their order.
     */
    class Host : AppCompatActivity(), CredentialsIncorrectDialog.CredentialsIncorrectListener {
        val calls = mutableListOf<String>()
        override fun onRetry() {
            calls += "retry"
        }

        override fun onDismiss() {
            calls += "dismiss"
        }
    }

    @Test
    fun theCtaPairOfTheShownPageReachesTheHostAsRetryThenDismiss() {
        // setup() drives the activity through create, start and resume, so it can host a dialog
        // fragment.
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val dependencies = dependencies(host)
        val dialog = CredentialsIncorrectDialog(
            CtaPairPageBuilder(dependencies),
            ShowcasePageConfig.ShowcasePageConfigBuilder(DocCaptureCellFactory(dependencies)),
            SignInTracker(LogUsageTracker()),
        )

        // The looper is paused: the showcase fragment is created with its page and committed, not yet attached
        // (its list rendering is joined elsewhere).
        dialog.show(host)
        // The fragment is held only in a private WeakReference field of BaseAppDialog, read here
        // by reflection; the read fails if the field is renamed or not yet set.
        val fragment = BaseAppDialog::class.java.getDeclaredField("dialogRef")
            .apply { isAccessible = true }.get(dialog)
            .let { (it as WeakReference<*>).get() as ShowcaseDialogFragment }
        // single() fails the test unless the page holds exactly one CTA-pair cell.
        val ctaPair = fragment.pageConfig!!.content.filterIsInstance<CtaWithSecondaryCtaCell>().single()
        // The primary click is sent through the fragment and the secondary one through the dialog;
        // the expected list requires the first to end in onRetry and the second in onDismiss, in
        // that order.
        fragment.dispatch(ctaPair, RowItem.RowEvent.Click)
        dialog.dispatch(ctaPair, RowItem.RowEvent.SecondaryClick)

        assertEquals(listOf("retry", "dismiss"), host.calls)
    }

    @Test
    fun anAnimatedPageCentresItsTitleUnderTheAnimation() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = ShowcasePageConfig.ShowcasePageConfigBuilder(DocCaptureCellFactory(dependencies(host)))
            .buildAnimated(descriptionRes = StringRes.missing_content_error)

        // The animated page must hold exactly one title cell, and it must be centred.
        assertTrue(page.content.filterIsInstance<TitleCell>().single().isCentered)
    }

    /**
     * Every locale-aware formatter is tied to Locale.FRANCE. One duration formatter is shared by
     * the range formatter, and that range formatter feeds the range-list formatter.
     */
    private fun dependencies(host: Host): StemCellFactory.Dependencies {
        val textSource = LokaliseStringProvider(host)
        val locale = Locale.FRANCE
        val durations = DurationFormatter(textSource)
        val ranges = TimeRangeFormatter(textSource, durations)
        return StemCellFactory.Dependencies(
            host, textSource, LocalizedDateFormats(locale), IntegerFormatter(locale), PhoneNumberFormatter(locale),
            CurrencyFormatter(locale), CurrencySignFormatter(locale), CurrencyWholeFormatter(locale), TimeFormatter(locale),
            durations, ranges, TimeRangeListFormatter(ranges, textSource), LocaleFeaturesResolver(locale, false).resolve(),
        )
    }
}
