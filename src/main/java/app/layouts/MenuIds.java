package app.layouts;

/**
 * Public and not final, so the value can be reassigned at runtime.
 */
public abstract class MenuIds {
  public static int menu_id_1 = 2131034115;
  // The add-degree toolbar's menu (its delete item).
  public static int addDegreeMenu = com.soldania.R.menu.cv_add_degree;
  // The experience form's toolbar menu (its delete item, shown when editing).
  public static int MENU_EXPERIENCE = com.soldania.R.menu.cv_add_experience;
}
