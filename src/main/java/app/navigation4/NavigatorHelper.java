/*
 * Exposes one static accessor that asks NavigatorFactory.Companion for a NavigationStream, runs it
 * through ObjectAdapter.checkNotNull and casts the result to NavigationStream.
 */
package app.navigation4;

import com.soldania.core.navigation.NavigationStream;

import text.labels.BridgeContract;
import text.labels.ObjectAdapter;

/**
 * 页面路由处理器
 */
public abstract class NavigatorHelper implements BridgeContract {

    public static NavigationStream getNavigator() {
        // Calls NavigatorFactory.Companion.createNavigator() each time; nothing is cached here.
        return (NavigationStream) ObjectAdapter.checkNotNull(NavigatorFactory.Companion.createNavigator());
    }
}
