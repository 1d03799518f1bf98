package app.functional;

import java.io.FileNotFoundException;
import java.util.concurrent.ExecutionException;

/**
 * Represents an operation that accepts no input and returns no result.
 * <p>
 * This is a functional interface whose functional method is
 * {@link #run()}.
 */
public interface ThrowingRunnable {

    /**
     * Callers must catch or declare these three checked exceptions; unchecked exceptions pass
     * through as usual.
     */
    void run() throws FileNotFoundException, InterruptedException, ExecutionException;

}
