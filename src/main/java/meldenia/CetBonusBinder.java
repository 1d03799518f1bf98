/*
 * Static helpers that assign a navigation stream and a TextSource tracker into the public fields
 * of a CetBonusSetFragment. Each call overwrites the earlier value.
 */
package meldenia;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.cet.bonus.page.CetBonusSetFragment;

import texts.TextSource;

public abstract class CetBonusBinder {

    // 注入导航信息
    public static void setNavigator(CetBonusSetFragment param1Fragment, NavigationStream navigationStream) {
        param1Fragment.navigationStream = navigationStream;
    }

    public static void setPresenter(CetBonusSetFragment param1Fragment, TextSource param1TrackerPresenter) {
        param1Fragment.tracker = param1TrackerPresenter;
    }

}
