/*
 * Writes Android log lines under a fixed prefixed tag and skips null or empty messages. Only
 * logErrorWithMask can mask the message; logError and logInfo always pass false, so they log the
 * text as is. Masking walks the message one character at a time and replaces every second
 * character that matches the pattern with '*'.
 */
package security.log;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

public abstract class SecurityLogger {
    /**
     * Matched against one character at a time, so it accepts single characters such as digits,
     * ASCII letters or CJK ideographs in the given range.
     */
    private static final Pattern maskPattern = Pattern.compile("[0-9]*[a-z|A-Z]*[一-龥]*");

    private static String mask(String message) {
        String deal = message;
        if (TextUtils.isEmpty(deal)) {
            return deal;
        } else {
            char singleMask = '*';
            int maskLength = deal.length();
            // A one-character message always becomes "*", whether or not it matches.
            if (1 == maskLength) {
                return String.valueOf(singleMask);
            } else {
                StringBuilder sb = new StringBuilder(maskLength);
                // Counts only matching characters, so non-matching ones pass through and don't
                // shift the alternation; "ab-12" becomes "a*-1*".
                int number = 1;
                for(int i = 0; i < maskLength; ++i) {
                    char word = deal.charAt(i);
                    if (maskPattern.matcher(String.valueOf(word)).matches()) {
                        if (number % 2 == 0) {
                            word = '*';
                        }

                        ++number;
                    }

                    sb.append(word);
                }

                return sb.toString();
            }
        }
    }

    private static String maybeMask(String message, boolean maskEnabled) {
        // 512 is only the initial capacity; an empty message yields "".
        StringBuilder builder = new StringBuilder(512);
        if (!TextUtils.isEmpty(message)) {
            if (maskEnabled) {
                builder.append(mask(message));
            } else {
                builder.append(message);
            }
        }

        return builder.toString();
    }

    private static String buildTag(String item) {
        return "SecurityComp10200303: " + item;
    }

    public static void logError(String item, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Log.e(buildTag(item), maybeMask(message, false));
    }

    public static void logErrorWithMask(String item, String message, boolean maskEnabled) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Log.e(buildTag(item), maybeMask(message, maskEnabled));
    }

    public static void logInfo(String item, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Log.i(buildTag(item), maybeMask(message, false));
    }
}
