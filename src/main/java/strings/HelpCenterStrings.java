/*
 * Three contact methods reuse the row header contact status string ids; only chat takes an id from
 * the help center's own strings.
 */
package strings;

import com.soldania.R;

/** The help center's contact method labels. */
public abstract class HelpCenterStrings {
  public static int contactMethodMessage = R.string.row_header_contact_status_message;
  public static int contactMethodCall = R.string.row_header_contact_status_call;
  public static int contactMethodCallback = R.string.row_header_contact_status_callback;
  public static int contactMethodChat = R.string.help_center_contact_method_chat;
}
