/*
 * Turns timesheet data into list rows grouped in sections. The builder creates one RowFactory per
 * section through newSection. Each RowFactory method builds one row from timesheet status, day,
 * day details, hours history, contract or salary data. Most methods wrap the row in a decorator,
 * then register it with addCell and return it. Status and error flags pick icons and tag colours.
 * Shared labels are read lazily from textSource and reused by every RowFactory this builder
 * creates.
 */
package app.timesheet2

import app.cell3.StemCellFactory
import app.cell3.model.CellModel
import app.cell3.Section
import app.prefs5.NavigationDestinations
import app.prefs5.RowIds
import app.res.drawables.DrawableResources
import app.res.strings.StringRes
import app.res.tags.TagColors
import app.text5.toDisplayText
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import com.soldania.core.data.model.CurrencyValue
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDayDetails
import com.soldania.core.data.model.finance.timesheet.TimesheetHoursHistory
import com.soldania.uikit.model.cell.stem.decoration.SectionFooterStemCell
import com.soldania.uikit.model.cell.stem.decoration.SectionHeaderStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import timesheet.status.detailsStatusColor
import timesheet.status.flaggedIcon
import timesheet.status.statusColor
import timesheet.status.statusText
import timesheet.ixsazo.DayCellDecorator
import timesheet.ixsazo.DayDetailsCellDecorator
import timesheet.ixsazo.EstimatedSalaryCellDecorator
import timesheet.ixsazo.HeaderSectionFooterCellDecorator
import timesheet.ixsazo.HeaderSectionHeaderCellDecorator
import timesheet.ixsazo.HeaderTitleCellDecorator
import timesheet.ixsazo.InfoMessageCellDecorator
import timesheet.ixsazo.StatusChipsCell
import timesheet.ixsazo.UpdateHoursDisclaimerCell

class TimesheetSectionBuilder(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {
    /**
     * Builds the cells of one section, with visibleCellIds fixed to true and baseId and index
     * supplied by newSection. Every row method registers its cell before returning it, so the
     * return value only matters to callers that need the cell itself.
     */
    inner class RowFactory(
        baseId: Int,
        index: Int
    ) : CellBuilder(baseId, visibleCellIds = true, index) {
        fun statusRow(
            status: FinanceTimesheet.Status,
            isError: Boolean,
            minutes: Int
        ): StatusChipsCell {
            // Statuses not listed here give a null icon, and ImageData is only built for a
            // non-null resource, so those chips show no icon.
            val icon = when (status) {
                FinanceTimesheet.Status.TO_BE_DECLARED,
                FinanceTimesheet.Status.TO_BE_VALIDATED -> DrawableResources.uncheckedS0
                FinanceTimesheet.Status.DECLARED,
                FinanceTimesheet.Status.VALIDATED,
                FinanceTimesheet.Status.FINALIZED,
                FinanceTimesheet.Status.CORRECTED -> DrawableResources.checkedS
                FinanceTimesheet.Status.PROCESSING -> DrawableResources.processS0
                else -> null
            }?.let(ImageData::ofResourceId)
            // listOfNotNull drops whichever of statusColor and flaggedIcon is null, leaving zero
            // to two tag colours. chipComposed keeps the first half of defaultInfo's pair and
            // replaces the second half with the status name, such as VALIDATED.
            val cell = StatusChipsCell(
                statusTitle = status.statusText(textSource),
                statusIcon = icon,
                statusHours = dependencies.timeDurationFormatter(minutes),
                redirectRowId = NavigationDestinations.statusRowId,
                tagColorIds = listOfNotNull(
                    status.statusColor,
                    isError.flaggedIcon
                ),
                extendedModel = defaultInfo.copy(
                    extendedCellIds = RowIds.statusRow to emptyList(),
                    chipComposed = defaultInfo.chipComposed.first to status.name
                )
            )
            addCell(cell)
            return cell
        }

        /**
         * The row is always titled with the sick label, whatever the day holds. The day id goes
         * into extendedCellIds, and the row is wrapped in UpdateHoursDisclaimerCell together with
         * the day before it is added.
         */
        fun unworkedDayRow(day: FinanceTimesheetDetailsDay): CellModel {
            val cell = RowBasicStemCell(
                title = sickLabel,
                trailingIcon = placeholderImage,
                model = day,
                extendedModel = defaultInfo.copy(
                    extendedCellIds = RowIds.unworkedDay to listOf(day.id),
                ),
                clickRedirectRowId = NavigationDestinations.dayRowId,
            )

            return UpdateHoursDisclaimerCell(day, cell).also(::addCell)
        }

        fun hoursHistoryRow(
            history: TimesheetHoursHistory,
            timesheetStatus: FinanceTimesheet.Status,
            isError: Boolean,
            index: Int
        ): CellModel {
            // The error flag decides first: with no error the icon is always duplicateTB, whatever
            // the status. Only with an error does the status choose: TO_BE_VALIDATED gives
            // uncheckedS0, PROCESSING gives processS0, and any other status gives checkedS.
            val leadingIcon = if (isError.not()) {
                DrawableResources.duplicateTB
            } else if (timesheetStatus == FinanceTimesheet.Status.TO_BE_VALIDATED) {
                DrawableResources.uncheckedS0
            } else if (timesheetStatus == FinanceTimesheet.Status.PROCESSING) {
                DrawableResources.processS0
            } else {
                DrawableResources.checkedS
            }
            // The only tag colour is the timesheet status colour, and only on error. The caller's
            // index becomes the string key, so 3 becomes "3".
            val cell = RowBasicStemCell(
                title = dependencies.timeDurationFormatter(history.minutes),
                subtitle = history.label,
                leadingIcon = leadingIcon.let(ImageData::ofResourceId),
                tagColorIds = listOfNotNull(
                    if (isError) timesheetStatus.statusColor else null
                ),
                extendedModel = defaultInfo.copy(
                    extendedCellIds = RowIds.historyEntry to listOf(index.toString())
                ),
                model = history
            )
            return cell.also(::addCell)
        }

        fun contractRow(
            dates: String,
            companyName: String,
            siret: String?
        ): CellModel {
            // siret is nullable and goes through toDisplayText before it is formatted into the
            // subtitle with the company name.
            val cell = RowBasicStemCell(
                title = dates,
                subtitle = textSource.getString(
                    StringRes.an_contract_from_company_and_its_siret,
                    companyName,
                    siret.toDisplayText()
                ),
                clickRedirectRowId = NavigationDestinations.companyRowId,
                extendedModel = defaultInfo.copy(
                    extendedCellIds = RowIds.companyInfo to emptyList()
                )
            )
            return HeaderTitleCellDecorator(cell).also(::addCell)
        }

        fun estimatedSalaryRow(estimatedSalary: CurrencyValue): CellModel {
            // Only GROSS selects the gross label; every other currency type falls back to the net
            // label.
            val title = when (estimatedSalary.type) {
                CurrencyValue.CurrencyType.GROSS -> StringRes.gross_salary
                else -> StringRes.net_salary
            }.let(textSource::getString)
            val subtitle = StringRes.as_completed_now.let(textSource::getString)
            // The amount is formatted by the injected currencyFormatter and shown as the trailing
            // text.
            val price = estimatedSalary.value.let(dependencies.currencyFormatter)
            val cell = RowBasicStemCell(
                title = title,
                subtitle = subtitle,
                trailingText = price,
                clickRedirectRowId = NavigationDestinations.salaryRowId,
                leadingIcon = DrawableResources.salaryM0.let(ImageData::ofResourceId),
                extendedModel = defaultInfo.copy(
                    extendedCellIds = RowIds.estimatedSalary to emptyList()
                ),
            )
            return EstimatedSalaryCellDecorator(cell).also(::addCell)
        }

        fun dayRow(
            day: FinanceTimesheetDetailsDay,
            timesheetStatus: FinanceTimesheet.Status,
            isError: Boolean,
        ): CellModel {
            // DISABLE and DISABLE_STRADDLING_NEXT_MONTH are separate statuses. A straddling day is
            // therefore not isDisabled, and its row stays enabled and focusable.
            val isDisabled = day.status == FinanceTimesheetDetailsDay.Status.DISABLE
            val isDisabledMonthStraddling =
                day.status == FinanceTimesheetDetailsDay.Status.DISABLE_STRADDLING_NEXT_MONTH
            // The label is a CharSequence: a spanned string for bank holidays and the plain short
            // title for regular days.
            val label = when (day.type) {
                // Only the bank holiday suffix is bold, the day title stays regular
                FinanceTimesheetDetailsDay.TimesheetDayType.BANK_HOLIDAY -> buildSpannedString {
                    append(day.shortTitle)
                    bold {
                        append(' ')
                        append(StringRes.bank_holiday.let(textSource::getString))
                    }
                }
                FinanceTimesheetDetailsDay.TimesheetDayType.REGULAR -> day.shortTitle
            }
            // The first match wins, so the order matters. A straddling day shows the declared
            // label even if it is also a bank holiday off. A TO_BE_DECLARED day shows the overtime
            // label before the bank holiday check runs. Only a day matching none of the four cases
            // shows its duration, with null minutes counted as 0; 90 minutes, for example, goes to
            // timeDurationFormatter as 90.
            val value = when {
                isDisabledMonthStraddling -> declaredLabel
                day.status == FinanceTimesheetDetailsDay.Status.TO_BE_DECLARED -> overtimeLabel
                day.isBankHolidayOff -> holidayLabel
                isDisabled -> holidayLabel
                else -> dependencies.timeDurationFormatter(day.minutes ?: 0)
            }

            // The unknown caption appears only when offStatus is non-null. Straddling days get
            // placeholderImage2 as trailing icon, and all other days get placeholderImage. Up to
            // three tag colours are set: timesheet status, day status and, on error,
            // TagColors.error, with nulls dropped. The day status name is also recorded under
            // dayStatus.
            val cell = RowBasicStemCell(
                title = label,
                caption = unknownLabel.takeUnless { day.offStatus == null },
                trailingText = value,

                trailingIcon = placeholderImage2.takeIf { isDisabledMonthStraddling }
                    ?: placeholderImage,
                model = day,
                isEnabled = isDisabled.not(),
                isFocusable = isDisabled.not(),
                tagColorIds = listOfNotNull(
                    timesheetStatus.statusColor,
                    day.status.detailsStatusColor,
                    if (isError) TagColors.error else null
                ),

                extendedModel = defaultInfo.copy(
                    extendedCellIds = RowIds.dayDate to listOf(day.id),
                    valueCellId = RowIds.dayValue,
                    statusComposed = RowIds.dayStatus to day.status.name
                )
            )
            return DayCellDecorator(cell).also(::addCell)
        }

        fun dayDetailsRow(dayId: String, dayDetails: FinanceTimesheetDetailsDayDetails): CellModel {
            // String equality is case-sensitive. Only exactly "NIGHT" selects the night icon and
            // the nightHours id; any other type, lowercase included, counts as ordinary day hours.
            val isNightHours = dayDetails.type == "NIGHT"
            val icon = if (isNightHours) DrawableResources.nightD0 else DrawableResources.popUpCheckL
            val extendedId = if (isNightHours) {
                RowIds.nightHours
            } else {
                RowIds.dayDetailsHours
            }
            // With an empty history the row is disabled and has no trailing icon. With a non-empty
            // history it is enabled and shows popUpCheckI0. Null minutes display as 0.
            val cell = RowBasicStemCell(
                title = dayDetails.title,
                caption = unknownLabel.takeUnless { dayDetails.offStatus == null },
                trailingText = dependencies.timeDurationFormatter(dayDetails.minutes ?: 0),
                leadingIcon = ImageData.ofResourceId(icon),
                trailingIcon = DrawableResources.popUpCheckI0.takeUnless {
                    dayDetails.history.isEmpty()
                }?.let(ImageData::ofResourceId),
                model = dayDetails,
                isEnabled = dayDetails.history.isEmpty().not(),
                extendedModel = defaultInfo.copy(
                    extendedCellIds = extendedId to listOf(dayId)
                ),
            )
            return DayDetailsCellDecorator(cell).also(::addCell)
        }

        /**
         * Unlike the data rows, neither this nor noDataRow sets an extendedModel here; only the
         * title and redirect differ between them.
         */
        fun noEntriesRow(): CellModel {
            val title = StringRes.no_entries.let(textSource::getString)
            val cell = RowBasicStemCell(
                title = title,
                clickRedirectRowId = NavigationDestinations.noEntriesRowId,
            )

            return InfoMessageCellDecorator(cell).also(::addCell)
        }

        fun noDataRow(): CellModel {
            val title = StringRes.no_data.let(textSource::getString)
            val cell = RowBasicStemCell(
                title = title,
                clickRedirectRowId = NavigationDestinations.noDataRowId,
            )
            return InfoMessageCellDecorator(cell).also(::addCell)
        }

        fun buildSection(
            sectionBuilder: Section.() -> Unit
        ) {
            // The named arguments select the overload that takes header and footer factories, so
            // this does not call itself. Each header or footer stem cell it creates is wrapped in
            // its decorator, and no explicit footer cell is passed.
            buildSection(
                footerCell = null,
                headerFactory = { SectionHeaderStemCell(it).let(::HeaderSectionHeaderCellDecorator) },
                footerFactory = { SectionFooterStemCell(it).let(::HeaderSectionFooterCellDecorator) },
                sectionBuilder = sectionBuilder
            )
        }

        fun buildHistorySection(
            sectionBuilder: Section.() -> Unit
        ) {
            // Uses a fixed header cell titled with the footer_update_hours text instead of
            // factories, and adds no footer.
            val headerCell = sectionTitleCell(
                title = StringRes.footer_update_hours.let(textSource::getString)
            )
            buildSection(
                headerCell = headerCell,
                footerCell = null,
                sectionBuilder = sectionBuilder
            )
        }

        fun addInfoBlock(dayId: String) {
            // The day id doubles as the block id, the CTA label is the literal "INFO", and the
            // last positional argument is null.
            val infoBlock = DSBlocInfo(
                id = dayId,
                title = StringRes.is_hours_update.let(textSource::getString),
                description = StringRes.info_holiday_fill.let(textSource::getString),
                ctaLabel = "INFO",
                icon = DrawableResources.infoK0,
                null
            )
            addBlocInfo(infoBlock)
        }
    }

    /**
     * Each label is read from textSource on first access and then cached for this builder's
     * lifetime, shared by all its RowFactory instances. Kotlin's default lazy is synchronized, so
     * concurrent first reads resolve it once.
     */
    private val holidayLabel by lazy {
        StringRes.holiday.let(textSource::getString)
    }

    private val overtimeLabel by lazy {
        StringRes.overtime.let(textSource::getString)
    }

    private val declaredLabel by lazy {
        StringRes.declared.let(textSource::getString)
    }

    private val unknownLabel by lazy {
        StringRes.unknown.let(textSource::getString)
    }

    private val sickLabel by lazy {
        StringRes.sick.let(textSource::getString)
    }

    /**
     * Unlike the lazy labels, this image is built eagerly when the builder is constructed; dayRow
     * uses it only for days that straddle the next month.
     */
    private val placeholderImage2 = DrawableResources.refundL0.let(ImageData::ofResourceId)

    /**
     * Each call returns a fresh RowFactory. Because it is an inner class, it reads this builder's
     * labels, images and dependencies.
     */
    override fun newSection(baseId: Int, index: Int): RowFactory {
        return RowFactory(baseId, index)
    }
}
