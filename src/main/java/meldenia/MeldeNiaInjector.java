package meldenia;

import com.soldania.feature.cet.bonus.page.MeldeNiaSetFragment;

/**
 * 依赖注入接口.
 */
public interface MeldeNiaInjector {

    /**
     * 注入依赖
     *
     * @param fragment Fragment
     */
    public void inject(MeldeNiaSetFragment fragment);
}
