package strings;

import com.soldania.R;

/** Titles of the mission contact pages. */
public abstract class AppStrings {
  public static int declareAbsenceTitle = R.string.absence_declare_title;
}
