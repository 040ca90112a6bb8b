package app.core;

import android.view.KeyEvent;

import com.renmedor.android.hardware.HardwarePTTMonitor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Passes the key code and action of a hardware key event to the push-to-talk monitor
 * and returns its result.
 */
public final class HardwareKeyHandler extends Lambda implements ValueCallback {
   public final HardwarePTTMonitor monitor;

   public HardwareKeyHandler(HardwarePTTMonitor hardwarePTTMonitor) {
      super(1);
      this.monitor = hardwarePTTMonitor;
   }

   @Override
   public final Object invoke(Object event) {
      KeyEvent keyEvent = (KeyEvent)event;
      Intrinsics.checkNotNullParameter(keyEvent, "keyEvent");
      int keyCode = keyEvent.getKeyCode();
      int action = keyEvent.getAction();
      return this.monitor.handleKeyEvent(keyCode, action);
   }
}
