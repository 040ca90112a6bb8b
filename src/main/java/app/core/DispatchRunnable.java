/*
 * Runnable that defers one of a fixed set of actions on a single target object, chosen by an
 * integer kind given at construction. run casts target to the type that kind expects, so a
 * mismatched pair fails with ClassCastException when run, not when built. Most kinds forward to
 * one call. The Bluetooth case and the font-loading case catch errors and report them instead of
 * letting them escape.
 */
package app.core;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.car.app.CarContext;
import androidx.car.app.ScreenManager;
import androidx.compose.material.ripple.RippleHostView;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;
import androidx.compose.ui.text.input.TextInputServiceAndroid;

import androidx.lifecycle.ProcessLifecycleOwner;
import com.renmedor.android.audio.AudioJitterFifo;

import java.nio.MappedByteBuffer;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run; 0 to 11 have their own cases, and any other value, including
     * negatives, falls to the default branch.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AndroidComposeView.d((AndroidComposeView) this.target);
                break;
            case 1:
                AndroidComposeViewAccessibilityDelegateCompat.a((AndroidComposeViewAccessibilityDelegateCompat) this.target);
                break;
            case 2:
                AudioJitterFifo.playoutTimerTick((AudioJitterFifo) this.target);
                break;
            case 3:
                // Starts GATT service discovery. Any exception is logged under the BLEPTTMonitor
                // tag and does not propagate out of run.
                BluetoothGatt bluetoothGatt = (BluetoothGatt) this.target;
                int i = BleCallback.$stable;
                // A null target throws here, before discovery is attempted.
                Intrinsics.checkNotNullParameter(bluetoothGatt, "$gatt");
                try {
                    bluetoothGatt.discoverServices();
                } catch (Exception e) {
                    Log.e("BLEPTTMonitor", "Failed to start service discovery: " + e.getMessage());
                }
                break;
            case 4:
                androidx.car.app.f.b((androidx.car.app.f) this.target);
                break;
            case 5:
                CarContext carContext = (CarContext) this.target;
                ((ScreenManager) carContext.getCarService(ScreenManager.class)).pop();
                break;
            case 6:
                ((ComponentActivity) this.target).invalidateOptionsMenu();
                break;
            case 7:
                ComponentActivity.d executor = (ComponentActivity.d) this.target;
                // The pending runnable runs at most once through this path. It is cleared only
                // after it returns, so if it throws, the field stays set.
                Runnable runnable = executor.c;
                if (runnable != null) {
                    runnable.run();
                    executor.c = null;
                }
                break;
            case 8:
                TaskHandle.execute((TaskHandle) this.target);
                break;
            case 9:
                androidx.emoji2.text.f.b loader = (androidx.emoji2.text.f.b) this.target;
                // If there is no callback to report to, the load is abandoned before any fetch
                // work starts; the check is made under the loader's lock.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    FontFetchResult fontFetchResult = loader.d();
                    int statusCode = fontFetchResult.statusCode;
                    if (statusCode == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any non-zero fetch status is turned into an exception. The outer catch then
                    // reports it to the failure callback.
                    if (statusCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
                    }
                    EmojiMetadata metadata;
                    try {
                        int traceFlags = TraceHelper.flags;
                        ((TraceHelper.Impl) null).beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.f.a config = loader.c;
                        Context context = loader.a;
                        config.getClass();
                        FontFetchResult[] fonts = {fontFetchResult};
                        Typeface typeface = TypefaceLoader.impl.createTypeface(context, fonts, 0);
                        MappedByteBuffer buffer = FontFileUtils.mapFontFile(loader.a, fontFetchResult.uri);
                        // A missing typeface or an unmappable font file are both treated as one
                        // failure, "Unable to open file."
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        metadata = EmojiMetadata.create(typeface, buffer);
                    } catch (Throwable th) {
                        int traceFlags = TraceHelper.flags;
                        ((TraceHelper.Impl) null).endSection();
                        // The error is rethrown after the section is closed, so the outer catch
                        // still delivers it to the failure callback.
                        throw th;
                    }
                    ((TraceHelper.Impl) null).endSection();
                    // The callback is read again under the lock, because it may have been cleared
                    // while the font was being built. If it is gone, the metadata is dropped.
                    synchronized (loader.d) {
                        androidx.emoji2.text.c.g callback = loader.h;
                        if (callback != null) {
                            callback.b(metadata);
                        }
                    }
                    // loader.b() runs after both the success path and the failure path.
                    loader.b();
                } catch (Throwable th2) {
                    // Every throwable from the fetch or the build ends here and is passed to the
                    // callback's failure method, if a callback is still set.
                    synchronized (loader.d) {
                        androidx.emoji2.text.c.g callback = loader.h;
                        if (callback != null) {
                            callback.a(th2);
                        }
                    }
                    loader.b();
                }
                break;
            case 10:
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                // ON_STOP needs the pause to be already sent, by this run or an earlier one.
                owner.dispatchPauseIfNeeded$lifecycle_process_release();
                owner.dispatchStopIfNeeded$lifecycle_process_release();
                break;
            case 11:
                RippleHostView.a((RippleHostView) this.target);
                break;
            default:
                // Kinds with no case of their own, such as 12 or -1, end up here.
                TextInputServiceAndroid.a((TextInputServiceAndroid) this.target);
                break;
        }
    }
}
