/*
 * Base for a country and language bottom-sheet dialog that plugs it into Hilt. It lazily creates
 * one FragmentComponentManager per instance under a lock. On the first attach it wraps the
 * fragment's context in a component-aware ContextWrapper and injects dependencies once through
 * CountryLocaleDialogInjector. getContext, the layout inflater and the default ViewModel factory
 * all build on this setup. Both onAttach overloads run the wrapping and then the injection, in
 * that order.
 */
package ui.locale;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soldania.android.dialog.base.country.CountryLanguageLocaleDialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CountryLocaleDialogBase extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {

    /**
     * 依赖管理器.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * 是否已注入.
     */
    private boolean injected = false;

    /**
     * Set from FragmentGetContextFix when the wrapper is first built. getContext reads it to
     * decide whether to return null once the base context is gone.
     */
    private boolean hasActivityContext;

    /**
     * 构造注入依赖管理器
     *
     * @return 返回注入依赖管理器
     */
    protected FragmentComponentManager createComponentManager() {
        // Protected so subclasses can supply another manager; componentManager() calls it at most
        // once per instance.
        return new FragmentComponentManager(this);
    }

    /**
     * 首次调用时包装上下文
     */
    private void attachContextWrapper() {
        // Only the first call builds the wrapper, and later attaches keep it; onAttach(Activity)
        // checks the kept wrapper against the new activity.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * 获取依赖管理器
     *
     * @return 返回
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * 返回依赖注入对象
     *
     * @return 对象
     */
    @Override
    public final Object generatedComponent() {
        // Delegates to the lazily created manager from componentManager().
        return componentManager().generatedComponent();
    }

    /**
     * 返回上下文
     *
     * @return 上下文
     */
    @Override
    public Context getContext() {
        // With no base context, it returns null unless the flag captured at first wrap is true; in
        // that case it falls through to the wrapper.
        if (super.getContext() == null && !hasActivityContext) {
            return null;
        }
        attachContextWrapper();
        return contextWrapper;
    }

    /**
     * 返回ViewModel创建工厂
     *
     * @return ViewModel创建工厂
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's own default factory so Hilt can supply its ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * 依赖注入
     */
    protected void injectOnce() {
        // The flag is set before injecting, so repeated attaches never inject twice, and a failed
        // injection is not retried.
        if (injected) {
            return;
        }
        injected = true;
        // 依赖注入
        CountryLocaleDialogInjector injector = (CountryLocaleDialogInjector) generatedComponent();
        // Casting the component to CountryLocaleDialogInjector throws ClassCastException if the
        // component does not implement that interface.
        injector.injectDependencies((CountryLanguageLocaleDialog) UnsafeCasts.unsafeCast(this));
    }

    /**
     * 包装上下文后注入.
     *
     * @param param1Context 上下文
     */
    @Override
    public void onAttach(Context param1Context) {
        // Wraps the context before injecting, so the injection already sees the wrapped context.
        super.onAttach(param1Context);
        attachContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Activity param1Activity) {
        super.onAttach(param1Activity);
        // Rejects a later attach to a different activity, since the kept wrapper and the injected
        // objects belong to the first one.
        Preconditions.checkState(
                (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == param1Activity),
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        attachContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle param1Bundle) {
        // Clones the inflater with a component-aware wrapper so inflated views resolve against
        // this fragment.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(param1Bundle);
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this)
        );
    }

    // 同步的锁
    private final Object componentLock = new Object();
    // 持有包装上下文
    private ContextWrapper contextWrapper;
}
