/*
 * Turns one GATT connection's callbacks into BlePTTMonitor calls. A successful connect schedules
 * discovery on the monitor's main-thread handler, and any failure or disconnect goes to
 * onLinkLost. Discovery drops the standard services and walks the rest, subscribing at most one
 * characteristic per service. pendingQueue and pendingIndex carry that walk from a descriptor
 * write to its completion callback, which may arrive on another thread. Notifications are reduced
 * to a pressed flag and posted to the handler, so they reach onButton on the main thread.
 */
package app.core

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.os.Build
import android.util.Log
import java.util.UUID

/**
 * GATT side of the BLE PTT button: discovers the services once connected, then subscribes one
 * notifying characteristic per service, one descriptor write at a time (GattCallbackRunnable
 * moves on to the next service when a write completes). Notifications become button states.
 */
class BleCallback(private val monitor: BlePTTMonitor) : BluetoothGattCallback() {
    companion object {
        private const val TAG = "BLEPTTMonitor"
        /**
         * The standard Client Characteristic Configuration descriptor: writing an enable value to
         * it is what makes the peripheral start sending notifications or indications.
         */
        private val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        // Generic Access, Generic Attribute, Device Information and Battery never carry the button.
        private val SKIPPED_SERVICES = setOf(0x1800, 0x1801, 0x180A, 0x180F)

        // Some buttons drop a discovery started right after the link comes up.
        private const val DISCOVERY_DELAY_MS = 600L
    }

    /**
     * A non-null queue marks a descriptor write in flight. Both fields are volatile because the
     * binder callback thread and the main handler read and write them.
     */
    @Volatile private var pendingQueue: ArrayList<BluetoothGattService>? = null
    @Volatile private var pendingIndex = 0

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        // Both conditions must hold. A CONNECTED report with an error status falls through to the
        // lost-link branch.
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            monitor.handler.postDelayed({
                try {
                    gatt.discoverServices()
                } catch (e: SecurityException) {
                    Log.e(TAG, "Failed to start service discovery: ${e.message}")
                }
            }, DISCOVERY_DELAY_MS)
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
            // A state that is neither connected-with-success nor disconnected, with a success
            // status (connecting, disconnecting), changes nothing.
            monitor.onLinkLost(gatt)
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Log.e(TAG, "Service discovery failed: $status")
            return
        }
        // The 16-bit assigned number sits in the top 32 bits of the UUID. Example:
        // 0000180f-0000-1000-8000-00805f9b34fb gives mostSignificantBits ushr 32 = 0x180F, the
        // Battery service, which is skipped.
        val services = gatt.services.filter { (it.uuid.mostSignificantBits ushr 32).toInt() !in SKIPPED_SERVICES }
        processService(gatt, ArrayList(services), 0)
    }

    /** Subscribes the first service from [index] on that has a notifying characteristic. */
    fun processService(gatt: BluetoothGatt, queue: ArrayList<BluetoothGattService>, index: Int) {
        for (i in index until queue.size) {
            // Only the first characteristic in a service that notifies or indicates and has a CCCD
            // is tried; later ones in that service are not.
            val characteristic = queue[i].characteristics.firstOrNull {
                it.properties and (BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0 &&
                    it.getDescriptor(CCCD) != null
            } ?: continue
            // Set before the write: its completion may be reported before subscribe returns.
            pendingIndex = i
            pendingQueue = queue
            // On a started write, the walk pauses until onDescriptorWrite. On failure, the queue
            // is cleared and the loop tries the next service. If no service qualifies, nothing is
            // subscribed.
            if (subscribe(gatt, characteristic)) return
            pendingQueue = null
        }
    }

    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        // Without a pending queue the callback is ignored, so a stray or duplicate write report
        // cannot advance the walk. The status is not read: any result moves on.
        val queue = pendingQueue ?: return
        pendingQueue = null
        // Posting moves the next subscribe off the binder thread and out of this callback.
        monitor.handler.post(GattCallbackRunnable(this, gatt, queue, pendingIndex))
    }

    /**
     * API 33 and later deliver the payload directly. The older overload below reads it from the
     * characteristic and drops a null value.
     */
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        onValue(value)
    }

    @Deprecated("Called below API 33")
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        @Suppress("DEPRECATION")
        onValue(characteristic.value ?: return)
    }

    private fun onValue(value: ByteArray) {
        // An empty payload counts as a release. Example: [0x01] is pressed, [0x00] or [] is
        // released.
        val pressed = value.isNotEmpty() && value[0] != 0.toByte()
        monitor.handler.post { monitor.onButton(pressed) }
    }

    private fun subscribe(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic): Boolean {
        val descriptor = characteristic.getDescriptor(CCCD)
        // When a characteristic offers both, notifications are used rather than indications.
        val enable = if (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) {
            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        } else {
            BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
        }
        return try {
            // The local notification registration comes first. If it fails, no descriptor write is
            // sent and the caller tries the next service.
            if (!gatt.setCharacteristicNotification(characteristic, true)) return false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and later, writeDescriptor returns a status code rather than a
                // Boolean, so success means GATT_SUCCESS.
                gatt.writeDescriptor(descriptor, enable) == BluetoothGatt.GATT_SUCCESS
            } else {
                @Suppress("DEPRECATION")
                descriptor.value = enable
                @Suppress("DEPRECATION")
                gatt.writeDescriptor(descriptor)
            }
        } catch (e: SecurityException) {
            // A refused permission ends this attempt with false, and processService moves to the
            // next service.
            Log.e(TAG, "Failed to subscribe ${characteristic.uuid}: ${e.message}")
            false
        }
    }
}
