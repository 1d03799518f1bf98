/*
 * Forwards every analytics call and activity lifecycle callback to whichever Integration a
 * subclass returns from delegate(). Each overridden method asks for the delegate afresh, so a
 * subclass can supply it late or swap it. When delegate() returns null, the call is dropped
 * without error. Payload objects and activity arguments are passed through unchanged.
 */
package app.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.segment.analytics.integrations.AliasPayload;
import com.segment.analytics.integrations.GroupPayload;
import com.segment.analytics.integrations.IdentifyPayload;
import com.segment.analytics.integrations.Integration;
import com.segment.analytics.integrations.ScreenPayload;
import com.segment.analytics.integrations.TrackPayload;

public abstract class DelegatingIntegration extends Integration {
	/**
	 * Returns the Integration that receives forwarded calls. It may return null, in which case
	 * every forwarding method in this class does nothing.
	 */
	public abstract Integration delegate();

	public void alias(AliasPayload aliasPayload) {
		// Read into a local once so that the null check and the forwarded call use the same
		// instance, even if a second delegate() call would return something else.
		Integration delegate = delegate();
		if (delegate != null) {
			delegate.alias(aliasPayload);
		}
	}

	public void flush() {
		Integration delegate = delegate();
		if (delegate != null) {
			delegate.flush();
		}
	}

	public void group(GroupPayload groupPayload) {
		Integration delegate = delegate();
		if (delegate != null) {
			delegate.group(groupPayload);
		}
	}

	public void identify(IdentifyPayload identifyPayload) {
		Integration delegate = delegate();
		if (delegate != null) {
			delegate.identify(identifyPayload);
		}
	}

	/**
	 * Lifecycle callbacks follow the same pattern. The Bundle is handed on exactly as received,
	 * including a null saved state.
	 */
	public void onActivityCreated(Activity activity, Bundle bundle) {
		Integration delegate = delegate();
		if (delegate != null) {
			delegate.onActivityCreated(activity, bundle);
		}
	}

	public void onActivityDestroyed(Activity activity) {
		Integration delegate = delegate();
		if (delegate != null) {
			delegate.onActivityDestroyed(activity);
		}
	}

	public void onActivityPaused(Activity activity) {
		Integration delegate = delegate();
		if (delegate != null) {
			delegate.onActivityPaused(activity);
		}
	}

	public void onActivityResumed(Activity activity) {
		Integration delegate = delegate();
		if (delegate != null) {
			delegate.onActivityResumed(activity);
		}
	}

	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
		Integration delegate = delegate();
		if (delegate != null) {
			delegate.onActivitySaveInstanceState(activity, bundle);
		}
	}

	public void onActivityStarted(Activity activity) {
		Integration delegate = delegate();
		if (delegate != null) {
			delegate.onActivityStarted(activity);
		}
	}

	public void onActivityStopped(Activity activity) {
		Integration delegate = delegate();
		if (delegate != null) {
			delegate.onActivityStopped(activity);
		}
	}

	public void reset() {
		Integration delegate = delegate();
		if (delegate != null) {
			delegate.reset();
		}
	}

	public void screen(ScreenPayload screenPayload) {
		Integration delegate = delegate();
		if (delegate != null) {
			delegate.screen(screenPayload);
		}
	}

	public void track(TrackPayload trackPayload) {
		Integration delegate = delegate();
		if (delegate != null) {
			delegate.track(trackPayload);
		}
	}
}
