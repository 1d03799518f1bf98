/*
 * Builds the design-system stem cells that list screens show, from domain models such as bloc
 * infos, contracts, job offers and missions. Subclasses use the inner CellBuilder, a Section whose
 * methods each map one model to a stem cell; most of them add the cell to the section with addCell
 * and return it, so the caller keeps a handle. Text, colours and formatting come from the
 * Dependencies bundle, reached through hostContext, textSource and dateFormatProvider. The
 * accessibility info that the builders set is always a copy of one base RowBasicAccessibilityInfo,
 * which the companion builds on first use and shares across all factories. Markdown strings are
 * rendered by a lazily built Markwon and cached by their source text.
 */
package app.cell3

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import app.extensions.AnimationResources
import cells.ButtonCell
import cell.SectionCell
import com.soldania.R as ContentStateR
import app.time.DateFormatProvider
import com.soldania.core.data.model.TimeRange
import java.util.Date
import decorationcell.CellModel
import com.soldania.R as DesignR
import com.soldania.feature.locale.LocaleFeatures
import format.LoggedMapper
import com.soldania.R as IllustrationR
import com.soldania.R as LocalizationR
import app.text.span.BoldSpanFactory
import com.soldania.R as PaletteR
import app.ui.row.AbstractRowItem
import row.CtaDummyCell
import app.ui.row.DsBlocCell
import app.ui.row.IconItem
import app.ui.row.PageIllustrationCell
import app.ui.row.TitleCell
import app.helpers.SpanHelper
import text.TextSource
import obdera.TitleBigStemCell

import com.soldania.core.data.model.CurrencyValue
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.contract.ContractCell
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.mission.MyMissionPageMission
import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.Severity
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.animation.AnimationRes
import com.soldania.uikit.model.cell.card.ContractCardCell
import com.soldania.uikit.model.cell.card.JobOfferCardContent
import com.soldania.uikit.model.cell.stem.BlocInfoStemCell
import com.soldania.uikit.model.cell.stem.ContentStateStemCell
import com.soldania.uikit.model.cell.stem.CtaDummyStemCell
import com.soldania.uikit.model.cell.stem.LoaderStemCell
import com.soldania.uikit.model.cell.stem.PageIllustrationStemCell
import com.soldania.uikit.model.cell.stem.SuccessIndicatorStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.card.ContractCardStemCell
import com.soldania.uikit.model.cell.stem.card.JobOfferStemCardCell
import com.soldania.uikit.model.cell.stem.card.MissionCardStemCell
import com.soldania.uikit.model.cell.stem.decoration.DividerStemCell

import java.math.BigDecimal
import java.util.Locale

import kotlin.LazyThreadSafetyMode

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.core.CorePlugin
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.parser.Parser

/**
 * Subclasses pass in the Dependencies that every helper below reads through the protected getters.
 */
abstract class StemCellFactory(
    protected open val dependencies: Dependencies
) : CellListBuilder() {

    /**
     * Built on first use; its context wraps hostContext in the markdown theme style, so spans that
     * read theme attributes take that style rather than the host's.
     */
    private val markwon: Markwon by lazy {
        Markwon.builder(ContextThemeWrapper(hostContext, DesignR.style.MarkdownTheme))
            .usePlugin(MarkdownConfigPlugin())
            .build()
    }

    // Rendered markdown, keyed by its source text.
    private val markdownCache = HashMap<String, Any>()

    /**
     * Used as the action icon of a contract card whose contract has an action; being a val, it is
     * one ImageData per factory.
     */
    val placeholderImage: ImageData = ImageData.ofResourceId(IllustrationR.drawable.ic_contract_document)

    /**
     * Each distinct source string is parsed once per factory and later calls return the cached
     * result. The cache is never cleared, so it grows with the number of distinct strings
     * rendered. Values are stored as Any and cast back to Spanned, which holds because only
     * toMarkdown results are put in.
     */
    protected fun String.renderMarkdown(): Spanned =
        markdownCache.getOrPut(this) { markwon.toMarkdown(this) } as Spanned

    // Renders "<quantity> x <price>" with the quantity highlighted.
    protected fun CurrencyValue.formatQuantityPrice(
        quantity: Float
    ): Spanned {
        // The Float goes through its string form into BigDecimal, and stripTrailingZeros with
        // toPlainString drops a zero fraction without scientific notation: 2.0f gives "2", 1.5f
        // gives "1.5", and 10f gives "10" rather than "1E+1".
        val prefix = BigDecimal("$quantity").stripTrailingZeros().toPlainString()
        // The price part is the currency formatter applied to this value, so quantity 3 gives "3 x
        // " followed by the formatted price.
        val fullText = "$prefix x ${dependencies.currencyFormatter.invoke(value)}"
        // The highlight colour is resolved from hostContext on every call.
        val color = ContextCompat.getColor(hostContext, PaletteR.color.quantity_highlight)
        val builder = SpannableStringBuilder()
        builder.append(fullText)
        // The span helper is given the prefix text to place the colour span on; since the full
        // text starts with it, that is the quantity.
        SpanHelper.applySpans(builder, prefix, ForegroundColorSpan(color))
        // Copies the builder into an immutable SpannedString, so the returned text can't be
        // changed through the builder.
        return SpannedString(builder)
    }

    protected val hostContext: Context
        get() = dependencies.context

    protected val dateFormatProvider: DateFormatProvider
        get() = dependencies.dateFormatProvider

    /**
     * Each read returns the one shared instance from the companion, not a fresh object; the
     * builders derive per-cell info with copy and leave this base as it is.
     */
    val rowInfo: RowBasicAccessibilityInfo
        get() = defaultRowInfo()

    /** The same base info under the names that the row builders give it. */
    val defaultInfo: RowBasicAccessibilityInfo
        get() = rowInfo

    val baseAccessibilityInfo: RowBasicAccessibilityInfo
        get() = rowInfo

    val defaultAccessibilityInfo: RowBasicAccessibilityInfo
        get() = rowInfo

    val rowAccessibilityInfo: RowBasicAccessibilityInfo
        get() = rowInfo

    val sharedInfo: RowBasicAccessibilityInfo
        get() = rowInfo

    val basicStemCellAccessibilityInfo: RowBasicAccessibilityInfo
        get() = rowInfo

    /**
     * Resolved through textSource on the first read only; PUBLICATION lets concurrent first reads
     * each compute it while exactly one result is kept.
     */
    protected val lazyTitle: String by lazy(LazyThreadSafetyMode.PUBLICATION) {
        textSource.getString(LocalizationR.string.document_rules_title)
    }

    protected val textSource: TextSource
        get() = dependencies.textSource

    protected fun CurrencyValue.resolveThemeColor(): ThemeColor =
        when (type) {
            // The when has no else and covers both currency types, so a new type will not compile
            // until it is mapped here and in resolveCurrencyLabel.
            CurrencyValue.CurrencyType.NET -> ThemeColor.NET
            CurrencyValue.CurrencyType.GROSS -> ThemeColor.GROSS
        }

    /**
     * Picks the net or gross label by the same type that resolveThemeColor maps to a colour.
     */
    protected fun CurrencyValue.resolveCurrencyLabel(): CharSequence =
        textSource.getString(
            when (type) {
                CurrencyValue.CurrencyType.NET -> LocalizationR.string.currency_net
                CurrencyValue.CurrencyType.GROSS -> LocalizationR.string.currency_gross
            }
        )

    /**
     * Inner, so its methods read the factory's rowInfo, textSource, placeholderImage and
     * lazyTitle. Most builders create one stem cell, append it with addCell and return it;
     * emptyStateCell returns nothing, and sectionTitleCell returns its cell without adding it.
     */
    abstract inner class CellBuilder(
        borderColor: Int,
        borderWidth: Boolean,
        padding: Int
    ) : Section(borderColor, borderWidth, padding) {
        open fun blocInfoCell(
            blocInfo: DSBlocInfo,
            disableAccessibility: Boolean = false
        ): DsBlocCell {
            val secondaryActionTitle = blocInfo.action?.title
            // Matching is exact and case-sensitive: "SUCCESS" maps to CONFIRMATION, while
            // "success" or any text outside the four listed gets DEFAULT.
            val severity = when (blocInfo.severity) {
                "SUCCESS" -> Severity.CONFIRMATION
                "ERROR" -> Severity.ERROR
                "INFO" -> Severity.INFO
                "WARNING" -> Severity.WARNING
                else -> Severity.DEFAULT
            }
            val title = blocInfo.title
            // A missing subtitle becomes empty text rather than null.
            val description = blocInfo.subtitle.orEmpty()
            val icon = ImageData.ofResourceId(blocInfo.pictureRes)
            // The action title becomes a primary button only when the action's type is exactly
            // "PRIMARY", and a text action only for "TEXT". Any other type, or a missing action,
            // leaves both empty.
            val primaryActionTitle = secondaryActionTitle.takeIf {
                blocInfo.action?.type == "PRIMARY"
            }.orEmpty()
            val textActionTitle = secondaryActionTitle.takeIf {
                blocInfo.action?.type == "TEXT"
            }.orEmpty()
            // With disableAccessibility the cell uses the plain blocInfo description with no
            // arguments; otherwise the composed description gets the bloc's id as its one
            // argument.
            val disabledAccessibilityInfo = rowInfo.copy(
                cell = if (disableAccessibility) {
                    rowInfo.blocInfo to emptyList<String>()
                } else {
                    rowInfo.blocInfoComposed to listOf(blocInfo.id)
                }
            )
            // The whole DSBlocInfo, action included, is kept as payload next to the two button
            // titles derived from it.
            val cell = BlocInfoStemCell(
                severity = severity,
                title = title,
                text = description,
                icon = icon,
                cta = primaryActionTitle,
                secondaryCta = textActionTitle,
                payload = blocInfo,
                accessibilityInfo = disabledAccessibilityInfo
            )
            addCell(cell)
            return cell
        }

        open fun contractCardCell(
            id: Int,
            contract: ContractCell,
            dividerType: ContractCardCell.DividerType = ContractCardCell.DividerType.NONE
        ): ContractCardCell {
            // Without a badge the badge description keeps the base resource with no arguments;
            // with one it uses the contract badge string filled with the status name and the
            // badge's text, so badge 2 gives the status name and then "2".
            val contentDescription = if (contract.badge == null) {
                rowInfo.badgeComposed.first to emptyList<String>()
            } else {
                DesignR.string.contract_badge_a11y to listOf(contract.status.name, contract.badge.toString())
            }
            // The action icon is the placeholder image only when the contract has an action, else
            // null. The item-list description takes the section index and then the id, so section
            // 1 and id 4 give "1" and "4"; the status description keeps the base resource with the
            // status name.
            val cell = ContractCardStemCell(
                label = contract.title,
                sublabel = contract.subtitle,
                tagText = contract.tag,
                contractDividerType = dividerType,
                pictoIcon = ImageData.fromResourceId(contract.status.contractStatusIconRes()),
                pictoBadge = contract.badge,
                actionIcon = placeholderImage.takeIf { contract.action != null },
                payload = contract,
                accessibilityInfo = rowInfo.copy(
                    cell = rowInfo.itemListComposed to listOf(sectionIndex.toString(), id.toString()),
                    statusComposed = rowInfo.statusComposed.first to contract.status.name,
                    badgeComposed = contentDescription
                )
            )
            addCell(cell)
            return cell
        }

        fun createCtaDummy(): CtaDummyCell {
            // Takes no data; each call appends a new placeholder cell.
            val cell = CtaDummyStemCell()
            addCell(cell)
            return cell
        }

        open fun dividerCell(
            backgroundColor: Int = 0,
            paddingHorizontal: Int,
            type: DividerType = DividerType.DEFAULT
        ): CellModel {
            // The index is cells.size read before addCell, so with three cells already in the
            // section the divider gets 3.
            val cell = DividerStemCell(
                sectionId = baseId,
                index = cells.size,
                type = type
            )
            addCell(cell)
            return cell
        }

        fun documentRuleSection(
            title: TitleCell? = null,
            sectionBuilder: Section.() -> Unit
        ) {
            // The section always gets lazyTitle as its label; the optional title cell is handed on
            // as given.
            labeledDividerSection(title, lazyTitle, sectionBuilder)
        }

        open fun emptyStateCell(
            icon: AnimationRes? = null,
            title: Int,
            description: Int? = null,
            setupIllustrationPosition: Boolean = true,
            hasCta: Boolean = true
        ) {
            // Both strings resolve through textSource; a null description gives empty CTA text,
            // isClickable follows hasCta, and takeFullHeight follows setupIllustrationPosition.
            // The cell is added but not returned.
            val cell = ContentStateStemCell(
                resId = ContentStateR.id.empty_state,
                animationRes = icon,
                text = textSource.getString(title),
                cta = description?.let { textSource.getString(it) }.orEmpty(),
                isClickable = hasCta,
                accessibilityInfo = rowInfo.copy(cell = rowInfo.emptyState to emptyList<String>()),
                takeFullHeight = setupIllustrationPosition
            )
            addCell(cell)
        }

        open fun createMessageState(message: CharSequence): AbstractRowItem {
            // Only the main text varies: the CTA is always the generic error description and the
            // animation the default one.
            val cell = ContentStateStemCell(
                resId = ContentStateR.id.message_state,
                animationRes = AnimationResources.defaultAnimation(),
                text = message,
                cta = textSource.getString(LocalizationR.string.content_state_error_description)
            )
            addCell(cell)
            return cell
        }

        open fun indicatorCell(
            animationRes: AnimationRes,
            padding: Int? = null,
            backgroundTint: Int? = null
        ): IconItem {
            // A null tint stays null; any colour int is wrapped in a single-colour ColorStateList.
            val cell = SuccessIndicatorStemCell(
                animationRes = animationRes,
                icon = padding,
                iconTint = backgroundTint?.let {
                    ColorStateList.valueOf(it)
                }
            )
            addCell(cell)
            return cell
        }

        open fun createJobOfferCard(
            jobOffer: JobOffer,
            selected: Boolean
        ): ButtonCell {
            // Upper-cases the first character with the default locale only when it is lower case:
            // "hour" gives "Hour", while "Hour" and an empty unit pass unchanged.
            val salaryUnit = jobOffer.salaryUnit.replaceFirstChar { c ->
                if (c.isLowerCase()) c.titlecase(Locale.getDefault()) else c.toString()
            }
            // A null tag list stays null instead of becoming empty; each tag becomes a chip cell
            // built from the shared base info, and isDimmed takes the selected flag as given.
            val cell = JobOfferStemCardCell(
                payload = jobOffer,
                content = JobOfferCardContent(
                    id = jobOffer.id,
                    title = jobOffer.title,
                    locationTitle = jobOffer.location,
                    locationSubtitle = jobOffer.distance,
                    salary = jobOffer.salary,
                    salaryUnit = salaryUnit,
                    tagList = jobOffer.tags?.map { data ->
                        data.toChipCell(rowInfo)
                    },
                    isDimmed = selected
                ),
                accessibilityInfo = rowInfo.copy(
                    cell = rowInfo.itemListComposed to listOf(jobOffer.id)
                )
            )
            addCell(cell)
            return cell
        }

        open fun loaderCell(
            description: CharSequence? = null,
            existData: Boolean = false,
            progress: Boolean = false
        ): LoaderStemCell {
            val cell = LoaderStemCell(description, existData, progress)
            addCell(cell)
            return cell
        }

        open fun createMissionCard(mission: MyMissionPageMission): SectionCell {
            // Only pre-selected, coming and running missions get a status text and icon; every
            // other status passes null for both, while statusThemeColor is still set from the
            // status.
            val (statusText, statusIcon) = when (mission.status) {
                MyMissionPageMission.Status.PRE_SELECTED,
                MyMissionPageMission.Status.COMING,
                MyMissionPageMission.Status.RUNNING -> {
                    mission.status.missionStatusTextRes() to
                            mission.status.missionStatusIconRes()
                }

                else -> {
                    null to null
                }
            }

            // The compliance text drives three fields together: when it is set the card gets the
            // action icon, the compliance as label and the action sublabel, and when it is null
            // all three are null.
            val cell = MissionCardStemCell(
                payload = mission,
                title = mission.title,
                company = mission.companyName,
                date = mission.date,
                status = statusText?.let { textSource.getString(it) },
                statusIcon = statusIcon?.let { ImageData.ofResourceId(it) },
                actionIcon = ImageData.fromResourceId(IllustrationR.drawable.ic_mission_action)
                    .takeIf { mission.compliance != null },
                actionLabel = mission.compliance,
                actionSublabel = textSource.getString(LocalizationR.string.mission_card_action)
                    .takeIf { mission.compliance != null },
                statusThemeColor = mission.status.missionStatusColor(),
                accessibilityInfo = rowInfo.copy(
                    cell = DesignR.string.mission_card_a11y to listOf(mission.id),
                    statusComposed = DesignR.string.mission_status_a11y to mission.status.name
                )
            )
            addCell(cell)
            return cell
        }

        open fun createPageIllustration(imageData: ImageData?): PageIllustrationCell {
            // A null image is passed on as is.
            val cell = PageIllustrationStemCell(
                pageIllustration = imageData,
                accessibilityInfo = rowInfo.copy(cell = rowInfo.pageIllustration to emptyList<String>())
            )
            addCell(cell)
            return cell
        }

        open fun createDefaultIndicator(): IconItem {
            // The default indicator is the check animation with no icon and no tint.
            return indicatorCell(
                animationRes = AnimationResources.checkAnimation(),
                padding = null,
                backgroundTint = null
            )
        }

        override fun sectionTitleCell(
            title: CharSequence,
            horizontalPadding: Int,
            paddingLarge: Boolean,
            icon: ImageData?
        ): TitleCell {
            // The cell is returned but never added to the section. Its header description takes
            // the section index, and its title description the label resource with that same
            // index.
            val baseInfo = rowInfo
            val header = rowInfo.listHeader to listOf(sectionIndex.toString())
            val titleCell = TitleStemCell(
                title = title,
                actionIcon = icon,
                resId = horizontalPadding,
                accessibilityInfo = baseInfo.copy(
                    titleComposed = rowInfo.label to sectionIndex.toString(),
                    cell = header
                )
            )
            // A large title wraps the same TitleStemCell in TitleBigStemCell instead of building a
            // second cell.
            return if (paddingLarge) {
                TitleBigStemCell(titleCell)
            } else {
                titleCell
            }
        }
    }

    /**
     * The factory's own code reads context, textSource, dateFormatProvider and currencyFormatter;
     * the private members can be reached only from inside Dependencies.
     */
    open class Dependencies(
        val context: Context,
        val textSource: TextSource,
        val dateFormatProvider: DateFormatProvider,
        val numberFormatter: LoggedMapper<Int, String>,
        private val phoneNumberConverter: LoggedMapper<String, String>,
        val currencyFormatter: LoggedMapper<Number, String>,
        val currencyWithSignFormatter: LoggedMapper<Number, String>,
        val currencyTruncatedFormatter: LoggedMapper<Number, String>,
        val timeFormatter: LoggedMapper<Date, String>,
        val timeDurationFormatter: LoggedMapper<Int, String>,
        private val timeRangeToStringConverter: LoggedMapper<TimeRange, String>,
        private val timeRangeListToStringConverter: LoggedMapper<List<@JvmWildcard TimeRange>, String>,
        private val localeFeatures: LocaleFeatures,
    )

    // Renders soft line breaks as new lines and drops one of the default block types.
    private class MarkdownConfigPlugin : AbstractMarkwonPlugin() {
        override fun configureParser(builder: Parser.Builder) {
            // Starts from Markwon's default block types and removes indented code, so text
            // indented by four spaces renders as a normal paragraph instead of a code block.
            val types = CorePlugin.enabledBlockTypes()
            types.remove(IndentedCodeBlock::class.java)
            builder.enabledBlockTypes(types)
        }

        override fun configureVisitor(builder: MarkwonVisitor.Builder) {
            // A single line break inside a paragraph becomes a real line break instead of a space.
            builder.on(SoftLineBreak::class.java) { visitor, _ ->
                visitor.forceNewLine()
            }
        }

        override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
            // appendFactory keeps the existing span for bold text and adds the BoldSpanFactory
            // span on top of it.
            builder
                .appendFactory(StrongEmphasis::class.java, BoldSpanFactory())
        }
    }

    companion object {
        // The builders' shared constant (their TYPE, span and spacing defaults name it).
        const val SPACING = 1

        // The page theme the builders name: 0, the host's own theme.
        const val THEME_ID = 0

        // Built once and shared as the base for every row's accessibility info.
        private var sharedRowInfo: RowBasicAccessibilityInfo? = null

        private fun defaultRowInfo(): RowBasicAccessibilityInfo {
            // Created on the first call and reused after that; as a companion field it is the same
            // instance for every factory, so per-cell data goes only into copies. The base has an
            // empty cell description and null pairs for control, action and title.
            if (sharedRowInfo == null) {
                sharedRowInfo = RowBasicAccessibilityInfo(
                    cell = null to emptyList<String>(),
                    control = null to null,
                    actionComposed = null to null,
                    titleComposed = null to null
                )
            }
            return sharedRowInfo!!
        }
    }

}
