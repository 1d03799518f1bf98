/*
 * Turns clicks, toggles, picks and input actions on the job-offer filter screen into events posted
 * on the view model's UI event stream. It also feeds a city chosen on the autocomplete screen back
 * into that same stream. The screen is built with Compose: the toolbar, rows and page all come
 * from the view model's LiveData. This fragment is the row event dispatcher, so every handler ends
 * in dispatcher().post.
 */
package com.soldania.feature.joboffer.filter

import app.extensions.createBackAction
import strings.StringRes

import app.autocomplete.AutocompleteNavigator

import app.jalvevex.events.EventRelay
import app.joboffer.filter.JobOfferSearchViewModel
import app.joboffers.FilterStringIds
import cells.ScreenTheme as JobOfferTheme
import app.refresh.CityChangeEvent
import app.refresh.JobOfferFilterAnswer2.IsNewAnswer
import app.refresh.JobOfferFilterAnswer2.MissionTypeAnswer
import app.refresh.JobOfferFilterAnswer2.RadiusAnswer
import app.refresh.JobOfferFilterAnswer2.RequiredExperienceAnswer
import app.refresh.LocationChangeEvent
import app.refresh.ResetFilterEvent
import app.refresh.SearchSubmitEvent
import screen.createComposeScreen
import app.ui.compose.Toolbar
import app.ui.row.RowItem

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels

import com.soldania.core.data.model.City
import com.soldania.core.data.model.mission.job.JobOfferFilter.FilterValue
import com.soldania.core.data.model.mission.job.JobOfferMissionType
import com.soldania.core.data.model.mission.job.JobOfferRequiredExperience
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.autocomplete.AutocompleteResult

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import logging.Logger2

@AndroidEntryPoint
class JobOfferFilterFragment : JobOfferFilterFragmentBase(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var autocompleteHelper: AutocompleteNavigator

    @Inject
    lateinit var navigationStream: NavigationStream

    /**
     * The viewModels() delegate scopes one instance to this fragment, so the event stream, items,
     * page and toolbar cell data all come from the same object.
     */
    private val viewModel: JobOfferSearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading the lateinit property throws if injection has not happened yet.
        autocompleteHelper
        // The result bundle must hold an AutocompleteResult under "result". Only a City payload
        // produces a LocationChangeEvent, and any other payload is dropped. A missing entry throws
        // on the !!, and a wrong type fails the cast; both are caught and logged rather than
        // crashing the screen.
        setFragmentResultListener("autocomplete") { _, result ->
            try {
                // On API 33 and above the class-typed getParcelable overload is used, and older
                // versions fall back to the untyped call.
                val parcelable: Parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getParcelable("result", AutocompleteResult::class.java)!!
                } else {
                    result.getParcelable("result")!!
                }
                val city = (parcelable as AutocompleteResult).payload as? City
                city?.let {
                    dispatcher().post(LocationChangeEvent(it))
                }
            } catch (e: Exception) {
                Logger2.error(e)
            }
        }
    }

    /**
     * The toolbar's trailing cell comes from cellLiveData, and cellListener = this sends its
     * events to the same handlers as the rows.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeScreen(
        content = {
            val title = getString(StringRes.filter_title)

            Toolbar(
                title = title,
                onNavigationClick = navigationStream.createBackAction(),
                trailingLiveData = viewModel.cellLiveData,
                cellListener = this
            )
        },
        items = viewModel.itemsLiveData,
        page = viewModel.pageLiveData,
        theme = JobOfferTheme.FILTER
    )

    /**
     * Every row handler posts through this, so all filter changes reach the view model via
     * getUiEventStream().
     */
    private fun dispatcher(): EventRelay = viewModel.getUiEventStream()

    /**
     * A Location payload is checked first and wins over the indent. Otherwise the row's indent
     * selects reset or submit, and any other click does nothing.
     */
    override fun onClick(item: RowItem) {
        when (val payload: Any? = item.payload) {
            is FilterValue.Location -> dispatcher().post(CityChangeEvent(payload))
            else -> when (item.indent) {
                FilterStringIds.RESET -> dispatcher().post(ResetFilterEvent)
                FilterStringIds.SUBMIT -> dispatcher().post(SearchSubmitEvent)
            }
        }
    }

    /**
     * Only rows carrying a FilterValue.Location react here, and they post the same CityChangeEvent
     * as a click does.
     */
    override fun onInputAction(item: RowItem) {
        when (val payload: Any? = item.payload) {
            is FilterValue.Location -> dispatcher().post(CityChangeEvent(payload))
        }
    }

    /**
     * Rows are matched by indent first. Three mission-type ids and eight experience ids each map
     * to one enum value and are posted with the new state. For example, switching the CONTRACT row
     * off posts MissionTypeAnswer(CONTRACT, false). The payload is checked only when no indent
     * matches, and an IsNew payload posts IsNewAnswer without isToggled.
     */
    override fun onToggle(item: RowItem, isToggled: Boolean) {
        val payload: Any? = item.payload
        when {
            item.indent == FilterStringIds.PERMANENT -> dispatcher().post(MissionTypeAnswer(JobOfferMissionType.PERMANENT, isToggled))
            item.indent == FilterStringIds.CONTRACT -> dispatcher().post(MissionTypeAnswer(JobOfferMissionType.CONTRACT, isToggled))
            item.indent == FilterStringIds.TEMPORARY -> dispatcher().post(MissionTypeAnswer(JobOfferMissionType.TEMPORARY, isToggled))
            item.indent == FilterStringIds.EXPERIENCE_ANY -> dispatcher().post(RequiredExperienceAnswer(JobOfferRequiredExperience.ANY, isToggled))
            item.indent == FilterStringIds.EXPERIENCE_NONE -> dispatcher().post(RequiredExperienceAnswer(JobOfferRequiredExperience.NONE, isToggled))
            item.indent == FilterStringIds.EXPERIENCE_ONE_MONTH -> dispatcher().post(RequiredExperienceAnswer(JobOfferRequiredExperience.ONE_MONTH, isToggled))
            item.indent == FilterStringIds.EXPERIENCE_THREE_MONTHS -> dispatcher().post(RequiredExperienceAnswer(JobOfferRequiredExperience.THREE_MONTHS, isToggled))
            item.indent == FilterStringIds.EXPERIENCE_SIX_MONTHS -> dispatcher().post(RequiredExperienceAnswer(JobOfferRequiredExperience.SIX_MONTHS, isToggled))
            item.indent == FilterStringIds.EXPERIENCE_ONE_YEAR -> dispatcher().post(RequiredExperienceAnswer(JobOfferRequiredExperience.ONE_YEAR, isToggled))
            item.indent == FilterStringIds.EXPERIENCE_TWO_YEARS -> dispatcher().post(RequiredExperienceAnswer(JobOfferRequiredExperience.TWO_YEARS, isToggled))
            item.indent == FilterStringIds.EXPERIENCE_FIVE_YEARS -> dispatcher().post(RequiredExperienceAnswer(JobOfferRequiredExperience.FIVE_YEARS, isToggled))
            else -> when (payload) {
                is FilterValue.IsNew -> dispatcher().post(IsNewAnswer(payload))
            }
        }
    }

    /**
     * The picked value is passed unchanged alongside the Radius payload. Picks on rows with any
     * other payload are ignored.
     */
    override fun onPick(item: RowItem, value: Int) {
        when (val payload = item.payload) {
            is FilterValue.Radius -> dispatcher().post(RadiusAnswer(payload, value))
        }
    }
}
