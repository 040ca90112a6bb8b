/*
 * Deferred step that asks the held BLE callback to process the service one position past the
 * stored index, using the held gatt and list.
 */
package app.core;

import android.bluetooth.BluetoothGatt;

import java.util.ArrayList;

public final class GattCallbackRunnable implements Runnable {
	public final BluetoothGatt gatt;

	public final ArrayList queue;

	public final int indexPlusOne;

	public final BleCallback THIS;

	public GattCallbackRunnable(BleCallback bleManager, BluetoothGatt gatt, ArrayList serviceUuids, int serviceIndex) {
		this.THIS = bleManager;
		this.gatt = gatt;
		this.queue = serviceUuids;
		this.indexPlusOne = serviceIndex;
	}

	@Override
	public final void run() {
		// Adding one here advances the walk: an instance built with n processes entry n + 1.
		this.THIS.processService(this.gatt, this.queue, this.indexPlusOne + 1);
	}
}
