/*
 * Shows a job offer page in a themed RecyclerView and forwards row taps, the city picked through
 * autocomplete, and the return from location settings to AuthJobOfferViewModel as
 * AuthJobOfferEvent values. The view model's pageLiveData supplies the row list, which is
 * submitted to an adapter obtained lazily from an injected dagger.Lazy. Row taps are routed by
 * payload type first, then by the row's indent id. The picked city arrives through the fragment
 * result API under the "autocomplete" request key.
 */
package com.soldania.feature.auth.joboffer

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.autocomplete.AutocompleteNavigator
import com.soldania.android.dialog.base.LocationNotEnabledDialog
import com.soldania.core.data.model.City
import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.feature.auth.R
import app.ui.binding5.ItemBaseBinding
import com.soldania.feature.autocomplete.AutocompleteResult
import dagger.hilt.android.AndroidEntryPoint
import ui.decoration.EdgeSpacingDecoration
import ui.decoration.HorizontalSpacingDecoration
import ui.decoration.VerticalSpacingDecoration
import app.extensions.lazyNone
import javax.inject.Inject
import app.talrara.AuthJobOfferViewModel
import jobofferevents.AuthJobOfferEvent
import app.ui.adapter.BinderListAdapter
import logging.Logger2
import app.ui.row.RowItem
import app.fragment.viewBinding

@AndroidEntryPoint
internal class AuthJobOfferFragment : JobOfferHiltFragment(), RowItem.RowEventDispatcher, LocationNotEnabledDialog.SettingsResultListener {

    private val viewModel by viewModels<AuthJobOfferViewModel>()
    private val eventSink get() = viewModel.uiEventStream

    @Inject
    lateinit var adapterLazy: dagger.Lazy<@JvmSuppressWildcards BinderListAdapter>

    @Inject
    lateinit var autocompleteHelper: AutocompleteNavigator

    private var binding: ItemBaseBinding by viewBinding()
    /**
     * The Dagger-provided adapter is fetched only on first use and the same instance is reused
     * afterwards.
     */
    private val adapter by lazyNone { adapterLazy.get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both the cloned inflater and the three spacing decorations get this themed context, so
        // the layout and the spacing follow AuthJobOfferTheme rather than the host's theme.
        val themedContext = ContextThemeWrapper(context, R.style.AuthJobOfferTheme)
        val cloneInflater = inflater.cloneInContext(themedContext)
        binding = DataBindingUtil.inflate<ItemBaseBinding>(cloneInflater, R.layout.fragment_auth_joboffer, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(viewModel)

            recyclerView.apply {
                // Tells RecyclerView that content changes do not change its own size, so it can
                // skip re-measuring itself.
                setHasFixedSize(true)
                addItemDecoration(HorizontalSpacingDecoration(themedContext))
                addItemDecoration(EdgeSpacingDecoration(themedContext))
                addItemDecoration(VerticalSpacingDecoration(themedContext, drawBottom = false))
                adapter = this@AuthJobOfferFragment.adapter
            }

            // The image and the label both send BackClick, so either acts as the back control.
            imageView.setOnClickListener {
                eventSink.send(AuthJobOfferEvent.BackClick)
            }

            labelView.setOnClickListener {
                eventSink.send(AuthJobOfferEvent.BackClick)
            }

            actionButton.setOnClickListener {
                eventSink.send(AuthJobOfferEvent.SettingsClick)
            }

        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each new row list goes to the adapter, and observing with viewLifecycleOwner stops
        // updates once the view is destroyed.
        viewModel.pageLiveData.observe(viewLifecycleOwner, adapter::submitList)
        // Fails early when the helper was not injected
        autocompleteHelper
        // The picked city comes back as an AutocompleteResult under the "result" key
        setFragmentResultListener("autocomplete") { _, result ->
            try {
                // API 33 added the typed getParcelable overload, and older versions use the
                // untyped one. A missing value throws at !!, and a non-AutocompleteResult throws
                // at the cast. Both are caught below, while a payload that is not a City is
                // silently ignored.
                val parcelable: Parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getParcelable("result", AutocompleteResult::class.java)!!
                } else {
                    result.getParcelable<Parcelable>("result")!!
                }
                ((parcelable as AutocompleteResult).payload as? City)?.let { city ->
                    eventSink.send(AuthJobOfferEvent.CityChanged(city))
                }
            } catch (exception: Exception) {
                // Any failure reading the result is logged instead of crashing the fragment.
                Logger2.error(exception)
            }
        }
    }

    override fun onClick(item: RowItem) {
        val payload = item.payload
        // A JobOffer payload takes priority over the indent checks. For example, a row carrying a
        // JobOffer with indent tag_sign_in still sends JobOfferClick.
        val event = when {
            payload is JobOffer -> AuthJobOfferEvent.JobOfferClick(payload)
            item.indent == R.id.tag_sign_in -> AuthJobOfferEvent.SignInClick
            item.indent == R.id.tag_continue -> AuthJobOfferEvent.ContinueClick
            item.indent == R.id.tag_need_help -> AuthJobOfferEvent.HelpClick
            else -> null
        }
        // Rows matching none of the cases send no event.
        event?.let { eventSink.send(it) }
    }

    /**
     * Forwards the settings listener callback to the view model as SettingsReturned.
     */
    override fun onSettingsResult() {
        eventSink.send(AuthJobOfferEvent.SettingsReturned)
    }

}
