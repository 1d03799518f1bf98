/*
 * Re-exposes BR's data-binding ids under the same field names, so each field here equals the BR
 * field of that name, from _all (0) to visible (97). Each initialiser reads a constant of BR,
 * which makes every field a compile-time constant too. javac writes the number itself into the
 * classes that use BindingIds, and those classes can use the fields as switch case labels. BR's
 * ids from 98 up (cellTitle, isLoading, model, viewState, item, body) have no field here.
 */
package app.layouts;

/**
 * The data-binding variable ids under the name the binding classes of app.ui use: BR's ids.
 */
public class BindingIds {
  /**
   * _all carries BR's 0, the id that stands for every property rather than one variable.
   */
  public static final int _all = BR._all;

  /**
   * If a BR number changes, both this class and its users keep the old value until they are
   * recompiled, because the value is inlined at each step.
   */
  public static final int actionText = BR.actionText;

  public static final int active = BR.active;

  public static final int all = BR.all;

  public static final int avatar = BR.avatar;

  public static final int avatarTint = BR.avatarTint;

  public static final int backgroundImage = BR.backgroundImage;

  public static final int backgroundTint = BR.backgroundTint;

  public static final int badgeText = BR.badgeText;

  public static final int badgeVisible = BR.badgeVisible;

  public static final int bounds = BR.bounds;

  public static final int caption = BR.caption;

  public static final int captionText = BR.captionText;

  public static final int checked = BR.checked;

  public static final int checkedState = BR.checkedState;

  public static final int chipLabel = BR.chipLabel;

  public static final int chipText = BR.chipText;

  public static final int clickable = BR.clickable;

  public static final int colors = BR.colors;

  public static final int constraintIds = BR.constraintIds;

  public static final int contentDescription = BR.contentDescription;

  public static final int controlText = BR.controlText;

  public static final int count = BR.count;

  public static final int ctaDescription = BR.ctaDescription;

  public static final int customState = BR.customState;

  public static final int description = BR.description;

  /**
   * Reads BR.description2 (26), not BR.description (25); each alias must name the BR field with
   * its own name, or bindings update the wrong variable.
   */
  public static final int description2 = BR.description2;

  public static final int detail = BR.detail;

  public static final int disabled = BR.disabled;

  public static final int editable = BR.editable;

  public static final int enabled = BR.enabled;

  /**
   * Resolves to 31, one above enabled; pointing it at BR.enabled instead would still compile and
   * would quietly merge the two variables.
   */
  public static final int enabledFlag = BR.enabledFlag;

  public static final int expandable = BR.expandable;

  public static final int favorite = BR.favorite;

  public static final int flagged = BR.flagged;

  public static final int focusable = BR.focusable;

  public static final int footer = BR.footer;

  public static final int header = BR.header;

  public static final int headerPageSubtitle = BR.headerPageSubtitle;

  public static final int headerPageTitle = BR.headerPageTitle;

  public static final int heading = BR.heading;

  public static final int highlighted = BR.highlighted;

  public static final int hint = BR.hint;

  public static final int hintText = BR.hintText;

  public static final int icon = BR.icon;

  public static final int iconContentDescription = BR.iconContentDescription;

  public static final int iconTint = BR.iconTint;

  public static final int iconVisible = BR.iconVisible;

  public static final int ids = BR.ids;

  public static final int image = BR.image;

  public static final int imageData = BR.imageData;

  public static final int imageDescription = BR.imageDescription;

  public static final int infoCaption = BR.infoCaption;

  public static final int infoCta = BR.infoCta;

  public static final int infoLabel = BR.infoLabel;

  public static final int infoSecondaryCta = BR.infoSecondaryCta;

  public static final int infoSubLabel = BR.infoSubLabel;

  public static final int inputValue = BR.inputValue;

  public static final int label = BR.label;

  public static final int loading = BR.loading;

  public static final int margins = BR.margins;

  public static final int note = BR.note;

  public static final int pictoText = BR.pictoText;

  public static final int primaryChipText = BR.primaryChipText;

  public static final int primaryImage = BR.primaryImage;

  public static final int primaryLabel = BR.primaryLabel;

  public static final int primaryTitle = BR.primaryTitle;

  public static final int secondText = BR.secondText;

  public static final int secondaryChipText = BR.secondaryChipText;

  public static final int secondaryImage = BR.secondaryImage;

  public static final int secondaryLabel = BR.secondaryLabel;

  public static final int secondaryTitle = BR.secondaryTitle;

  public static final int selected = BR.selected;

  /**
   * Resolves to 73, next to selected at 72; the same one-name-one-field rule holds.
   */
  public static final int selectedFlag = BR.selectedFlag;

  public static final int showBadge = BR.showBadge;

  public static final int status = BR.status;

  public static final int statusText = BR.statusText;

  public static final int subItems = BR.subItems;

  public static final int subtitle = BR.subtitle;

  public static final int subtitleContentDescription = BR.subtitleContentDescription;

  public static final int subtitleHint = BR.subtitleHint;

  public static final int subtitleText = BR.subtitleText;

  public static final int summary = BR.summary;

  public static final int tabSelected = BR.tabSelected;

  public static final int text = BR.text;

  public static final int tint = BR.tint;

  public static final int tintList = BR.tintList;

  public static final int title = BR.title;

  public static final int titleContentDescription = BR.titleContentDescription;

  public static final int titleText = BR.titleText;

  /**
   * uiState resolves to 90; BR's viewState (101) is a different variable and has no alias here.
   */
  public static final int uiState = BR.uiState;

  public static final int value = BR.value;

  public static final int valueLabel = BR.valueLabel;

  public static final int valueText = BR.valueText;

  public static final int values = BR.values;

  public static final int verified = BR.verified;

  /**
   * viewModel resolves to 96; BR's model (100) is another id entirely and is not mirrored.
   */
  public static final int viewModel = BR.viewModel;

  /**
   * visible (97) is the last alias, so a binding that needs cellTitle, item or any other id from
   * 98 up has to take it from BR.
   */
  public static final int visible = BR.visible;
}
