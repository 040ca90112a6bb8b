/*
 * Controls the lifetime of RenmeDorService from app code: startService sends a foreground start
 * intent and binds, stopService unbinds and sends a stop intent, and updateServiceState calls
 * stopService once the bound service reports DISCONNECTED. Two state flows publish status: running
 * follows the intents that were sent successfully, connected follows the binding callbacks and
 * stopService. The binder is held only between onServiceConnected and an unbind or lost
 * connection; getBinder returns null outside that window.
 */
package com.renmedor.android.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import app.core.ConnectionState;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ServiceManager {
    public final Context appContext;

    /**
     * Starts false; startService sets it once the start intent is sent, stopService clears it.
     */
    public final MutableStateFlow _running = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /**
     * Read-only view of _running for observers, created in the constructor.
     */
    public final StateFlow running;

    /**
     * True while a binding is live; set by the connection callbacks and cleared by
     * onServiceDisconnected or a successful unbind in stopService.
     */
    public final MutableStateFlow _connected = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final StateFlow connected;

    /**
     * Written by the connection callbacks and stopService; read by getBinder and
     * updateServiceState.
     */
    public RenmeDorService.LocalBinder boundService;
    public boolean isBound = false;
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // A binder of another type is stored as null instead of cast, so getBinder and
            // updateServiceState then see no service even though isBound and connected are true.
            ServiceManager.this.boundService = (iBinder instanceof RenmeDorService.LocalBinder)
                    ? (RenmeDorService.LocalBinder) iBinder
                    : null;
            ServiceManager.this.isBound = true;
            ServiceManager.this._connected.setValue(Boolean.TRUE);
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            // Android calls this when the connection to the service is lost; clearing the fields
            // here makes getBinder return null and updateServiceState return early.
            ServiceManager.this.boundService = null;
            ServiceManager.this.isBound = false;
            ServiceManager.this._connected.setValue(Boolean.FALSE);
        }
    };

    @Inject
    public ServiceManager(@ApplicationContext Context context) {
        this.appContext = context;
        this.running = FlowKt.asStateFlow(this._running);
        this.connected = FlowKt.asStateFlow(this._connected);
    }

    /**
     * Starts the radio service in the foreground (START_SERVICE) and binds to it, so that
     * getBinder() reaches the running service. Does nothing while it is already running.
     */
    public final void startService() {
        if (((Boolean) this._running.getValue()).booleanValue()) {
            return;
        }
        Intent intent = new Intent(this.appContext, RenmeDorService.class);
        intent.setAction("com.renmedor.android.action.START_SERVICE");
        try {
            this.appContext.startForegroundService(intent);
            // _running becomes true only after startForegroundService returns; if it throws, the
            // method returns before binding and _running stays false.
            this._running.setValue(Boolean.TRUE);
        } catch (Exception e) {
            Log.e("ServiceManager", "Failed to start service", e);
            return;
        }
        // Prevents a second bindService call with the same connection while a binding is still
        // held.
        if (!this.isBound) {
            try {
                // BIND_AUTO_CREATE lets the bind create the service if it is not yet up.
                this.appContext.bindService(new Intent(this.appContext, RenmeDorService.class),
                        this.serviceConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                Log.e("ServiceManager", "Failed to bind service", e);
            }
        }
    }

    /**
     * The bound service's binder, or null while not bound.
     */
    public final RenmeDorService.LocalBinder getBinder() {
        return this.boundService;
    }

    /**
     * Re-evaluates whether the service is still needed: once the link is down (DISCONNECTED) the
     * foreground service is stopped; while it is connected or connecting the service keeps running.
     */
    public final void updateServiceState() {
        RenmeDorService.LocalBinder binder = this.boundService;
        if (binder == null) {
            return;
        }
        // Reads the current value of the network manager's connection state flow; any other state,
        // including connecting ones, leaves the service running.
        if (binder.getService().getNetworkManager().getConnectionState().getValue() == ConnectionState.DISCONNECTED) {
            stopService();
        }
    }

    public final void stopService() {
        // Does nothing unless startService has marked the service as running.
        if (!((Boolean) this._running.getValue()).booleanValue()) {
            return;
        }

        // Unbinding happens before the stop intent, and the local binding state is cleared only if
        // unbindService does not throw.
        if (this.isBound) {
            try {
                this.appContext.unbindService(this.serviceConnection);
                this.isBound = false;
                this._connected.setValue(Boolean.FALSE);
                this.boundService = null;
            } catch (Exception e) {
                Log.e("ServiceManager", "Failed to unbind service", e);
            }
        }

        // The stop request is delivered as a startService call carrying the STOP_SERVICE action;
        // _running is cleared only if sending it succeeds, so a failure here lets a later
        // stopService try again.
        Intent intent = new Intent(this.appContext, RenmeDorService.class);
        intent.setAction("com.renmedor.android.action.STOP_SERVICE");
        try {
            this.appContext.startService(intent);
            this._running.setValue(Boolean.FALSE);
        } catch (Exception e) {
            Log.e("ServiceManager", "Failed to stop service", e);
        }
    }

    /**
     * Has no members, and the private constructor keeps it from being created.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
