/*
 * Holds string resource ids as reassignable static ints: numbered literals, plus three copied from
 * R.string when the class first loads. None is final, so none can be a switch case label, and a
 * write to any field changes the value every reader sees.
 */
package app.auth.inject;

public abstract class StringIds {
   public static int resourceId2132017218 = 2132017218;
   public static int resourceId2132017219 = 2132017219;
   public static int resourceId2132017220 = 2132017220;
   public static int resourceId2132017221 = 2132017221;
   public static int resourceId2132017222 = 2132017222;
   public static int resourceId2132017223 = 2132017223;
   public static int resourceId2132017224 = 2132017224;
   public static int resourceId2132017235 = 2132017235;
   public static int resourceId2132017317 = 2132017317;
   public static int resourceId2132017335 = 2132017335;
   public static int signUpCta = R.string.auth_welcome_sign_up;
   public static int select_language_picto_description = R.string.auth_select_language_picto_description;
   public static int language_locale_description = R.string.auth_language_locale_description;
}
