/*
 * Unit-tests JobOfferFilterReducer on plain data, with no Android runtime. A fixed page holds
 * three filters keyed "loc", "types" and "new". Each applyEvent call takes a JobOfferFilterAnswer
 * and an event and returns a new answer, and the test checks the map of answers by question id
 * after each step. Events are also folded in sequence to show later answers overriding earlier
 * ones.
 */
package com.soldania.feature.joboffer.filter

import app.joboffer.filter.JobOfferFilterReducer
import app.joboffers.FilterStringIds
import app.refresh.JobOfferFilterAnswer2
import com.soldania.core.data.model.LatLng
import com.soldania.core.data.model.mission.job.JobOfferFilter
import com.soldania.core.data.model.mission.job.JobOfferFilter.FilterValue
import com.soldania.core.data.model.mission.job.JobOfferFilter.JobOfferFilterType
import com.soldania.core.data.model.mission.job.JobOfferFilterAnswer
import com.soldania.core.data.model.mission.job.JobOfferFilterPage
import com.soldania.core.data.model.mission.job.JobOfferFilterQuestionAnswer
import com.soldania.core.data.model.mission.job.JobOfferMissionType.CONTRACT
import com.soldania.core.data.model.mission.job.JobOfferMissionType.PERMANENT
import org.junit.Assert.assertEquals
import org.junit.Test

class JobOfferFilterReducerTest {
    /**
     * Radius answers later reuse the "loc" id, which belongs to this LOCATION filter.
     */
    private val location = FilterValue.Location("loc", "Paris", LatLng(48.85, 2.38))
    /**
     * The pair false to true here is only a template: the reducer's result at 205 depends on the
     * id given.
     */
    private val isNew = FilterValue.IsNew("new", false to true)
    /**
     * The filter ids are the keys answers land under in answerByQuestionMap.
     */
    private val page = JobOfferFilterPage(listOf(
        JobOfferFilter("loc", JobOfferFilterType.LOCATION, "Location", true, location),
        JobOfferFilter("types", JobOfferFilterType.MISSION_TYPE, "Contract", false, FilterValue.MissionType("types", emptyList(), emptyMap())),
        JobOfferFilter("new", JobOfferFilterType.IS_NEW, "New", false, isNew),
    ))

    @Test
    fun answersToggleTheirFilterAndMismatchedOrUnknownOnesLeaveTheAnswerUnchanged() {
        val reducer = JobOfferFilterReducer()
        // This is the starting answer, with no choices, and also the value unmatched events must
        // return unchanged.
        val empty = JobOfferFilterAnswer(page, emptyMap())
        // The fold applies the events in order: PERMANENT on, CONTRACT on, then PERMANENT off.
        // That leaves only CONTRACT in the set.
        val both = listOf(
            JobOfferFilterAnswer2.MissionTypeAnswer(PERMANENT, true),
            JobOfferFilterAnswer2.MissionTypeAnswer(CONTRACT, true),
            JobOfferFilterAnswer2.MissionTypeAnswer(PERMANENT, false),
        ).fold(empty, reducer::applyEvent)
        assertEquals(JobOfferFilterQuestionAnswer.MissionType(setOf(CONTRACT)), both.answerByQuestionMap["types"])

        // Only the id changes, to the string form of FilterStringIds.isNewYes; the reducer maps
        // that to true to false, not the template's false to true.
        val yes = reducer.applyEvent(empty, JobOfferFilterAnswer2.IsNewAnswer(isNew.copy(id = FilterStringIds.isNewYes.toString())))
        assertEquals(JobOfferFilterQuestionAnswer.IsNew(true to false), yes.answerByQuestionMap["new"])
        // Applied on top of yes, the no id replaces the pair with false to true, so the last
        // answer wins.
        val no = reducer.applyEvent(yes, JobOfferFilterAnswer2.IsNewAnswer(isNew.copy(id = FilterStringIds.isNewNo.toString())))
        assertEquals(JobOfferFilterQuestionAnswer.IsNew(false to true), no.answerByQuestionMap["new"])

        // A radius answer carrying the location filter's id, and an answer for no filter of the page.
        assertEquals(empty, reducer.applyEvent(empty, JobOfferFilterAnswer2.RadiusAnswer(FilterValue.Radius("loc", 30), 30)))
        // Comparing the whole answer to empty shows no key was added for the unknown id either.
        assertEquals(empty, reducer.applyEvent(empty, JobOfferFilterAnswer2.RadiusAnswer(FilterValue.Radius("elsewhere", 30), 30)))
    }
}
