/*
 * Gathers int string resource ids into public static fields that are not final, so any code can
 * reassign them at run time. Some fields are read from R.string by name and some are literal ids.
 * Static fields are initialized in declaration order when the class loads, which matters for
 * longTextKey, a copy of another field.
 */
package app.ui.mapping;

import com.soldania.R;

public abstract class StringResources {
  /**
   * A literal id 40 below stringIdB, so it is not part of the run that starts there.
   */
  public static int stringIdA = 2132017474;

  // The personal info page's phone and e-mail fields and its address category menu.
  public static int phoneKey = R.string.text_input_type_phone;

  /**
   * Like phoneKey, read from R.string, so it follows the generated R class rather than a fixed
   * number.
   */
  public static int emailKey = R.string.text_input_type_email;

  public static int addressCategoryMenuDescription = R.string.profile_address_category_menu_description;

  public static int addressCategoryItemDescription = R.string.profile_address_category_item_description;

  /**
   * stringIdB through stringIdU are 20 literal ids in an unbroken run, each one above the last,
   * from 2132017514 to 2132017533.
   */
  public static int stringIdB = 2132017514;

  public static int stringIdC = 2132017515;

  public static int stringIdD = 2132017516;

  public static int stringIdE = 2132017517;

  public static int stringIdF = 2132017518;

  public static int stringIdG = 2132017519;

  public static int stringIdH = 2132017520;

  public static int stringIdI = 2132017521;

  public static int stringIdJ = 2132017522;

  public static int stringIdK = 2132017523;

  public static int stringIdL = 2132017524;

  public static int stringIdM = 2132017525;

  public static int stringIdN = 2132017526;

  public static int stringIdO = 2132017527;

  public static int stringIdP = 2132017528;

  public static int stringIdQ = 2132017529;

  public static int stringIdR = 2132017530;

  public static int stringIdS = 2132017531;

  public static int stringIdT = 2132017532;

  public static int stringIdU = 2132017533;

  /**
   * From here the run breaks: V is four above U (533 to 537), so three ids are skipped, X skips
   * one and Y skips two.
   */
  public static int stringIdV = 2132017537;

  public static int stringIdW = 2132017538;

  public static int stringIdX = 2132017540;

  public static int stringIdY = 2132017543;

  public static int stringIdZ = 2132017544;

  /**
   * The lower-case series rises with gaps from 2132017298 to 2132017468, and every value in it
   * lies below stringIdA.
   */
  public static int stringIdLowerA = 2132017298;

  public static int stringIdLowerB = 2132017299;

  public static int stringIdLowerC = 2132017306;

  public static int stringIdLowerD = 2132017307;

  public static int stringIdLowerE = 2132017309;

  public static int stringIdLowerF = 2132017310;

  public static int stringIdLowerG = 2132017311;

  public static int stringIdLowerH = 2132017312;

  public static int stringIdLowerI = 2132017346;

  public static int stringIdLowerJ = 2132017348;

  public static int stringIdLowerK = 2132017349;

  public static int stringIdLowerL = 2132017350;

  public static int stringIdLowerM = 2132017351;

  public static int stringIdLowerN = 2132017379;

  public static int stringIdLowerO = 2132017415;

  public static int stringIdLowerP = 2132017416;

  public static int stringIdLowerQ = 2132017419;

  public static int stringIdLowerR = 2132017420;

  public static int stringIdLowerS = 2132017421;

  public static int stringIdLowerT = 2132017422;

  public static int stringIdLowerU = 2132017423;

  public static int stringIdLowerV = 2132017431;

  public static int stringIdLowerW = 2132017439;

  public static int stringIdLowerX = 2132017448;

  public static int stringIdLowerY = 2132017453;

  public static int stringIdLowerZ = 2132017468;

  /**
   * Accessibility descriptions read by RowBasicAccessibilityInfo's defaults.
   */
  public static int accessibilityAction = R.string.uikit_accessibility_action;

  /**
   * Each accessibility field is read from R.string; Composed variants sit beside their plain
   * counterparts where both exist.
   */
  public static int accessibilityAnimation = R.string.uikit_accessibility_animation;

  public static int accessibilityAnimationComposed = R.string.uikit_accessibility_animation_composed;

  public static int accessibilityBadgeComposed = R.string.uikit_accessibility_badge_composed;

  public static int accessibilityBlocInfo = R.string.uikit_accessibility_bloc_info;

  public static int accessibilityBlocInfoComposed = R.string.uikit_accessibility_bloc_info_composed;

  public static int accessibilityChip = R.string.uikit_accessibility_chip;

  public static int accessibilityChipComposed = R.string.uikit_accessibility_chip_composed;

  /**
   * Four call-to-action entries follow, plain, Composed, outline and text, each its own R.string
   * id; accessibilitySecondaryCta comes further down.
   */
  public static int accessibilityCta = R.string.uikit_accessibility_cta;

  public static int accessibilityCtaComposed = R.string.uikit_accessibility_cta_composed;

  public static int accessibilityCtaOutline = R.string.uikit_accessibility_cta_outline;

  public static int accessibilityCtaText = R.string.uikit_accessibility_cta_text;

  public static int accessibilityEmptyState = R.string.uikit_accessibility_empty_state;

  public static int accessibilityHeaderPageSubtitle = R.string.uikit_accessibility_header_page_subtitle;

  public static int accessibilityHeaderPageTitle = R.string.uikit_accessibility_header_page_title;

  public static int accessibilityInputAction = R.string.uikit_accessibility_input_action;

  /**
   * longTextKey, declared just below, copies this value once at class initialization, so a later
   * assignment here does not change it. It must stay after this field, because a simple-name
   * forward reference in a static initializer does not compile.
   */
  public static int accessibilityInputComposed = R.string.uikit_accessibility_input_composed;

  /** The accessibility key of a preferences form's long text field. */
  public static int longTextKey = accessibilityInputComposed;

  public static int accessibilityItemList = R.string.uikit_accessibility_item_list;

  public static int accessibilityItemListComposed = R.string.uikit_accessibility_item_list_composed;

  /**
   * accessibilityLabel, accessibilityLabelBasic and its Composed form are three separate R.string
   * entries; none is derived from another.
   */
  public static int accessibilityLabel = R.string.uikit_accessibility_label;

  public static int accessibilityLabelBasic = R.string.uikit_accessibility_label_basic;

  public static int accessibilityLabelBasicComposed = R.string.uikit_accessibility_label_basic_composed;

  public static int accessibilityListHeader = R.string.uikit_accessibility_list_header;

  public static int accessibilityListHeaderAction = R.string.uikit_accessibility_list_header_action;

  public static int accessibilityMap = R.string.uikit_accessibility_map;

  public static int accessibilityPageIllustration = R.string.uikit_accessibility_page_illustration;

  public static int accessibilityPicto = R.string.uikit_accessibility_picto;

  public static int accessibilityPictoComposed = R.string.uikit_accessibility_picto_composed;

  public static int accessibilityRadio = R.string.uikit_accessibility_radio;

  public static int accessibilityRadioComposed = R.string.uikit_accessibility_radio_composed;

  public static int accessibilitySecondaryCta = R.string.uikit_accessibility_secondary_cta;

  /**
   * Four status entries: plain, Basic, Basic Composed and Composed.
   */
  public static int accessibilityStatus = R.string.uikit_accessibility_status;

  public static int accessibilityStatusBasic = R.string.uikit_accessibility_status_basic;

  public static int accessibilityStatusBasicComposed = R.string.uikit_accessibility_status_basic_composed;

  public static int accessibilityStatusComposed = R.string.uikit_accessibility_status_composed;

  public static int accessibilitySubLabel = R.string.uikit_accessibility_sub_label;

  public static int accessibilitySwitch = R.string.uikit_accessibility_switch;

  public static int accessibilityTag = R.string.uikit_accessibility_tag;

  public static int accessibilityTagComposed = R.string.uikit_accessibility_tag_composed;

  // The payslip detail's menu sheets: the sheet and each item's position.
  public static int menuContentDescription = R.string.payslip_menu_description;

  public static int itemPositionContentDescription = R.string.payslip_menu_item_position;

  // The document preview's information sheet.
  public static int infoDialogContentDescription = R.string.document_preview_info_description;
}
