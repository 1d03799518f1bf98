/*
 * Collects layout ids as non-final static ints in three groups. The first is thirty-three numbered
 * literals. The second is aliases that copy some of those literals under view holder names. The
 * third is fields copied from two R classes, com.soldania.R and this package's R. Several layouts
 * can be reached under more than one field, so a lookup by any of those names yields the same id.
 * Changing one field at run time leaves its twins untouched.
 */
package app.layouts;

public abstract class LayoutIds {
  /**
   * layout_id_1 through layout_id_7 ascend, with gaps. From layout_id_8 on, the values restart
   * below layout_id_1, so a field's number says nothing about where its value sorts.
   */
  public static int layout_id_1 = 2131558468;
  public static int layout_id_2 = 2131558469;
  public static int layout_id_3 = 2131558471;
  public static int layout_id_4 = 2131558472;
  public static int layout_id_5 = 2131558602;
  public static int layout_id_6 = 2131558603;
  public static int layout_id_7 = 2131558606;
  public static int layout_id_8 = 2131558436;
  public static int layout_id_9 = 2131558438;
  public static int layout_id_10 = 2131558441;
  public static int layout_id_11 = 2131558442;
  public static int layout_id_12 = 2131558443;
  public static int layout_id_13 = 2131558444;
  public static int layout_id_14 = 2131558445;
  public static int layout_id_15 = 2131558446;
  public static int layout_id_16 = 2131558447;
  public static int layout_id_17 = 2131558448;
  public static int layout_id_18 = 2131558449;
  public static int layout_id_19 = 2131558450;
  public static int layout_id_20 = 2131558451;
  public static int layout_id_21 = 2131558454;
  public static int layout_id_22 = 2131558455;
  public static int layout_id_23 = 2131558456;
  public static int layout_id_24 = 2131558457;
  public static int layout_id_25 = 2131558458;
  public static int layout_id_26 = 2131558459;
  public static int layout_id_27 = 2131558460;
  public static int layout_id_28 = 2131558461;
  public static int layout_id_29 = 2131558462;
  public static int layout_id_30 = 2131558463;
  public static int layout_id_31 = 2131558464;
  public static int layout_id_32 = 2131558465;
  public static int layout_id_33 = 2131558466;
  // The same layouts under the names that the view holders use.
  public static int layoutId1 = layout_id_1;
  public static int layoutId2 = layout_id_2;
  /**
   * layout_id_3 has no alias, so layoutId4 follows layoutId2 directly. Only five numbered layouts
   * have aliases.
   */
  public static int layoutId4 = layout_id_4;
  public static int layoutId25 = layout_id_25;
  public static int layoutId31 = layout_id_31;
  // The title card that the address step's binding (app.ui.binding.FormCellBinding) includes.
  public static int cellTitle = com.soldania.R.layout.cell__title;
  public static int fragmentCertificateDocumentType = com.soldania.R.layout.fragment_certificate_document_type;
  // The basic row that the timesheet estimated-availability sheet (app.databinding2.ProductDetailBinding) includes.
  public static int cellRowBasic = com.soldania.R.layout.cell__row_basic;
  // The divider that the timesheet break editor's binding (app.databinding2.ProfileFormBindingImpl) includes.
  public static int cellDivider = com.soldania.R.layout.cell__divider;
  /**
   * cell__cta_dummy, layout_item_cta_dummy and plainLayout all copy R.layout.cell__cta_dummy.
   * cell__title and layout_cell_title both copy R.layout.cell__title.
   */
  public static int cell__cta_dummy = R.layout.cell__cta_dummy;
  public static int cell__title = R.layout.cell__title;
  public static int layout_item_cta_dummy = R.layout.cell__cta_dummy;
  public static int layout_cell_title = R.layout.cell__title;
  /**
   * cell__loader and staggeredBaseLayout share R.layout.cell__loader. staggeredPlainLayout takes
   * the pagination loader that cell__loader_pagination also holds.
   */
  public static int cell__loader = R.layout.cell__loader;
  public static int resumeReview = R.layout.fragment_resume_review;
  /**
   * cellBlocInfo, ctaButtonLayout, outlineCtaLayout and clickableButtonsLayout duplicate
   * cell__bloc_info, cell__cta, cell__cta_outline and cell__cta_with_secondary_cta further down.
   * Reassigning one field of a pair leaves the other as it was.
   */
  public static int cellBlocInfo = R.layout.cell__bloc_info;
  public static int ctaButtonLayout = R.layout.cell__cta;
  public static int outlineCtaLayout = R.layout.cell__cta_outline;
  public static int clickableButtonsLayout = R.layout.cell__cta_with_secondary_cta;
  public static int plainLayout = R.layout.cell__cta_dummy;
  public static int staggeredBaseLayout = R.layout.cell__loader;
  public static int staggeredPlainLayout = R.layout.cell__loader_pagination;
  public static int cell__acknowledge_text = R.layout.cell__acknowledge_text;
  public static int cell__bloc_info = R.layout.cell__bloc_info;
  public static int cell__chip_group = R.layout.cell__chip_group;
  public static int cell__contract_card = R.layout.cell__contract_card;
  public static int cell__cta = R.layout.cell__cta;
  public static int cell__cta_outline = R.layout.cell__cta_outline;
  public static int cell__cta_with_secondary_cta = R.layout.cell__cta_with_secondary_cta;
  public static int cell__currency_header = R.layout.cell__currency_header;
  /**
   * cell__divider and cell__row_basic read this package's R, while cellDivider and cellRowBasic
   * above read com.soldania.R.
   */
  public static int cell__divider = R.layout.cell__divider;
  public static int cell__divider_with_label = R.layout.cell__divider_with_label;
  public static int cell__divider_with_text = R.layout.cell__divider_with_text;
  public static int cell__loader_pagination = R.layout.cell__loader_pagination;
  public static int cell__map = R.layout.cell__map;
  public static int cell__page_illustration = R.layout.cell__page_illustration;
  public static int cell__pdf_page = R.layout.cell__pdf_page;
  public static int cell__relevancy_progress_card = R.layout.cell__relevancy_progress_card;
  public static int cell__row_basic = R.layout.cell__row_basic;
  public static int cell__row_checkbox = R.layout.cell__row_checkbox;
  public static int cell__row_radio = R.layout.cell__row_radio;
  public static int cell__row_switch = R.layout.cell__row_switch;
  public static int cell__search_button = R.layout.cell__search_button;
  public static int cell__section_footer = R.layout.cell__section_footer;
  public static int cell__section_header = R.layout.cell__section_header;
  public static int cell__slider = R.layout.cell__slider;
  public static int cell__success_indicator = R.layout.cell__success_indicator;
  public static int cell_tab = R.layout.cell_tab;
  public static int layout_content_progress_fullscreen = R.layout.layout_content_progress_fullscreen;
  public static int layout_content_state = R.layout.layout_content_state;
  public static int layout_loader_fullscreen = R.layout.layout_loader_fullscreen;
  // Adding a degree (AddDegreeFragment, AddDegreeBinding).
  public static int fragmentAddDegree = com.soldania.R.layout.fragment_add_degree;
  // Completing a certificate (CertificateIncompleteFragment, CellBindingImpl).
  public static int certificateIncomplete = com.soldania.R.layout.fragment_certificate_incomplete;
  /**
   * ADD_EXPERIENCE is spelled like a constant, but like every field here it is a mutable static
   * int copied from com.soldania.R.
   */
  public static int ADD_EXPERIENCE = com.soldania.R.layout.fragment_add_experience;
  public static int loadingOverlay = com.soldania.R.layout.loading_overlay;
  // The certificate dates' page (CertificateDateInputFragment, ActionSheetBindingImpl).
  public static int certificateDateInput = com.soldania.R.layout.fragment_certificate_date_input;
}
