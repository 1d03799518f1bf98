package app.meldenia;

import com.soldania.feature.cet.bonus.dialog.MeldeNiaUpdateBottomSheet;

/**
 * Single hook that takes the bottom sheet and returns nothing; injectIfNeeded invokes it once.
 */
public interface MeldeNiaUpdateCallback {
    void onMeldeNiaUpdate(MeldeNiaUpdateBottomSheet bottomSheet);
}
