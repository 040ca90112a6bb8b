/*
 * Turns press and release broadcasts into push-to-talk commands for RenmeDorService. onReceive
 * first calls the service's static startTransmit or stopTransmit. Only when that call returns
 * false does it start the service with an explicit intent carrying a pressed or released action.
 * On a press it also notifies the shared PttWakeHelper, if there is one, first.
 */
package com.renmedor.android.hardware;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.internal.StabilityInferred;

import com.renmedor.android.service.RenmeDorService;

import app.core.NonInstantiable;

/**
 * Maps the two PTT broadcast actions onto RenmeDorService. A null context, intent or action, or any
 * other action, is ignored.
 */
@StabilityInferred(parameters = 1)
public final class PTTButtonBroadcastReceiver extends BroadcastReceiver {

    public static final int $stable = 0;
    public static final Companion Companion = new Companion(null);
    private static final String ACTION_RENMEDOR_PTT_DOWN = "example.renmedor.ptt.down";
    private static final String ACTION_RENMEDOR_PTT_UP = "example.renmedor.ptt.up";
    private static final String TAG = "PTTEnablerReceiver";


    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null) {
            if (intent != null) {
                String str = intent.getAction();
                if (str == null) {
                    return;
                }
                switch (str) {
                    case ACTION_RENMEDOR_PTT_DOWN:
                        // The static instance can be null, so the call is guarded; the helper
                        // learns of the press before transmission is attempted.
                        PttWakeHelper pttWakeHelper = PttWakeHelper.instance;
                        if (pttWakeHelper != null) {
                            pttWakeHelper.onPttDown();
                        }
                        // The service is started only when the event was not dispatched to it.
                        if (!RenmeDorService.Companion.startTransmit()) {
                            startRenmeDorService(context, "com.renmedor.android.action.PTT_PRESSED");
                        }
                        return;
                    case ACTION_RENMEDOR_PTT_UP:
                        // This is the same fallback as for a press: a false result sends
                        // PTT_RELEASED to the service instead. Release does not call
                        // PttWakeHelper.
                        if (!RenmeDorService.Companion.stopTransmit()) {
                            startRenmeDorService(context, "com.renmedor.android.action.PTT_RELEASED");
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

    private final void startRenmeDorService(Context context, String action) {
        try {
            Intent intent = new Intent(action);
            // Setting the app's own package and the service class name makes the intent explicit,
            // so only that service receives it.
            intent.setClassName(context.getPackageName(), "com.renmedor.android.service.RenmeDorService");
            // startService can throw, for example IllegalStateException when background service
            // starts are not allowed. The catch discards the exception, so onReceive still returns
            // normally.
            context.startService(intent);
        } catch (Exception e) {
        }
    }

    public static final class Companion {
        public Companion(NonInstantiable $constructor_marker) {
            this();
        }

        private Companion() {
        }
    }
}
