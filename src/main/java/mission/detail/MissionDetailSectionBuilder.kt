/*
 * Turns mission-detail models into the ordered list of cell models shown on the mission detail
 * page, through a builder scope. build runs the caller's lambda on a MissionDetailSectionScope,
 * which newSection supplies, and returns the collected cells as a mutable list. Most add methods
 * create one cell, append it with addCell and return it, so the order of calls is the order of
 * rows. addSection opens a titled nested scope of the same type. Most rows copy
 * baseAccessibilityInfo and replace its cell entry with their own key, such as "header", a list
 * index or a model id.
 */
package mission.detail

import app.cell2.HeaderCell
import app.cell2.SecurityTrainingCellDecorator
import app.cell2.TimeRowCell
import app.cell3.StemCellFactory
import app.cell3.missionStatusColor as iconBackgroundColor
import app.cell3.missionStatusIconRes as iconResId
import app.cell3.missionStatusTextRes as statusText
import app.row.cell.RowBasicLargeStemCell as RowBasicLargeStemCellWrapper
import com.soldania.R
import com.soldania.core.data.model.ds.DSBlocInfo
import app.alridor.SecurityTrainingCellMapper
import app.text.TextUtils
import rowcell.CellModel
import decorationcell.CellModel as DecorationCell
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.core.data.model.mission.details.MissionDetailHeader
import com.soldania.core.data.model.mission.details.MissionDetailPerks
import com.soldania.core.data.model.mission.details.MissionDetailSalary
import com.soldania.core.data.model.mission.details.MissionDetailTime
import com.soldania.core.data.model.mission.preapplication.MissionDetailPostApplicationCheckList
import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.core.data.model.worker.profile.Address
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.decoration.DividerStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import obdera.MapStemCell

/**
 * Cell factory for the mission detail page, reusing the base StemCellFactory machinery with its
 * own scope type and a mapper for security-training cells.
 */
class MissionDetailSectionBuilder constructor(
    dependencies: StemCellFactory.Dependencies,
    private val securityTrainingHelper: SecurityTrainingCellMapper
): StemCellFactory(dependencies) {


    /**
     * Every scope this factory creates is a MissionDetailSectionScope, so the casts in build and
     * addSection always succeed.
     */
    override fun newSection(id: Int, dataState: Int) = MissionDetailSectionScope(id, dataState)

    // The trailing chevron of the rows that open another page.
    private val chevronIcon = ImageData.fromResourceId(R.drawable.ic_chevron_right)

    /** Builds the page's rows in a top-level scope. */
    fun build(builder: MissionDetailSectionScope.() -> Unit): MutableList<Any> =
        ArrayList<Any>(buildCells { (this as MissionDetailSectionScope).builder() })

    /**
     * Inner so that its methods can read the outer chevronIcon and securityTrainingHelper.
     */
    inner class MissionDetailSectionScope(
        id: Int,
        dataState: Int
    ) : StemCellFactory.CellBuilder(id, true, dataState) {

        // Tappable row with a chevron that leads to the overview, keyed "overview" for
        // accessibility.
        fun addOverviewRow(): CellModel = RowBasicStemCell(
            label = textSource.getString(R.string.mission_detail_overview),
            pictoIcon = ImageData.fromResourceId(R.drawable.ico_overview),
            actionIcon = chevronIcon,
            marginBottom = R.dimen.mission_detail_overview_spacing,
            accessibilityInfo = baseAccessibilityInfo.copy(
                cell = baseAccessibilityInfo.itemListComposed to listOf("overview")
            )
        ).also {
            addCell(it)
        }

        // The id combines baseId with the cell count before this divider is added, so a divider
        // added after three cells gets index 3 and later dividers get distinct ids.
        fun addDivider(): DecorationCell = DividerStemCell(baseId, cells.size).also {
            addCell(it)
        }

        // The title comes from the contract type and the subtitle, icon and icon background come
        // from the status through the aliased status extensions. The accessibility status and tag
        // are the enum constant names.
        fun addHeader(header: MissionDetailHeader) = HeaderCell(
            modelLink = header,
            title = textSource.getString(when (header.type) {
                MissionDetailHeader.Type.CDI -> R.string.mission_detail_header_CDI_status
                MissionDetailHeader.Type.CDD -> R.string.mission_detail_header_CDD_status
                MissionDetailHeader.Type.INTERIM -> R.string.mission_detail_header_INTERIM_status
            }),
            subTitle = textSource.getString(header.status.statusText()),
            icon = ImageData.fromResourceId(header.status.iconResId()),
            iconBackgroundColor = header.status.iconBackgroundColor(),
            topLeftText = header.title,
            bottomRightText = header.subtitle,
            accessibilityInfo = baseAccessibilityInfo.copy(
                cell = baseAccessibilityInfo.itemListComposed to listOf("header"),
                statusComposed = baseAccessibilityInfo.statusComposed.first to header.status.name,
                tagComposed = baseAccessibilityInfo.tagComposed.first to header.type.name
            )
        ).also {
            addCell(it)
        }

        // The status picks the colour and icon: ACKNOWLEDGEABLE gives orange with an alert icon,
        // ACKNOWLEDGED gives green with a check, and any other status gives blue with a link icon.
        fun addInstruction(index: Int, instruction: MissionInstruction): CellModel {
            val (color, iconRes) = when (instruction.status) {
                MissionInstruction.Status.ACKNOWLEDGEABLE -> ThemeColor.ORANGE to R.drawable.ico_alert_outline_small
                MissionInstruction.Status.ACKNOWLEDGED -> ThemeColor.GREEN to R.drawable.ico_check_small
                else -> ThemeColor.BLUE to R.drawable.ico_link
            }
            // The basic row is wrapped in the large-row variant. Its payload carries the
            // instruction, so a tap on the row can recover the model.
            return RowBasicLargeStemCellWrapper(
                RowBasicStemCell(
                    label = instruction.title,
                    sublabel = textSource.getString(when (instruction.type) {
                        // DOCUMENT and RISK instructions share the same sublabel string.
                        MissionInstruction.Type.DOCUMENT,
                        MissionInstruction.Type.RISK -> R.string.mission_detail_instruction_row_DOCUMENT
                        MissionInstruction.Type.LINK -> R.string.mission_detail_instruction_row_LINK
                    }),
                    themeColor = color,
                    pictoIcon = ImageData.fromResourceId(iconRes),
                    actionIcon = chevronIcon,
                    payload = instruction,
                    accessibilityInfo = baseAccessibilityInfo.copy(
                        cell = baseAccessibilityInfo.itemListComposed to listOf(index.toString()),
                        statusComposed = baseAccessibilityInfo.statusComposed.first to instruction.status.name
                    )
                ),
            ).also {
                addCell(it)
            }
        }

        fun addFeatureRow(): CellModel = RowBasicStemCell(
            label = textSource.getString(R.string.mission_detail_feature),
            pictoIcon = ImageData.fromResourceId(R.drawable.ico_info_outline_mini),
            actionIcon = chevronIcon,
            marginBottom = R.dimen.mission_detail_feature_spacing,
            accessibilityInfo = baseAccessibilityInfo.copy(
                cell = baseAccessibilityInfo.itemListComposed to listOf("feature")
            )
        ).also {
            addCell(it)
        }

        // The sublabel is built as "street - zipcode city" from the three Address fields. A null
        // lineTitle is passed to TextUtils.toSpanned unchanged.
        fun addAddress(lineTitle: String?, address: Address): CellModel = RowBasicStemCell(
            label = TextUtils.toSpanned(lineTitle),
            sublabel = "${address.street} - ${address.zipcode} ${address.city}",
            marginBottom = R.dimen.mission_detail_address_spacing,
            accessibilityInfo = baseAccessibilityInfo.copy(
                cell = baseAccessibilityInfo.itemListComposed to listOf("address")
            )
        ).also {
            addCell(it)
        }

        // Static, non-clickable map image, keyed under the map accessibility entry with no extra
        // arguments.
        fun addMap(map: ImageData): MapStemCell = MapStemCell(
            image = map,
            isClickable = false,
            accessibilityInfo = baseAccessibilityInfo.copy(
                cell = baseAccessibilityInfo.map to emptyList<String>()
            )
        ).also {
            addCell(it)
        }

        // Adds a section headed by a title cell and of RAW type. Its body runs in a nested scope,
        // which the cast turns back into this scope type so that the same add methods work inside
        // it.
        fun addSection(title: String, sectionBuilder: MissionDetailSectionScope.() -> Unit) {
            buildSection(
                sectionTitleCell(title),
                sectionType = SectionType.RAW,
                sectionBuilder = { (this as MissionDetailSectionScope).sectionBuilder() }
            )
        }

        // The perks content is rendered through TextUtils.toSpanned, so the row shows spanned text
        // rather than the raw string.
        fun addPerks(perks: MissionDetailPerks): CellModel = RowBasicStemCell(
            label = TextUtils.toSpanned(perks.content),
            marginBottom = R.dimen.mission_detail_text_spacing,
            accessibilityInfo = baseAccessibilityInfo.copy(
                cell = baseAccessibilityInfo.itemListComposed to listOf("perks")
            )
        ).also {
            addCell(it)
        }

        // Every status maps to a colour and icon with no else branch: ADD is yellow with a plus,
        // PENDING is blue with a document, and WARNING is orange with an alert.
        fun addPostApplicationCheck(postApplicationCheckList: MissionDetailPostApplicationCheckList): CellModel {
            val (color, iconRes) = when (postApplicationCheckList.status) {
                MissionDetailPostApplicationCheckList.Status.ADD -> ThemeColor.YELLOW to R.drawable.ico_add_small
                MissionDetailPostApplicationCheckList.Status.PENDING -> ThemeColor.BLUE to R.drawable.ico_document_small
                MissionDetailPostApplicationCheckList.Status.WARNING -> ThemeColor.ORANGE to R.drawable.ico_alert_outline_small
            }
            return RowBasicLargeStemCellWrapper(
                RowBasicStemCell(
                    label = postApplicationCheckList.title,
                    sublabel = postApplicationCheckList.subtitle,
                    themeColor = color,
                    pictoIcon = ImageData.fromResourceId(iconRes),
                    actionIcon = chevronIcon,
                    payload = postApplicationCheckList,
                    accessibilityInfo = baseAccessibilityInfo.copy(
                        cell = baseAccessibilityInfo.itemListComposed to listOf(postApplicationCheckList.id)
                    )
                ),
            ).also {
                addCell(it)
            }
        }

        // The salary amount is formatted by the dependencies' currency formatter and shown in the
        // row's status slot.
        fun addSalary(salary: MissionDetailSalary): CellModel = RowBasicStemCell(
            label = salary.title,
            status = dependencies.currencyFormatter(salary.amount),
            marginBottom = R.dimen.mission_detail_text_spacing,
            accessibilityInfo = baseAccessibilityInfo.copy(
                cell = baseAccessibilityInfo.itemListComposed to listOf("salary")
            )
        ).also {
            addCell(it)
        }

        // The mapper turns the training into a cell, which is then wrapped in
        // SecurityTrainingCellDecorator before it is added.
        fun addSecurityTraining(index: Int, securityTraining: SecurityTraining): CellModel = SecurityTrainingCellDecorator(
            securityTrainingHelper.toCell(securityTraining, index = index)
        ).also {
            addCell(it)
        }

        // The hours go into the duration slot, the formatted duration value into the salary slot
        // and the duration unit into the bonus slot. A null duration formats 0 and passes a null
        // unit to toSpanned.
        fun addTime(time: MissionDetailTime) = TimeRowCell(
            modelLink = time,
            time = time.date,
            duration = TextUtils.toSpanned(time.hours),
            salary = dependencies.timeDurationFormatter(
                time.duration?.value ?: 0
            ),
            bonus = TextUtils.toSpanned(time.duration?.unit),
            remark = time.days.dayNumbers,
            icon = ImageData.fromResourceId(
                when(time.status){
                    MissionDetailTime.Status.DAY -> R.drawable.ico_day
                    MissionDetailTime.Status.NIGHT -> R.drawable.ico_night
                    MissionDetailTime.Status.BOTH -> R.drawable.ico_day_night
                }
            ),
            accessibilityInfo = baseAccessibilityInfo.copy(
                cell = baseAccessibilityInfo.itemListComposed to listOf(time.id),
            )
        ).also {
            addCell(it)
        }

        /** The load error's message, in place of the page. */
        fun addErrorMessage(message: String) {
            // Shows the message state instead of adding a row through addCell.
            createMessageState(message)
        }

        /** The loader shown until the page arrives. */
        fun addLoadingSection() {
            loaderCell()
        }

        // The lambda's receiver is cast to the base CellBuilder to reach blocInfoCell, which
        // builds the bloc-info cell inside the bloc-info section.
        fun addBlocInfoSection(blocInfo: DSBlocInfo) {
            blocInfoSection { (this as StemCellFactory.CellBuilder).blocInfoCell(blocInfo) }
        }
    }

}
