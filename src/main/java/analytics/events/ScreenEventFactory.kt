/*
 * Builds, for each of several cell classes, the binding that ties a cell configuration to an
 * optional event listener, and returns the class and binding as a pair for a caller to register by
 * class. Most methods take a defaults object, call resolve() on it, and wrap the result with a
 * style resource and cell type in CellConfig.Default; the onboarding method instead binds the
 * preset ChipConfigs.STATUS_CHIPS. Methods that take an Optional listener either pass it through
 * or build the binding from the config alone, and the three header methods never attach one. The
 * object holds no state, so calls can come in any order and each call builds a new binding. Method
 * names do not identify the cell; the returned KClass does.
 */
package analytics.events

import binding.CellBinding
import cell.Cell
import cellconfig.CellConfig
import chips.ChipConfigs
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import kotlin.reflect.KClass
import experience.config.DefaultConfig
import sections.SectionFooterDefaults
import sections.SectionHeaderDefaults
import style.CellType
import style.StyleResources
import timesheet.ixsazo.DayCellDecorator
import timesheet.ixsazo.DayDetailsCellDecorator
import timesheet.ixsazo.DayUpdateHoursButtonCell
import timesheet.ixsazo.EstimatedSalaryCellDecorator
import timesheet.ixsazo.HeaderSectionFooterCellDecorator
import timesheet.ixsazo.HeaderSectionHeaderCellDecorator
import timesheet.ixsazo.HeaderTitleCellDecorator
import timesheet.ixsazo.StatusChipsCell
import timesheet.ixsazo.UpdateHoursDisclaimerCell
import valuetypes.ValueTypeDefaults

/**
 * Pairs each cell class with the binding built from its configuration and,
 * where given, its event listener.
 */
object ScreenEventFactory {
    /**
     * Registers [DayCellDecorator], with the event listener when one is present.
     */
    fun createHomeEvents(eventListener: Optional<Cell.EventListener>): Pair<KClass<*>, CellBinding> {
        // Only the day cell resolves its config from DefaultConfig; the other CellConfig.Default
        // bindings here use ValueTypeDefaults or one of the section defaults.
        val defaults = DefaultConfig.DEFAULT
        // Checking isPresent before get() is what keeps the unwrap from failing, since get() on an
        // empty Optional throws NoSuchElementException.
        if (eventListener.isPresent) {
            val listener: Cell.EventListener = eventListener.get()
            // The listener goes in as the second CellBinding argument, after the config.
            return DayCellDecorator::class to CellBinding(
                CellConfig.Default(defaults.resolve(), StyleResources.DAY, cellType = CellType.DAY),
                listener,
            )
        }
        // With an empty Optional the listener argument is left out entirely rather than passed as
        // null, so CellBinding's own handling of a missing listener applies.
        return DayCellDecorator::class to CellBinding(
            CellConfig.Default(defaults.resolve(), StyleResources.DAY, cellType = CellType.DAY),
        )
    }

    /**
     * Registers [DayDetailsCellDecorator], with the event listener when one is present.
     */
    fun createSearchEvents(eventListener: Optional<Cell.EventListener>): Pair<KClass<*>, CellBinding> {
        // The day details cell shares ValueTypeDefaults with the button, salary, title and
        // disclaimer cells, but gets its own style resource and cell type.
        val defaults = ValueTypeDefaults.DEFAULT
        if (eventListener.isPresent) {
            val listener: Cell.EventListener = eventListener.get()
            // Both branches repeat the same config, so a change to the style resource or cell type
            // must be made in both, or the cell would look different depending on whether a
            // listener was supplied.
            return DayDetailsCellDecorator::class to CellBinding(
                CellConfig.Default(defaults.resolve(), StyleResources.DAY_DETAILS, cellType = CellType.DAY_DETAILS),
                listener,
            )
        }
        return DayDetailsCellDecorator::class to CellBinding(
            CellConfig.Default(defaults.resolve(), StyleResources.DAY_DETAILS, cellType = CellType.DAY_DETAILS),
        )
    }

    /**
     * Registers [DayUpdateHoursButtonCell], with the event listener when one is present.
     */
    fun createDetailEvents(eventListener: Optional<Cell.EventListener>): Pair<KClass<*>, CellBinding> {
        // Same defaults source as the day details cell; only the style resource and cell type set
        // this binding apart.
        val defaults = ValueTypeDefaults.DEFAULT
        if (eventListener.isPresent) {
            val listener: Cell.EventListener = eventListener.get()
            return DayUpdateHoursButtonCell::class to CellBinding(
                CellConfig.Default(
                    defaults.resolve(),
                    StyleResources.DAY_UPDATE_HOURS_BUTTON,
                    cellType = CellType.DAY_UPDATE_HOURS_BUTTON,
                ),
                listener,
            )
        }
        return DayUpdateHoursButtonCell::class to CellBinding(
            CellConfig.Default(
                defaults.resolve(),
                StyleResources.DAY_UPDATE_HOURS_BUTTON,
                cellType = CellType.DAY_UPDATE_HOURS_BUTTON,
            ),
        )
    }

    /**
     * Registers [EstimatedSalaryCellDecorator], with the event listener when one is present.
     */
    fun createCheckoutEvents(eventListener: Optional<Cell.EventListener>): Pair<KClass<*>, CellBinding> {
        // Follows the same present or absent split as the day cells.
        val defaults = ValueTypeDefaults.DEFAULT
        if (eventListener.isPresent) {
            val listener: Cell.EventListener = eventListener.get()
            // With a listener the result is EstimatedSalaryCellDecorator::class paired with a
            // binding holding both the ESTIMATED_SALARY config and that listener.
            return EstimatedSalaryCellDecorator::class to CellBinding(
                CellConfig.Default(
                    defaults.resolve(),
                    StyleResources.ESTIMATED_SALARY,
                    cellType = CellType.ESTIMATED_SALARY,
                ),
                listener,
            )
        }
        return EstimatedSalaryCellDecorator::class to CellBinding(
            CellConfig.Default(
                defaults.resolve(),
                StyleResources.ESTIMATED_SALARY,
                cellType = CellType.ESTIMATED_SALARY,
            ),
        )
    }

    /**
     * Registers [HeaderSectionFooterCellDecorator] without an event listener.
     */
    fun createSettingsEvents(): Pair<KClass<*>, CellBinding> {
        // The footer, header and title cells all use StyleResources.HEADER and differ only in
        // their defaults source and their cellType.
        val defaults = SectionFooterDefaults.DEFAULT
        // There is no listener parameter, so this binding is always built from the config alone.
        return HeaderSectionFooterCellDecorator::class to CellBinding(
            CellConfig.Default(
                defaults.resolve(),
                StyleResources.HEADER,
                cellType = CellType.HEADER_SECTION_FOOTER,
            ),
        )
    }

    /**
     * Registers [HeaderSectionHeaderCellDecorator] without an event listener.
     */
    fun createProfileEvents(): Pair<KClass<*>, CellBinding> {
        // SectionHeaderDefaults is paired with HEADER_SECTION_HEADER, mirroring the footer method
        // above with its own defaults source.
        val defaults = SectionHeaderDefaults.DEFAULT
        return HeaderSectionHeaderCellDecorator::class to CellBinding(
            CellConfig.Default(
                defaults.resolve(),
                StyleResources.HEADER,
                cellType = CellType.HEADER_SECTION_HEADER,
            ),
        )
    }

    /**
     * Registers [HeaderTitleCellDecorator] without an event listener.
     */
    fun createHelpEvents(): Pair<KClass<*>, CellBinding> {
        // Unlike the other two header methods, the title cell resolves from ValueTypeDefaults
        // rather than a section defaults object.
        val defaults = ValueTypeDefaults.DEFAULT
        return HeaderTitleCellDecorator::class to CellBinding(
            CellConfig.Default(
                defaults.resolve(),
                StyleResources.HEADER,
                cellType = CellType.HEADER_TITLE,
            ),
        )
    }

    /**
     * Registers [StatusChipsCell] with the event listener, or null when absent.
     */
    fun createOnboardingEvents(
        eventListener: Optional<Cell.EventListener>,
    ): Pair<KClass<*>, CellBinding> =
        StatusChipsCell::class to CellBinding(ChipConfigs.STATUS_CHIPS, eventListener.getOrNull())

    /**
     * Registers [UpdateHoursDisclaimerCell], with the event listener when one is present.
     */
    fun createPaymentEvents(
        eventListener: Optional<Cell.EventListener>,
    ): Pair<KClass<*>, CellBinding> {
        // The disclaimer cell uses the same two-branch shape as the day and salary cells.
        val defaults = ValueTypeDefaults.DEFAULT
        if (eventListener.isPresent) {
            val listener: Cell.EventListener = eventListener.get()
            // Unlike createOnboardingEvents, which passes getOrNull() straight through, an absent
            // listener here is handled by omitting the argument in the branch below.
            return UpdateHoursDisclaimerCell::class to CellBinding(
                CellConfig.Default(
                    defaults.resolve(),
                    StyleResources.UPDATE_HOURS_DISCLAIMER,
                    cellType = CellType.UPDATE_HOURS_DISCLAIMER,
                ),
                listener,
            )
        }
        // This is the branch reached when the Optional is empty.
        return UpdateHoursDisclaimerCell::class to CellBinding(
            CellConfig.Default(
                defaults.resolve(),
                StyleResources.UPDATE_HOURS_DISCLAIMER,
                cellType = CellType.UPDATE_HOURS_DISCLAIMER,
            ),
        )
    }
}
