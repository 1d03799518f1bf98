/*
 * Static view resource ids for the camera screens, read as plain fields of one class.
 */
package camera;

/**
 * View resource ids. Fields are public and not final.
 */
public abstract class ViewIds {
  public static int messageText = R.id.messageText;
  public static int primaryButton = R.id.primaryButton;
  public static int secondaryButton = R.id.secondaryButton;
  public static int captionLabel = R.id.captionLabel;
  public static int captionIcon = R.id.captionIcon;
  public static int fragmentContainer = R.id.fragmentContainer;
  public static int toolbar = R.id.toolbar;
  public static int imageView = R.id.imageView;
  /**
   * This holds the same id as fragmentContainer, so the two names find one view, and assigning
   * either field leaves the other unchanged.
   */
  public static int navHostFragment = R.id.fragmentContainer;
  public static int cameraView = R.id.cameraView;
  public static int actionButton = R.id.actionButton;
  public static int actionIcon = R.id.actionIcon;
  public static int toPreview = R.id.toPreview;
  public static int confirm = R.id.confirm;
  public static int overlay = R.id.overlay;
  public static int leftView = R.id.leftView;
  public static int rightView = R.id.rightView;
}
