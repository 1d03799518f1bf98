package ui.locale;

import com.soldania.android.dialog.base.country.CountryLanguageLocaleDialog;

/**
 * 依赖注入接口.
 */
public interface CountryLocaleDialogInjector {

    /**
     * 注入依赖
     *
     * @param dialog 对话框
     */
    public abstract void injectDependencies(CountryLanguageLocaleDialog dialog);
}
