/*
 * One-method callback whose implementer is handed a CetBonusUpdateBottomSheet.
 */
package app.meldenia;

import com.soldania.feature.cet.bonus.dialog.CetBonusUpdateBottomSheet;

public interface CetBonusUpdateCallback {
    void onCetBonusUpdate(CetBonusUpdateBottomSheet bottomSheet);
}
