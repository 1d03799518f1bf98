package app.joboffer.filter

import app.cell3.ObdeRaFactory
import app.joboffers.FilterStringIds
import app.joboffers.FilterValueIds
import app.res.drawables.DrawableResources
import app.resources.StringRes
import app.ui.cell.CheckboxGroupCell
import app.ui.cell.ObdeRa
import app.ui.radio.RadioItemCell
import app.ui.row.CtaCell
import com.soldania.core.data.model.City
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.mission.job.JobOfferFilter
import com.soldania.core.data.model.mission.job.JobOfferMissionType
import com.soldania.core.data.model.mission.job.JobOfferRequiredExperience
import com.soldania.uikit.model.CtaType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.CtaObdeRa
import com.soldania.uikit.model.cell.stem.SliderObdeRa
import com.soldania.uikit.model.cell.stem.StickyCtaObdeRa
import com.soldania.uikit.model.cell.stem.row.RowCheckboxGroupObdeRa
import com.soldania.uikit.model.cell.stem.row.RowCheckboxObdeRa
import com.soldania.uikit.model.cell.stem.row.RowRadioObdeRa
import com.soldania.uikit.model.cell.stem.textfield.TextFieldDropdownObdeRa

/**
 * Builds the cells of the job offer filter screen.
 */
class JobOfferFilterController(
    dependencies: ObdeRaFactory.Dependencies
) : ObdeRaFactory(dependencies) {
    /**
     * Overridden so sections are built with FilterSectionBuilder and its filter-specific add
     * methods.
     */
    override fun createSectionBuilder(sectionId: Int, spacing: Int): FilterSectionBuilder =
        FilterSectionBuilder(sectionId, spacing)

    inner class FilterSectionBuilder(
        sectionId: Int,
        spacing: Int
    ) : CellBuilder(sectionId, true, spacing) {
        // The visible text comes from addressLabel, while the filter value travels as the cell's
        // data.
        private fun addLocationCell(filterLocation: JobOfferFilter.FilterValue.Location, addressLabel: City): ObdeRa {
            val cell = TextFieldDropdownObdeRa(
                addressLabel.name,
                textSource.getString(StringRes.locationFieldLabel),
                icon = ImageData.fromResource(DrawableResources.dropdownIcon),
                iconColor = ThemeColor.DARK_BLUE,
                data = filterLocation,
                accessibilityInfo = defaultInfo.copy(StringRes.locationFieldAccessibility to emptyList()),
            )
            add(cell)
            return cell
        }

        private fun addMissionTypeCheckboxes(
            checkedIds: Set<JobOfferMissionType>,
            allowedValues: Map<JobOfferMissionType, String>
        ): CheckboxGroupCell {
            // Adds one row per entry of allowedValues, in map order. A checked mission type that
            // is missing from allowedValues gets no row. Row ids come from missionTypeFlagRes and
            // labels from missionTypeCellRes.
            val cell = RowCheckboxGroupObdeRa(
                allowedValues.map { (missionType, label) ->
                    RowCheckboxObdeRa(
                        text = label,
                        checked = checkedIds.contains(missionType),
                        id = missionTypeFlagRes(missionType),
                        accessibilityInfo = defaultInfo.copy(missionTypeCellRes(missionType) to emptyList()),
                    )
                },
                id = FilterStringIds.missionTypeGroup,
            )
            add(cell)
            return cell
        }

        private fun addIsNewRadio(
            filterIsNew: JobOfferFilter.FilterValue.IsNew,
            isNew: Boolean,
            checked: Boolean
        ) {
            // The chosen id becomes text in the copy stored as data. findFilterForAnswer accepts
            // IS_NEW answers only as these two strings.
            val (answerId, labelRes) = when (isNew) {
                true -> FilterStringIds.isNewYes to StringRes.isNewYes
                else -> FilterStringIds.isNewNo to StringRes.isNewNo
            }
            val cell = RowRadioObdeRa(
                text = textSource.getString(labelRes),
                checked = checked,
                data = filterIsNew.copy(answerId.toString()),
                accessibilityInfo = defaultInfo,
            )
            // Unlike the other cells, this one is wrapped in RadioItemCell and is not returned.
            add(RadioItemCell(cell))
        }

        private fun addExperienceCheckboxes(
            checkedIds: Set<JobOfferRequiredExperience>,
            allowedValues: Map<JobOfferRequiredExperience, String>
        ): CheckboxGroupCell {
            // Adds one row per entry of allowedValues, in map order. A checked experience that is
            // missing from allowedValues gets no row.
            val cell = RowCheckboxGroupObdeRa(
                allowedValues.map { (requiredExperience, label) ->
                    RowCheckboxObdeRa(
                        text = label,
                        checked = checkedIds.contains(requiredExperience),
                        id = experienceFlagRes(requiredExperience),
                        accessibilityInfo = defaultInfo.copy(experienceCellRes(requiredExperience) to emptyList()),
                    )
                },
                id = FilterStringIds.experienceGroup,
            )
            add(cell)
            return cell
        }

        // The radius is passed through as given, with no clamping to the 10 to 110 km slider
        // range.
        private fun addRadiusSlider(filterRadius: JobOfferFilter.FilterValue.Radius, radius: Int) {
            add(
                SliderObdeRa(
                    radius,
                    10,
                    10.0f..110.0f,
                    "km",
                    description = textSource.getString(StringRes.radiusLabel),
                    data = filterRadius,
                    accessibilityInfo = defaultInfo,
                )
            )
        }

        fun addLocationSection(filterLocation: JobOfferFilter.FilterValue.Location, addressLabel: City) {
            section(header(textSource.getString(StringRes.locationSectionTitle)), sectionType = SectionType.RAW) {
                addLocationCell(filterLocation, addressLabel)
            }
        }

        fun addRadiusSection(filterRadius: JobOfferFilter.FilterValue.Radius, radius: Int) {
            section(header(textSource.getString(StringRes.radiusSectionTitle)), sectionType = SectionType.RAW) {
                addRadiusSlider(filterRadius, radius)
            }
        }

        // first sets the checked state of the yes row and second that of the no row. Both flags
        // are passed on unchanged, even when both are true or both are false.
        fun addIsNewSection(filterIsNew: JobOfferFilter.FilterValue.IsNew, isNew: Pair<Boolean, Boolean>) {
            section(header(textSource.getString(StringRes.isNewSectionTitle)), sectionType = SectionType.RAW) {
                addIsNewRadio(filterIsNew, isNew = true, checked = isNew.first)
                addIsNewRadio(filterIsNew, isNew = false, checked = isNew.second)
            }
        }

        fun addMissionTypeSection(
            checkedIds: Set<JobOfferMissionType>,
            allowedValues: Map<JobOfferMissionType, String>
        ) {
            section(header(textSource.getString(StringRes.missionTypeSectionTitle)), sectionType = SectionType.RAW) {
                addMissionTypeCheckboxes(checkedIds, allowedValues)
            }
        }

        fun addExperienceSection(
            checkedIds: Set<JobOfferRequiredExperience>,
            allowedValues: Map<JobOfferRequiredExperience, String>
        ) {
            section(header(textSource.getString(StringRes.experienceSectionTitle)), sectionType = SectionType.RAW) {
                addExperienceCheckboxes(checkedIds, allowedValues)
            }
        }

        fun addStickyCta(count: Int, enabled: Boolean, inLoadingState: Boolean): StickyCtaObdeRa {
            // count selects the plural form and is also the format argument. For example, 0 picks
            // showResultsZero, 1 picks showResultsOne, and 5 picks showResultsOther with 5 in the
            // text.
            val cell = StickyCtaObdeRa(
                textSource.getQuantityString(
                    StringRes.showResultsZero,
                    StringRes.showResultsOne,
                    StringRes.showResultsOther,
                    count,
                    count
                ),
                isLoading = inLoadingState,
                isEnabled = enabled,
                isVisible = true,
                clickZoneId = FilterStringIds.stickyCta,
                accessibilityInfo = defaultInfo,
            )
            add(cell)
            return cell
        }

        fun addCta(): CtaCell {
            // This is the secondary button. Its clicks arrive under FilterStringIds.secondaryCta,
            // apart from the sticky CTA.
            val cell = CtaObdeRa(
                textSource.getString(StringRes.secondaryCtaText),
                isLoading = false,
                type = CtaType.SECONDARY,
                clickZoneId = FilterStringIds.secondaryCta,
                accessibilityInfo = defaultInfo.copy(
                    headingContentDescription = StringRes.secondaryCtaAccessibility,
                ),
            )
            add(cell)
            return cell
        }
    }

    companion object {
        // Accessibility label of a mission type row
        private fun missionTypeCellRes(missionType: JobOfferMissionType): Int {
            // These when expressions are exhaustive over the enums. Adding an enum constant breaks
            // compilation until all four mappings handle it.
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
            // Row ids use FilterStringIds, while the accessibility labels above use
            // FilterValueIds. The two mappings must cover the same constants.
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
