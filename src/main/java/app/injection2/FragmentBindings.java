package app.injection2;

import androidx.fragment.app.Fragment;

import app.cell.CellRegistry;
import app.ui.composer.CellComposer;
import app.ui.row.RowItem;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import kotlin.Pair;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import ui.cell.row.RowCheckboxCell;
import ui.cell.row.RowCheckboxGroupCellComposer;
import ui.cell.row.RowRadioCellComposer;

/**
 * Fragment-scope bindings: the composers of CellRegistry, with which a fragment's Compose page draws
 * its cells (FragmentCellComposerHost), and the dispatcher their row events go to: the fragment, or
 * for a fragment that dispatches none itself, the activity's FragmentSwipeListener (which forwards
 * them to the resumed fragments that do).
 */
@Module
public abstract class FragmentBindings {

  @Provides
  static RowItem.RowEventDispatcher rowEventDispatcher(Fragment fragment, app.listener.FragmentSwipeListener activityListener,
      app.jalvevex.events.EventRelay appEventStream) {
    RowItem.RowEventDispatcher screen = fragment instanceof RowItem.RowEventDispatcher ? (RowItem.RowEventDispatcher) fragment : activityListener;
    // An info block's tap also goes to the event bus, where the tooltip tracker tracks it and opens its link.
    return new app.listener.ReadOnlyListenerSet(new java.util.LinkedHashSet<>(java.util.Arrays.asList(
        screen, new tooltip.BlocInfoCellListener(appEventStream))));
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> titleCell(RowItem.RowEventDispatcher eventListener) {
    return CellRegistry.INSTANCE.titleCell(eventListener);
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> coinInfoCell() {
    return CellRegistry.INSTANCE.coinInfoCell();
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> summaryCell() {
    return CellRegistry.INSTANCE.summaryCell();
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> ctaCell(RowItem.RowEventDispatcher eventListener) {
    return CellRegistry.INSTANCE.ctaCell(eventListener);
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> linkCell(RowItem.RowEventDispatcher eventListener) {
    return CellRegistry.INSTANCE.linkCell(eventListener);
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> ctaWithSecondaryCell(RowItem.RowEventDispatcher eventListener) {
    return CellRegistry.INSTANCE.ctaWithSecondaryCell(eventListener);
  }

  /** The salary detail's CTA cell, drawn in the CTA colour by its own composer. */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> salaryEstimationDetailCtaCell(RowItem.RowEventDispatcher eventListener) {
    return app.fenravan.cell.SalaryEstimationCellFactory.INSTANCE.createCell(eventListener);
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> tagCell(RowItem.RowEventDispatcher eventListener) {
    return CellRegistry.INSTANCE.tagCell(eventListener);
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> placeholderCell() {
    return CellRegistry.INSTANCE.placeholderCell();
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> mapCell(RowItem.RowEventDispatcher eventListener) {
    return CellRegistry.INSTANCE.mapCell(eventListener);
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> imageCell() {
    return CellRegistry.INSTANCE.imageCell();
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> bannerCell() {
    return CellRegistry.INSTANCE.bannerCell();
  }

  /** The loading stand-in of a page's CTA (CellBuilder.createCtaDummy). */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> ctaDummyCell() {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(row.CtaDummyCell.class), new app.cell.CtaDummyCellComposer());
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> listCell(RowItem.RowEventDispatcher eventListener) {
    return CellRegistry.INSTANCE.listCell(eventListener);
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> chipCell(RowItem.RowEventDispatcher eventListener) {
    return CellRegistry.INSTANCE.chipCell(eventListener);
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> buttonCell(RowItem.RowEventDispatcher eventListener) {
    return CellRegistry.INSTANCE.buttonCell(eventListener);
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> inputCell(RowItem.RowEventDispatcher eventListener) {
    return CellRegistry.INSTANCE.inputCell(eventListener);
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> progressCell() {
    return CellRegistry.INSTANCE.progressCell();
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> toggleCell(RowItem.RowEventDispatcher eventListener) {
    return CellRegistry.INSTANCE.toggleCell(eventListener);
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> dividerCell() {
    return CellRegistry.INSTANCE.dividerCell();
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> carouselCell(RowItem.RowEventDispatcher eventListener) {
    return CellRegistry.INSTANCE.carouselCell(eventListener);
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> sliderCell(RowItem.RowEventDispatcher eventListener) {
    return CellRegistry.INSTANCE.sliderCell(eventListener);
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> badgeCell(RowItem.RowEventDispatcher eventListener) {
    return CellRegistry.INSTANCE.badgeCell(eventListener);
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> rowCheckboxCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(cell.CheckboxCell.class), new RowCheckboxCell(eventListener));
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> rowCheckboxGroupCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(rowcell.CheckboxGroupCell.class), new RowCheckboxGroupCellComposer(eventListener));
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> rowRadioCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(cell.RadioCell.class), new RowRadioCellComposer(eventListener));
  }

  /** The large basic rows (an entry to another page each), as the profile and documents homes list them. */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> rowBasicLargeCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(app.row.cell.RowBasicLargeStemCell.class), new ui.cell.row.RowBasicLargeStemCell(eventListener));
  }

  /** The health and safety page's rows (profile.health.cell: a large row with its status coloured). */
  @Provides
  @IntoSet
  @SuppressWarnings("unchecked")
  static Pair<KClass<?>, CellComposer<?>> healthHomeCell(RowItem.RowEventDispatcher eventListener) {
    return (Pair<KClass<?>, CellComposer<?>>) (Pair<?, ?>) profile.health.cell.HealthHomeCellFactory.INSTANCE.createHealthCellEntry(eventListener);
  }

  /** The decoration cells that CellListBuilder puts around and between a section's cells: dividers, footers, headers, timeline dividers. */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> dividerDecorationCell() {
    return cell.decoration.CellComposers.INSTANCE.dividerCellBinding();
  }

  /** The labeled dividers between a document-rule section's cells (the pre-application checklist). */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> labeledDividerCell() {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(app.ui.divider.LabeledDividerCell.class), new app.ui.divider.LabeledDividerCellComposer());
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> sectionFooterCell() {
    return cell.decoration.CellComposers.INSTANCE.headerCellBinding();
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> sectionHeaderCell() {
    return cell.decoration.CellComposers.INSTANCE.timelineCellBinding();
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> timelineDividerCell() {
    return cell.decoration.CellComposers.INSTANCE.contentCellBinding();
  }

  /** The basic rows (the absence and delay lists). */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> rowBasicCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(com.soldania.uikit.model.cell.stem.row.RowBasicStemCell.class), new ui.cell.row.RowBasicCellComposer(eventListener));
  }

  /** The personal info page's address rows (basic rows in a wrapper). */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> profileAddressCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(app.profile.cell.ProfileCoordinatesInfoPageCell.class), new ui.cell.row.RowBasicCellComposer(eventListener));
  }

  /** A time entry's header, its day rows and its day sheet's hour rows (drawn as basic rows). */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> timeEntryHeaderCell() {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(feature.aggregate.UnifiedFeatureApi.class), new timeentry.cell.TimeEntryHeaderCellComposer());
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> timeEntryDayCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(timeentry.detail.cell.TimeEntryDetailDayCellWrapper.class), new ui.cell.row.RowBasicCellComposer(eventListener));
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> timeEntryDialogRowCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(timeentry.dialog.TimeEntryDialogRowCell.class), new ui.cell.row.RowBasicCellComposer(eventListener));
  }

  /** A preferences question's answer picker rows (app.melnoza.PickerCell wraps a basic row). */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> answerPickerPickerCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(app.melnoza.PickerCell.class), new ui.cell.row.RowBasicCellComposer(eventListener));
  }

  /** A preferences form's address row (app.address2.AddressCellWrapper wraps a basic row). */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> formAddressCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(app.address2.AddressCellWrapper.class), new ui.cell.row.RowBasicCellComposer(eventListener));
  }

  /** The switch rows (the timesheet day's off switch). */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> rowSwitchCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(com.soldania.uikit.model.cell.stem.row.RowSwitchStemCell.class), new ui.cell.row.RowSwitchCell(eventListener));
  }

  /** The cookie preferences' switch rows (app.row.cell.RowSwitchLargeStemCell wraps a switch row). */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> rowSwitchLargeCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(app.row.cell.RowSwitchLargeStemCell.class), new ui.cell.row.RowSwitchCell(eventListener));
  }

  /** Wrappers of a basic row drawn as one: the reimbursements, the cookie preferences' mandatory row, the profile's referral row, the languages. */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> reimbursementCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(app.reimbursement.cell.ReimbursementCell2.class), new ui.cell.row.RowBasicCellComposer(eventListener));
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> cookiePreferencesModelCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(app.bravolor.cell.CookiePreferencesModelCell.class), new ui.cell.row.RowBasicCellComposer(eventListener));
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> referralCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(referral.cell2.ReferralCellDelegate.class), new ui.cell.row.RowBasicCellComposer(eventListener));
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> languageListItemCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(app.languages.LanguageListItemDelegate.class), new ui.cell.row.RowBasicCellComposer(eventListener));
  }

  /** The mission detail's header, time and security-training rows, drawn as basic rows. */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> missionDetailHeaderCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(app.cell2.HeaderCell.class), new ui.cell.row.RowBasicCellComposer(eventListener));
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> missionDetailTimeCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(app.cell2.TimeRowCell.class), new ui.cell.row.RowBasicCellComposer(eventListener));
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> missionDetailSecurityTrainingCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(app.cell2.SecurityTrainingCellDecorator.class), new ui.cell.row.RowBasicCellComposer(eventListener));
  }

  /** A security training's row on the trainings list (app.security.training.SecurityTrainingListPresenter), drawn as a basic row. */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> securityTrainingListCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(app.cell.training.SecurityTrainingCellWrapper.class), new ui.cell.row.RowBasicCellComposer(eventListener));
  }

  /** The job alert rows (a basic row with its swipe actions). */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> rowBasicItemCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(app.ui.rows.RowBasicItem.class), new app.ui.rows.RowBasicItemCellComposer(eventListener));
  }

  /** The reimbursement detail's status picto and its receipt buttons. */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> reimbursementPictoIconCell() {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(com.soldania.feature.reimbursement.model.ReimbursementPageCell.PictoIconCell.class), new app.auth.provider.PictoIconCellComposer());
  }
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> seeReceiptButtonCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(app.reimbursement.cell.SeeReceiptButtonCell.class), new app.auth.provider.SeeReceiptButtonCellComposer(eventListener));
  }
  /** The mission cards of my missions and their history, and the history card that ends my missions. */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> missionCardCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(cell.SectionCell.class), new app.joboffer.ui.MissionCardCellComposer(eventListener));
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> missionHistoryCardCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(cell.ImageCell.class), new app.joboffer.ui.MissionHistoryCardCellComposer(eventListener));
  }

  /** The job offer cards of my applications. */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> jobOfferCardCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(cells.ButtonCell.class), new app.joboffer.ui.JobOfferCardCell(eventListener));
  }

  /** The steps of an application's detail, on its timeline. */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> timelineCardCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(cell.TimelineCell.class), new app.joboffer.ui.TimelineCardCellComposer(eventListener));
  }

  /** The chat bubbles of a salary dispute's history: its messages and their attachments. */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> chatBubbleCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(cell.ChatBubbleCell.class), new app.chat.compose.ChatBubbleCellComposer(eventListener));
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> attachmentBubbleCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(cell.AttachmentBubbleCell.class), new app.chat.compose.AttachmentBubbleCellComposer(eventListener));
  }

  /** The chat conversation's date, typing indicator and category chips, and the rows of a category's sheet. */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> chatDateCell() {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(cell.DateCell.class), new app.chat.compose.ChatDateCellComposer());
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> chatLoaderCell() {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(chatcell.LoaderCell.class), new app.chat.compose.ChatLoaderCellComposer());
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> chatCategoriesCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(cell.ChatCategoriesCell.class), new app.chat.compose.ChatCategoriesCellComposer(eventListener));
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> chatCategoryItemCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(app.chat3.ChatCategoryItem.class), new ui.cell.row.RowBasicCellComposer(eventListener));
  }

  /** The text fields (the emergency contact's, the help message's, the face-match contact's). */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> textFieldCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(com.soldania.uikit.model.cell.stem.textfield.TextFieldStemCell.class), new ui.textfield.TextFieldCellComposer(eventListener));
  }

  /** The dropdown fields (the add-language screen's language and level). */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> textFieldDropdownCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(com.soldania.uikit.model.cell.stem.textfield.TextFieldDropdownStemCell.class), new ui.textfield.TextFieldDropdownCellComposer(eventListener));
  }

  /** The dropdown lists (the country picker's country and language). */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> textFieldDropdownWithListCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(com.soldania.uikit.model.cell.stem.textfield.TextFieldDropdownWithListStemCell.class), new ui.textfield.TextFieldDropdownWithListCellComposer(eventListener));
  }

  /** The contact home's card: the support desk, its status and opening hours. */
  @Provides
  @IntoSet
  @SuppressWarnings({"unchecked", "rawtypes"})
  static Pair<KClass<?>, CellComposer<?>> contactHomeCardCell() {
    return (Pair) contactcard.ContactHomeCardRegistry.INSTANCE.cellDefinition();
  }

  /** The help center's contact home card. */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> helpCenterContactCardCell() {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(com.soldania.feature.helpcenter.contact.home.model.HelpCenterContactHomePageCell.ContactCardCell.class), new contactcard.HelpCenterContactCardCellRenderer());
  }

  /** The referral page's code cell with its copy button. */
  @Provides
  @IntoSet
  @SuppressWarnings({"unchecked", "rawtypes"})
  static Pair<KClass<?>, CellComposer<?>> copyButtonCell(RowItem.RowEventDispatcher eventListener) {
    return (Pair) app.bridge2.CopyButtonCellDelegates.INSTANCE.create(eventListener);
  }

  /** The CET subscription page's pager, its intro pages and its underlined link row. */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> iziPagerCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(app.ui.row.IziPagerCell.class), new app.ui.compose.IziPagerCellComposer(eventListener));
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> pagerPageCell() {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(com.soldania.feature.cet.subscription.CetSubscribeModelPageCell.PagerCell.class), new app.repository.PagerCellComposer());
  }

  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> pagerLinkCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(pager.PagerLinkCell.class), new app.repository.PagerLinkCellComposer(eventListener));
  }

  /** A preferences form's slider (a distance, a radius) and its numbers with a unit. */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> sliderItemCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(app.ui.row.SliderItem.class), new app.slider.SliderCellComposer(eventListener));
  }

  @Provides
  @IntoSet
  @SuppressWarnings({"unchecked", "rawtypes"})
  static Pair<KClass<?>, CellComposer<?>> numberUnitCell(RowItem.RowEventDispatcher eventListener) {
    return (Pair) ui.textfield.CellModule.INSTANCE.fourthCell(eventListener);
  }

  /** The suggestion card of the job feed (its chips are the related searches). */
  @Provides
  @IntoSet
  static Pair<KClass<?>, CellComposer<?>> jobOfferSuggestionCell(RowItem.RowEventDispatcher eventListener) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(cells.ChipCell.class), new app.joboffer.ui.JobOfferSuggestionCardCellComposer(eventListener));
  }
}
