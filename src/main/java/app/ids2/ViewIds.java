/*
 * Holds view identifiers as non-final static ints for lookup by field name. The first block holds
 * literal values, and the later groups are read from R when the class initializes: a text view,
 * the autocomplete header, the settings rows and the help routing.
 */
package app.ids2;

public abstract class ViewIds {
  public static int viewContainer = 2131362291;

  public static int viewToolbar = 2131362292;

  public static int viewSearchBar = 2131362293;

  public static int viewEmptyState = 2131362294;

  public static int viewProgress = 2131362299;

  public static int viewRetryButton = 2131362336;

  public static int viewErrorText = 2131362337;

  public static int viewAvatar = 2131362349;

  public static int viewBadge = 2131362483;

  public static int viewDivider = 2131362485;

  public static int viewFab = 2131362504;

  public static int viewTabLayout = 2131362505;

  public static int viewPager = 2131362529;

  public static int viewCheckbox = 2131362534;

  public static int viewSwitch = 2131362552;

  public static int viewChipGroup = 2131362676;

  public static int viewDrawer = 2131362707;

  public static int viewList = 2131362734;

  public static int viewRecycler = 2131362877;

  public static int viewEditText = 2131362974;

  public static int viewSpinner = 2131362990;

  public static int viewPreview = 2131363011;

  public static int viewCard = 2131363016;

  public static int viewHeaderImage = 2131363036;

  public static int viewFooterLabel = 2131363234;

  public static int viewSectionTitle = 2131363253;

  public static int viewSectionBody = 2131363254;

  /**
   * Values don't rise in declaration order across the class, so no code can rely on field order to
   * search or compare them.
   */
  public static int viewRoot = 2131361871;

  public static int viewLogo = 2131361885;

  public static int viewMenu = 2131361886;

  public static int viewSheet = 2131361887;

  public static int viewDialog = 2131361898;

  public static int viewInput = 2131361902;

  public static int viewLink = 2131361905;

  public static int viewHint = 2131361906;

  public static int viewTimer = 2131361969;

  public static int viewCaption = 2131361970;

  public static int viewBanner = 2131361971;

  public static int viewOverlay = 2131361972;

  public static int viewScroll = 2131361973;

  public static int viewFrame = 2131361974;

  public static int viewIndicator = 2131361989;

  public static int viewCover = 2131362110;

  public static int viewPrice = 2131362111;

  public static int viewCounter = 2131362112;

  public static int viewSummary = 2131362121;

  public static int viewDetail = 2131362132;

  public static int viewAction = 2131362133;

  public static int viewOption = 2131362134;

  public static int viewSelector = 2131362135;

  public static int viewNote = 2131362288;

  public static int viewTag = 2131362289;

  public static int viewStatus = 2131362290;
  /**
   * With no import, R here is app.ids2's R; this field copies the entry of the same name.
   */
  public static int viewText = R.id.viewText;

  // The job-title autocomplete's header row, which opens the job categories (job.autocomplete).
  public static int ITEM_HISTORY_HEADER = R.id.item_history_header;

  // The settings home's rows (DebugMenuSection), matched by SettingsHomeFragment's clicks.
  public static int logOut = R.id.settings_log_out;
  /**
   * Each of these copies an R.id value once; since the fields aren't final, a later assignment
   * changes what all readers see.
   */
  public static int legalMentions = R.id.settings_legal_mentions;
  public static int cookiesPolicy = R.id.settings_cookies_policy;
  public static int deleteAccount = R.id.settings_delete_account;
  public static int cgu = R.id.settings_cgu;
  public static int faq = R.id.settings_faq;
  public static int appVersion = R.id.settings_app_version;
  public static int privacyPolicy = R.id.settings_privacy_policy;
  public static int valueRow = R.id.settings_value_row;
  public static int detailRow = R.id.settings_detail_row;
  public static int locale = R.id.settings_locale;
  public static int buildTypeRow = R.id.settings_build_type_row;
  public static int versionCodeRow = R.id.settings_version_code_row;

  // The help routing (ChatbotNavigationHandler): the contact home replaces the chat redirect; the
  // direct-support sheet's phone and e-mail rows.
  public static int popUpToDestination = R.id.chatbot_redirect;
  public static int directSupportPhone = R.id.direct_support_phone;
  public static int directSupportEmail = R.id.direct_support_email;
}
