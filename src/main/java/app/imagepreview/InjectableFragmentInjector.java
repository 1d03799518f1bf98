/*
 * Contract the generated component implements to inject ImagePreviewFragment instances.
 */
package app.imagepreview;

public interface InjectableFragmentInjector {
  void injectFragment(ImagePreviewFragment imagePreviewFragment);
}
