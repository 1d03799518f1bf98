/*
 * Sets the navigation stream and text source fields on a DelayDeclareFragment by direct
 * assignment; each method sets one field and leaves the other untouched.
 */
package app.delay;

import app.text.TextSource;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.ralrefen.delay.declare.DelayDeclareFragment;

public abstract class DelayDeclareBinder {
	public static void injectNavigator(
			DelayDeclareFragment target,
			NavigationStream router
	) {
		target.navigationStream = router;
	}

	public static void injectFlowController(
			DelayDeclareFragment target,
			TextSource flowController
	) {
		target.delayHelper = flowController;
	}
}
