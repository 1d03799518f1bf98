package app.layouts;

/**
 * Public, non-final int fields; every value is distinct, so a lookup by value matches at most one
 * field.
 */
public abstract class ViewIds {
  /**
   * Suffix order is not value order: view_id_24 (2131361979) is lower than view_id_1 (2131362506),
   * so don't sort or search by suffix.
   */
  public static int view_id_1 = 2131362506;
  public static int view_id_2 = 2131362508;
  public static int view_id_3 = 2131362535;
  public static int view_id_4 = 2131362536;
  public static int view_id_5 = 2131362537;
  public static int view_id_6 = 2131362538;
  public static int view_id_7 = 2131362548;
  public static int view_id_8 = 2131362553;
  public static int view_id_9 = 2131362718;
  public static int view_id_10 = 2131362733;
  public static int view_id_11 = 2131362753;
  public static int view_id_12 = 2131362975;
  public static int view_id_13 = 2131362976;
  public static int view_id_14 = 2131362977;
  public static int view_id_15 = 2131362978;
  public static int view_id_16 = 2131362979;
  public static int view_id_17 = 2131363043;
  public static int view_id_18 = 2131363068;
  public static int view_id_19 = 2131363078;
  public static int view_id_20 = 2131363107;
  public static int view_id_21 = 2131363154;
  public static int view_id_22 = 2131363179;
  public static int view_id_23 = 2131363230;
  /**
   * Values restart lower here and rise again through view_id_49.
   */
  public static int view_id_24 = 2131361979;
  public static int view_id_25 = 2131361980;
  public static int view_id_26 = 2131361981;
  public static int view_id_27 = 2131361982;
  public static int view_id_28 = 2131361986;
  public static int view_id_29 = 2131361988;
  public static int view_id_30 = 2131361990;
  public static int view_id_31 = 2131361996;
  public static int view_id_32 = 2131361997;
  public static int view_id_33 = 2131361998;
  public static int view_id_34 = 2131362022;
  public static int view_id_35 = 2131362054;
  public static int view_id_36 = 2131362055;
  public static int view_id_37 = 2131362058;
  public static int view_id_38 = 2131362059;
  public static int view_id_39 = 2131362060;
  public static int view_id_40 = 2131362070;
  public static int view_id_41 = 2131362126;
  public static int view_id_42 = 2131362274;
  public static int view_id_43 = 2131362275;
  /** The error state's row (StemCellFactory.createMessageState): tapping it retries the load. */
  public static int refreshJobStatus = com.soldania.R.id.message_state;
  public static int view_id_44 = 2131362374;
  public static int view_id_45 = 2131362375;
  public static int view_id_46 = 2131362479;
  public static int view_id_47 = 2131362503;
  public static int view_id_48 = 2131362504;
  public static int view_id_49 = 2131362505;
  // The same ids under the names that the view bindings and the list fragments use.
  public static int viewId31 = view_id_31;
  public static int viewId32 = view_id_32;
  public static int viewId33 = view_id_33;
  public static int viewId43 = view_id_43;
  // The indent that marks a showcase row as an action (ShowcaseFragment posts ItemClick for it).
  public static int action = com.soldania.R.id.showcase_action;
  public static int guidelineEnd = R.id.guidelineEnd;
  public static int guidelineStart = R.id.guidelineStart;
  public static int animationView = R.id.animationView;
  public static int contentLayout = R.id.contentLayout;
  public static int barrier = R.id.barrier;
  public static int endGuide = R.id.endGuide;
  public static int startGuide = R.id.startGuide;
  public static int startBarrier = R.id.startBarrier;
  public static int endBarrier = R.id.endBarrier;
  public static int endGuideline = R.id.endGuideline;
  public static int startGuideline = R.id.startGuideline;
  public static int firstImage = R.id.firstImage;
  public static int overlay = R.id.overlay;
  public static int progressIndicator = R.id.progressIndicator;
  public static int icon = R.id.icon;
  public static int slider = R.id.slider;
  public static int label = R.id.label;
  public static int tabLayout = R.id.tabLayout;
  public static int badgeAnchor = R.id.badgeAnchor;
  // The rows of the content states (ContentStateStemCell ids): retry after an error, the empty state's CTA.
  public static int retryLoad = R.id.message_state;
  public static int contentEmptyCta = R.id.empty_state;
  // The top bar's action cell (AddLanguageFragment).
  public static int topBarAction = R.id.top_bar_action;
  // The work preferences hub's list (ProfilePreferencesFragment).
  public static int profilePreferencesScreen = R.id.profile_preferences_screen;
  // The answer picker's list (AnswerPickerFragment).
  public static int answerPickerScreen = R.id.profile_picker_screen;

  /** The contact home's contact row (ContactHomeFragment). */
  public static int subTitle = com.soldania.R.id.subTitle;

  /** The emergency contact page's "choose from my contacts" call to action. */
  public static int pickContact = com.soldania.R.id.emergency_contact_pick;

  /** The mission detail's chat row. */
  public static int chatRow = com.soldania.R.id.mission_detail_chat_row;

  /** A previewed PDF's page rows. */
  public static int pdfPage = com.soldania.R.id.pdf_page;
}
