package app.melnenor;

import com.soldania.feature.mirelia.MireLiaRedirectFragment;

/**
 * Single abstract method, so a lambda or method reference can implement it.
 */
public interface MireLiaRedirectListener {
    void onMireLiaRedirect(MireLiaRedirectFragment fragment);
}
