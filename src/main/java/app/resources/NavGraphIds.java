package app.resources;

import com.soldania.R;

/** Ids of the nested navigation graphs that NavigationEvent.navGraph opens. */
public final class NavGraphIds {
  private NavGraphIds() {}

  public static final int cashAdvance_navigation_graph = R.id.cashAdvance_navigation_graph;
}
