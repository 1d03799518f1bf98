package nav;

import com.soldania.R;

/** The theme overlay that the CV review's screens inflate their layouts with. */
public abstract class NavigationThemes {
  public static int theme = R.style.ResumeReviewTheme;
}
