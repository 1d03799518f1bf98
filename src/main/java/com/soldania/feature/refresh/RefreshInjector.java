package com.soldania.feature.refresh;

/**
 * Member-injection entry point for RefreshActivity fields.
 */
public interface RefreshInjector {

    void inject(RefreshActivity activity);
}
