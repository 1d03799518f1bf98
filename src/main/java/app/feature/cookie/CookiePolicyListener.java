/*
 * Callback contract through which an implementer receives a CookiePolicyDialog instance.
 */
package app.feature.cookie;

import com.soldania.feature.cookie.CookiePolicyDialog;

public interface CookiePolicyListener {

    public abstract void onCookiePolicyDialog(CookiePolicyDialog dialog);
}
