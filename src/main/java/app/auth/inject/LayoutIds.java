/*
 * Holds layout resource ids as public static ints that any code can reassign. The numbered fields
 * are literals equal to the digits in their names, and the named ones read R.layout when the class
 * loads. None is final, so none is a constant expression: none can be a switch case label, and
 * callers must compare them with == instead.
 */
package app.auth.inject;

public abstract class LayoutIds {
   public static int resourceId2131558428 = 2131558428;
   public static int resourceId2131558437 = 2131558437;
   public static int resourceId2131558530 = 2131558530;
   public static int resourceId2131558531 = 2131558531;
   public static int resourceId2131558532 = 2131558532;
   public static int resourceId2131558533 = 2131558533;
   public static int resourceId2131558534 = 2131558534;
   public static int resourceId2131558535 = 2131558535;
   public static int resourceId2131558536 = 2131558536;
   public static int resourceId2131558537 = 2131558537;
   public static int resourceId2131558538 = 2131558538;
   public static int resourceId2131558539 = 2131558539;
   public static int resourceId2131558540 = 2131558540;
   public static int activityAuth = R.layout.activity_auth;
   public static int LAYOUT_SIGNUP_IDENTITY = R.layout.fragment_auth_sign_up_identity;
   public static int LAYOUT_SIGNUP_PASSWORD = R.layout.fragment_auth_sign_up_password;
   public static int fragmentAuthSignUpPhone = R.layout.fragment_auth_sign_up_phone;
   public static int fragmentAutoLog = R.layout.fragment_auto_log;
}
