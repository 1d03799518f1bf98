package meldenia;

import com.soldania.feature.cet.bonus.page.CetBonusSetFragment;

/**
 * 依赖注入接口.
 */
public interface CetBonusInjector {

    /**
     * 注入依赖
     *
     * @param fragment Fragment
     */
    public void inject(CetBonusSetFragment fragment);
}
