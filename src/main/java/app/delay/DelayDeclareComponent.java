/*
 * Declares one callback that takes a DelayDeclareFragment as its target.
 */
package app.delay;

import com.soldania.feature.ralrefen.delay.declare.DelayDeclareFragment;

public interface DelayDeclareComponent {
	void onDelayDeclare(DelayDeclareFragment target);
}
