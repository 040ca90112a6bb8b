package app.core;

import java.util.concurrent.Executor;

/**
 * The DirectExecutor class is a simple implementation of the Executor interface 
 * that executes a given Runnable directly in the calling thread.
 */
public final class DirectExecutor implements Executor {
   @Override
   public final void execute(Runnable runnable) {
      runnable.run();
   }
}
