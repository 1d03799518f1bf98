/*
 * Holds view resource ids as mutable static ints. The numbered fields are literals equal to their
 * names, and the rest copy R.id values when the class loads. login and welcome copy textLogin and
 * textSignup at that moment, so they must stay below those fields, and a later write to either
 * original never reaches them. None is final, so none can be a switch case label.
 */
package app.auth.inject;

public abstract class ViewIds {
   public static int resourceId2131362698 = 2131362698;
   public static int resourceId2131362699 = 2131362699;
   public static int resourceId2131362700 = 2131362700;
   public static int resourceId2131362715 = 2131362715;
   public static int resourceId2131362723 = 2131362723;
   public static int resourceId2131362877 = 2131362877;
   public static int resourceId2131362919 = 2131362919;
   public static int resourceId2131362989 = 2131362989;
   public static int resourceId2131363097 = 2131363097;
   public static int resourceId2131363098 = 2131363098;
   public static int resourceId2131363099 = 2131363099;
   public static int resourceId2131363100 = 2131363100;
   public static int resourceId2131363234 = 2131363234;
   public static int resourceId2131363238 = 2131363238;
   public static int resourceId2131363259 = 2131363259;
   public static int resourceId2131363278 = 2131363278;
   public static int resourceId2131363279 = 2131363279;
   public static int resourceId2131363280 = 2131363280;
   public static int resourceId2131363281 = 2131363281;
   public static int resourceId2131361859 = 2131361859;
   public static int resourceId2131361950 = 2131361950;
   public static int resourceId2131361951 = 2131361951;
   public static int resourceId2131361952 = 2131361952;
   public static int resourceId2131361955 = 2131361955;
   public static int resourceId2131361956 = 2131361956;
   public static int resourceId2131361957 = 2131361957;
   public static int resourceId2131361958 = 2131361958;
   public static int resourceId2131361959 = 2131361959;
   public static int resourceId2131361960 = 2131361960;
   public static int resourceId2131361961 = 2131361961;
   public static int resourceId2131362028 = 2131362028;
   public static int resourceId2131362030 = 2131362030;
   public static int resourceId2131362320 = 2131362320;
   public static int resourceId2131362321 = 2131362321;
   public static int resourceId2131362429 = 2131362429;
   public static int resourceId2131362495 = 2131362495;
   public static int resourceId2131362504 = 2131362504;
   public static int resourceId2131362505 = 2131362505;
   public static int resourceId2131362511 = 2131362511;
   public static int resourceId2131362564 = 2131362564;
   public static int resourceId2131362681 = 2131362681;
   public static int resourceId2131362686 = 2131362686;
   public static int resourceId2131362690 = 2131362690;
   public static int resourceId2131362694 = 2131362694;
   public static int resourceId2131362695 = 2131362695;
   public static int fragmentContainer = R.id.fragment_container;
   /**
    * rootFrame through title_field_layout take their values from the signup_* ids, so a match on
    * any of them is a match on the view carrying that sign-up id.
    */
   public static int rootFrame = R.id.signup_toolbar;
   public static int saved_card_title = R.id.signup_page_indicator;
   public static int cellBottomGuideline = R.id.signup_end_guideline;
   public static int cellTopGuideline = R.id.signup_start_guideline;
   public static int subtitle_field_layout = R.id.signup_first_name_layout;
   public static int title_field_layout = R.id.signup_last_name_layout;
   public static int textInputLayout = R.id.textInputLayout;
   public static int textSignup = R.id.text_signup;
   public static int textLogin = R.id.text_login;
   public static int leadingIcon = R.id.leading_icon;
   public static int language = R.id.language;
   public static int continueCta = R.id.signin_continue_cta;
   public static int primaryCta = R.id.signin_primary_cta;
   public static int secondaryCta = R.id.signin_secondary_cta;
   public static int retryCta = R.id.signin_retry_cta;
   /**
    * connectGoogleCta, connectFacebookCta, requestHelpCta and typePasswordCta reuse the four
    * signin CTA ids: they equal retryCta, continueCta, secondaryCta and primaryCta in that order.
    * An id that matches one field of a pair matches both, so in an if/else chain the branch tested
    * first wins.
    */
   public static int connectGoogleCta = R.id.signin_retry_cta;
   public static int connectFacebookCta = R.id.signin_continue_cta;
   public static int requestHelpCta = R.id.signin_secondary_cta;
   public static int typePasswordCta = R.id.signin_primary_cta;
   /**
    * The confirm and decline ids differ, so comparing against ctaPairTitleClicked and
    * ctaPairTitleClicked2 tells the two dialog actions apart.
    */
   public static int ctaPairTitleClicked = R.id.dialogs_confirm_action;
   public static int ctaPairTitleClicked2 = R.id.dialogs_decline_action;
   public static int toolbar = R.id.toolbar;
   public static int pageIndicator = R.id.page_indicator;
   public static int endGuideline = R.id.end_guideline;
   public static int startGuideline = R.id.start_guideline;
   public static int contentLayout = R.id.signup_password_terms_row;
   public static int inputLayout = R.id.signup_phone_layout;
   // The log-in CTA is the login row the welcome page listens for.
   public static int login = textLogin;
   // The welcome page's own CTA opens sign-up, so its cell carries the sign-up id.
   public static int welcome = textSignup;
   // The job-offer browse screen's rows (app.talrara.JobOfferScreen): locate me, pick a city, the city.
   public static int ctaPrimaryId = com.soldania.R.id.tag_continue;
   /**
    * ctaPrimaryId, ctaSecondaryId and cityBlocId read tag ids from the fully qualified R class
    * rather than from the package R used by the fields above.
    */
   public static int ctaSecondaryId = com.soldania.R.id.tag_need_help;
   public static int cityBlocId = com.soldania.R.id.tag_city;
   // The password sign-in's field layout and forgot-password button (app.ui.binding5.CtaTitleBinding).
   public static int message_field_layout = R.id.signin_password_layout;
   public static int button_secondary_action = R.id.cancel_button;
   // The password reset's two field layouts (app.ui.binding5.FormBindingImpl).
   public static int emailLayout = R.id.reset_password_layout;
   public static int passwordLayout = R.id.reset_password_confirm_layout;
   // The referral step's question (app.ui.binding5.LoadingFormBindingImpl).
   public static int messageView = R.id.referral_message;
   // The sign-up job feed's language row, settings button and list (app.ui.binding5.ImageItemBinding).
   public static int containerLayout = R.id.auth_joboffer_header;
   public static int actionButton = R.id.action_button;
   public static int recyclerView = R.id.recycler_view;
}
