/*
 * Guards a cancel listener with the object's own monitor. setCancelAction blocks while running is
 * true, then stores the listener. If cancelled is already set, it calls the new listener once
 * after leaving the synchronized block.
 */
package app.core;

import androidx.core.os.CancellationSignal.OnCancelListener;

public final class CancelSignal {
    public boolean cancelled;
    public OnCancelListener cancelAction;
    public boolean running;

    public void setCancelAction(OnCancelListener cancelAction) {
        OnCancelListener oldCancelAction;
        synchronized (this) {
            while (this.running) {
                try {
                    this.wait();
                } catch (InterruptedException ignored) {
                }
            }
            // Passing the listener that is already stored returns early, so that listener is not
            // called a second time.
            if (this.cancelAction == cancelAction) {
                return;
            }
            this.cancelAction = cancelAction;
            if (!this.cancelled || cancelAction == null) {
                return;
            }
            oldCancelAction = cancelAction;
        }
        oldCancelAction.onCancel();
    }

}
