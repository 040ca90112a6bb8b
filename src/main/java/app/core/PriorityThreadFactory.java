/*
 * Thread factory whose threads take the given name and set their Android process priority when
 * they start. The priority is set inside run, on the new thread itself, because the one-argument
 * setThreadPriority applies to the calling thread.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    public final String namePrefix;
    public final int priority;

    public PriorityThreadFactory(String namePrefix, int priority) {
        this.namePrefix = namePrefix;
        this.priority = priority;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // namePrefix is used as the whole thread name, so every thread from this factory has the
        // same name.
        return new PriorityThread(runnable, this.namePrefix, this.priority);
    }

    public static class PriorityThread extends Thread {
        public final int priority;

        public PriorityThread(Runnable runnable, String str, int i) {
            super(runnable, str);
            this.priority = i;
        }

        @Override
        public final void run() {
            android.os.Process.setThreadPriority(this.priority);
            super.run();
        }
    }
}
