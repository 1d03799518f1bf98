package camera;

/** The camera bindings' variable ids: _all (0, as in every module's BR) marks a whole binding changed. */
public abstract class BindingVariables {
  public static final int _all = 0;
}
