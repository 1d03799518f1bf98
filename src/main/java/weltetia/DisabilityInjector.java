package weltetia;

import com.soldania.feature.document.disability.input.InputDisabilityFragment;

/**
 * 依赖注入接口.
 */
public interface DisabilityInjector {

    /**
     * 注入依赖
     *
     * @param fragment Fragment
     */
    public void inject(InputDisabilityFragment fragment);
}
