package home;

/**
 * Layout ids of the home module's bound layouts, read by its DataBinderMapperImpl.
 */
public abstract class BindingVariables {
  public static int activityHome = R.layout.activity_home;
}
