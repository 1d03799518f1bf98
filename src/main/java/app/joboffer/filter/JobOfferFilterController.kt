/*
 * Builds the row cells of the job offer filter screen. build hands the caller a
 * FilterSectionBuilder, whose public add*Section methods each open one titled RAW section and add
 * the matching input cell, while addStickyCta and addCta add the action buttons. Each input cell
 * carries either its filter value object as payload or a resource id as its id. The companion maps
 * the mission type and experience enums to those row ids and accessibility labels. Cells appear in
 * the order in which the caller invokes the builder methods.
 */
package app.joboffer.filter

import app.cell3.StemCellFactory
import app.joboffers.FilterStringIds
import app.joboffers.FilterValueIds
import app.res.drawables.DrawableResources
import app.resources.StringRes
import rowcell.CheckboxGroupCell
import app.ui.row.RowItem as StemCell
import app.ui.radio.RadioItemCell
import app.ui.row.CtaCell
import app.ui.row.RowItem
import com.soldania.core.data.model.City
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.mission.job.JobOfferFilter
import com.soldania.core.data.model.mission.job.JobOfferMissionType
import com.soldania.core.data.model.mission.job.JobOfferRequiredExperience
import com.soldania.uikit.model.CtaType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.SliderStemCell
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.row.RowCheckboxGroupStemCell
import com.soldania.uikit.model.cell.stem.row.RowCheckboxStemCell
import com.soldania.uikit.model.cell.stem.row.RowRadioStemCell
import com.soldania.uikit.model.cell.stem.textfield.TextFieldDropdownStemCell
import range.ValueRanges

class JobOfferFilterController(
    dependencies: StemCellFactory.Dependencies
) : StemCellFactory(dependencies) {
    override fun newSection(baseId: Int, sectionIndex: Int): FilterSectionBuilder =
        FilterSectionBuilder(baseId, sectionIndex)

    /**
     * The casts to FilterSectionBuilder here and in every section lambda expect the receiver to be
     * that type, which newSection supplies; a receiver of another CellBuilder type would throw
     * ClassCastException.
     */
    fun build(builder: (FilterSectionBuilder) -> Unit): List<RowItem> = buildCells { builder(this as FilterSectionBuilder) }

    /**
     * Private add* methods create one cell, register it with addCell and sometimes return it; the
     * public add*Section methods wrap them in a section whose title is a localized string.
     */
    inner class FilterSectionBuilder(
        sectionId: Int,
        spacing: Int
    ) : CellBuilder(sectionId, true, spacing) {
        /**
         * Shows the city name in a dropdown-styled text field and attaches the Location filter
         * value as payload, so the cell carries the filter it edits.
         */
        private fun addLocationCell(filterLocation: JobOfferFilter.FilterValue.Location, addressLabel: City): StemCell {
            val cell = TextFieldDropdownStemCell(
                addressLabel.name,
                textSource.getString(StringRes.locationFieldLabel),
                trailingIcon = ImageData.fromResourceId(DrawableResources.dropdownIcon),
                themeTintTrailingIcon = ThemeColor.DARK_BLUE,
                payload = filterLocation,
                accessibilityInfo = defaultInfo.copy(StringRes.locationFieldAccessibility to emptyList<String>()),
            )
            addCell(cell)
            return cell
        }

        /**
         * Makes one checkbox row per entry of allowedValues, in the map's iteration order, checked
         * when its key is in checkedIds. Keys in checkedIds that are absent from allowedValues
         * produce no row, and an empty map gives an empty group.
         */
        private fun addMissionTypeCheckboxes(
            checkedIds: Set<JobOfferMissionType>,
            allowedValues: Map<JobOfferMissionType, String>
        ): CheckboxGroupCell {
            val cell = RowCheckboxGroupStemCell(
                allowedValues.map { (missionType, label) ->
                    RowCheckboxStemCell(
                        label = label,
                        isChecked = checkedIds.contains(missionType),
                        resId = missionTypeFlagRes(missionType),
                        accessibilityInfo = defaultInfo.copy(missionTypeCellRes(missionType) to emptyList<String>()),
                    )
                },
                resId = FilterStringIds.missionTypeGroup,
            )
            addCell(cell)
            return cell
        }

        private fun addIsNewRadio(
            filterIsNew: JobOfferFilter.FilterValue.IsNew,
            isNew: Boolean,
            checked: Boolean
        ) {
            // The flag picks both the answer id and the label, for example true gives
            // FilterStringIds.isNewYes with StringRes.isNewYes.
            val (answerId, labelRes) = when (isNew) {
                true -> FilterStringIds.isNewYes to StringRes.isNewYes
                else -> FilterStringIds.isNewNo to StringRes.isNewNo
            }
            // The payload is the IsNew value copied with the answer id as a string, the same
            // string form that findFilterForAnswer compares for IS_NEW filters.
            val cell = RowRadioStemCell(
                label = textSource.getString(labelRes),
                isChecked = checked,
                payload = filterIsNew.copy(answerId.toString()),
                accessibilityInfo = defaultInfo,
            )
            // The radio row is wrapped in RadioItemCell before it is registered, unlike the other
            // cells, which are added directly.
            addCell(RadioItemCell(cell))
        }

        /**
         * Same shape as the mission type group: one row per allowedValues entry, checked when the
         * key is in checkedIds, with ids and accessibility labels taken from the experience
         * mappings.
         */
        private fun addExperienceCheckboxes(
            checkedIds: Set<JobOfferRequiredExperience>,
            allowedValues: Map<JobOfferRequiredExperience, String>
        ): CheckboxGroupCell {
            val cell = RowCheckboxGroupStemCell(
                allowedValues.map { (requiredExperience, label) ->
                    RowCheckboxStemCell(
                        label = label,
                        isChecked = checkedIds.contains(requiredExperience),
                        resId = experienceFlagRes(requiredExperience),
                        accessibilityInfo = defaultInfo.copy(experienceCellRes(requiredExperience) to emptyList<String>()),
                    )
                },
                resId = FilterStringIds.experienceGroup,
            )
            addCell(cell)
            return cell
        }

        /**
         * The slider is bounded by the literal range 10.0 to 110.0 with a km unit. radius is
         * passed through unchanged, so any limiting of out-of-range values is left to
         * SliderStemCell.
         */
        private fun addRadiusSlider(filterRadius: JobOfferFilter.FilterValue.Radius, radius: Int) {
            addCell(
                SliderStemCell(
                    radius,
                    10,
                    ValueRanges.of(10.0f, 110.0f),
                    "km",
                    minLabel = textSource.getString(StringRes.radiusLabel),
                    payload = filterRadius,
                    accessibilityInfo = defaultInfo,
                )
            )
        }

        /**
         * Each section method below follows one pattern: a localized title cell, a RAW section
         * type and a single call to the matching private builder.
         */
        fun addLocationSection(filterLocation: JobOfferFilter.FilterValue.Location, addressLabel: City) {
            buildSection(sectionTitleCell(textSource.getString(StringRes.locationSectionTitle)), sectionType = SectionType.RAW) {
                (this as FilterSectionBuilder).addLocationCell(filterLocation, addressLabel)
            }
        }

        fun addRadiusSection(filterRadius: JobOfferFilter.FilterValue.Radius, radius: Int) {
            buildSection(sectionTitleCell(textSource.getString(StringRes.radiusSectionTitle)), sectionType = SectionType.RAW) {
                (this as FilterSectionBuilder).addRadiusSlider(filterRadius, radius)
            }
        }

        /**
         * Adds two radios, yes first and then no. isNew.first checks the yes row and isNew.second
         * the no row. Nothing here stops both or neither from being checked.
         */
        fun addIsNewSection(filterIsNew: JobOfferFilter.FilterValue.IsNew, isNew: Pair<Boolean, Boolean>) {
            buildSection(sectionTitleCell(textSource.getString(StringRes.isNewSectionTitle)), sectionType = SectionType.RAW) {
                (this as FilterSectionBuilder).addIsNewRadio(filterIsNew, isNew = true, checked = isNew.first)
                (this as FilterSectionBuilder).addIsNewRadio(filterIsNew, isNew = false, checked = isNew.second)
            }
        }

        fun addMissionTypeSection(
            checkedIds: Set<JobOfferMissionType>,
            allowedValues: Map<JobOfferMissionType, String>
        ) {
            buildSection(sectionTitleCell(textSource.getString(StringRes.missionTypeSectionTitle)), sectionType = SectionType.RAW) {
                (this as FilterSectionBuilder).addMissionTypeCheckboxes(checkedIds, allowedValues)
            }
        }

        fun addExperienceSection(
            checkedIds: Set<JobOfferRequiredExperience>,
            allowedValues: Map<JobOfferRequiredExperience, String>
        ) {
            buildSection(sectionTitleCell(textSource.getString(StringRes.experienceSectionTitle)), sectionType = SectionType.RAW) {
                (this as FilterSectionBuilder).addExperienceCheckboxes(checkedIds, allowedValues)
            }
        }

        /**
         * count is passed twice after the zero, one and other plural resources. For example, with
         * count 3 the button text comes from those resources with 3 filled in. enabled and
         * inLoadingState pass straight through to the cell.
         */
        fun addStickyCta(count: Int, enabled: Boolean, inLoadingState: Boolean): StickyCtaStemCell {
            val cell = StickyCtaStemCell(
                textSource.getFormattedPluralString(
                    StringRes.showResultsZero,
                    StringRes.showResultsOne,
                    StringRes.showResultsOther,
                    count,
                    count
                ),
                isInProgress = inLoadingState,
                isEnabled = enabled,
                resId = FilterStringIds.stickyCta,
                accessibilityInfo = defaultInfo,
            )
            addCell(cell)
            return cell
        }

        /**
         * Adds the secondary button, which is never shown in progress, with its own accessibility
         * text.
         */
        fun addCta(): CtaCell {
            val cell = CtaStemCell(
                textSource.getString(StringRes.secondaryCtaText),
                isInProgress = false,
                ctaType = CtaType.SECONDARY,
                resId = FilterStringIds.secondaryCta,
                accessibilityInfo = defaultInfo.copy(
                    secondaryCta = StringRes.secondaryCtaAccessibility,
                ),
            )
            addCell(cell)
            return cell
        }
    }

    companion object {
        // Accessibility label of a mission type row
        private fun missionTypeCellRes(missionType: JobOfferMissionType): Int {
            // These when expressions cover every enum constant with no else branch, so adding a
            // constant stops compilation until it is mapped here and in the three sibling
            // functions.
            return when (missionType) {
                JobOfferMissionType.PERMANENT -> FilterValueIds.missionTypePermanent
                JobOfferMissionType.CONTRACT -> FilterValueIds.missionTypeContract
                JobOfferMissionType.TEMPORARY -> FilterValueIds.missionTypeTemporary
            }
        }

        // Accessibility label of a required experience row
        private fun experienceCellRes(experience: JobOfferRequiredExperience): Int {
            return when (experience) {
                JobOfferRequiredExperience.ANY -> FilterValueIds.experienceAny
                JobOfferRequiredExperience.NONE -> FilterValueIds.experienceNone
                JobOfferRequiredExperience.ONE_MONTH -> FilterValueIds.experienceOneMonth
                JobOfferRequiredExperience.THREE_MONTHS -> FilterValueIds.experienceThreeMonths
                JobOfferRequiredExperience.SIX_MONTHS -> FilterValueIds.experienceSixMonths
                JobOfferRequiredExperience.ONE_YEAR -> FilterValueIds.experienceOneYear
                JobOfferRequiredExperience.TWO_YEARS -> FilterValueIds.experienceTwoYears
                JobOfferRequiredExperience.FIVE_YEARS -> FilterValueIds.experienceFiveYears
            }
        }

        // Id of a mission type row
        private fun missionTypeFlagRes(missionType: JobOfferMissionType): Int {
            return when (missionType) {
                JobOfferMissionType.PERMANENT -> FilterStringIds.missionTypePermanent
                JobOfferMissionType.CONTRACT -> FilterStringIds.missionTypeContract
                JobOfferMissionType.TEMPORARY -> FilterStringIds.missionTypeTemporary
            }
        }

        // Id of a required experience row
        private fun experienceFlagRes(experience: JobOfferRequiredExperience): Int {
            return when (experience) {
                JobOfferRequiredExperience.ANY -> FilterStringIds.experienceAny
                JobOfferRequiredExperience.NONE -> FilterStringIds.experienceNone
                JobOfferRequiredExperience.ONE_MONTH -> FilterStringIds.experienceOneMonth
                JobOfferRequiredExperience.THREE_MONTHS -> FilterStringIds.experienceThreeMonths
                JobOfferRequiredExperience.SIX_MONTHS -> FilterStringIds.experienceSixMonths
                JobOfferRequiredExperience.ONE_YEAR -> FilterStringIds.experienceOneYear
                JobOfferRequiredExperience.TWO_YEARS -> FilterStringIds.experienceTwoYears
                JobOfferRequiredExperience.FIVE_YEARS -> FilterStringIds.experienceFiveYears
            }
        }
    }
}
