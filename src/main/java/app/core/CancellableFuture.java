package app.core;

import java.util.concurrent.Future;

/**
 * Represents an asynchronous computation result.
 */
public interface CancellableFuture extends Future {}
