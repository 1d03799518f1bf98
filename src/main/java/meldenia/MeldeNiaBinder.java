package meldenia;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.cet.bonus.page.MeldeNiaSetFragment;

import texts.TextSource;

public abstract class MeldeNiaBinder {

    // 注入导航信息
    public static void setNavigator(MeldeNiaSetFragment param1Fragment, NavigationStream navigationStream) {
        // Writes the field directly; the fragment must not be null.
        param1Fragment.navigationStream = navigationStream;
    }

    public static void setPresenter(MeldeNiaSetFragment param1Fragment, TextSource param1TrackerPresenter) {
        // The tracker field receives a TextSource.
        param1Fragment.tracker = param1TrackerPresenter;
    }

}
