package layouts;

import com.soldania.R;

/**
 * Layout of the outage screen: its fragment container (activity_outage).
 */
public abstract class StatusLayoutIds {
  public static int fragment_container = R.layout.activity_outage;
}
