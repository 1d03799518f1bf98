package feature.aggregate;

import app.ui.model.HeaderItem;
import app.ui.model.HintHolder;
import row.ExpandableRowItem;
import app.ui.row.RowItem;

import java.util.List;

/**
 * Combines four interfaces, with the header row's sublabel, chips, line mode and view id; it has no
 * hint and no checked state.
 */
public interface UnifiedFeatureApi extends RowItem, HeaderItem, HintHolder, ExpandableRowItem {
  CharSequence getSublabel();

  List<?> getChips();

  boolean isSingleLine();

  int getResId();

  @Override
  default CharSequence getHint() {
    return null;
  }

  @Override
  default Boolean isChecked() {
    return null;
  }
}
