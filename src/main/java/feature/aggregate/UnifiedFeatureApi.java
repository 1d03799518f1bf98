package feature.aggregate;

import app.ui.model.HeaderItem;
import app.ui.model.HintHolder;
import row.Expandable;
import app.ui.row.RowItem;

/**
 * Only combines four interfaces and adds no members of its own.
 */
public interface UnifiedFeatureApi extends RowItem, HeaderItem, HintHolder, Expandable {
}
