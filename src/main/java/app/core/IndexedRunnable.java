/*
 * Runnable that calls action.perform with the index fixed at construction; the owner argument is
 * not stored.
 */
package app.core;

public class IndexedRunnable implements Runnable {
    public final IndexedAction action;
    public final int index;

    public IndexedRunnable(RunnableOwner owner, IndexedAction action, int index) {
        this.action = action;
        this.index = index;
    }

    @Override
    public final void run() {
        this.action.perform(this.index);
    }
}
