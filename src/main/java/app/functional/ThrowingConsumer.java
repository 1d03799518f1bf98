/*
 * Takes one untyped argument and returns nothing. Its lambda body may throw any of the six listed
 * exceptions without wrapping them. Callers must catch or declare whichever of them are checked.
 */
package app.functional;

import com.soldania.core.data.exception.PermissionNotGrantedException;
import com.soldania.core.network.model.exception.ServerException;
import com.soldania.feature.auth.exception.SocialNewWorkerException;

import java.io.FileNotFoundException;
import java.util.concurrent.ExecutionException;

public interface ThrowingConsumer {
    void accept(Object object)
            throws PermissionNotGrantedException, ServerException, SocialNewWorkerException, FileNotFoundException, InterruptedException, ExecutionException;
}
