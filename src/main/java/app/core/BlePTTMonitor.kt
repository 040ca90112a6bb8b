package app.core

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.renmedor.android.hardware.PttWakeHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

typealias DeviceInfo2 = BlePTTMonitor.DeviceInfo2

/**
 * A Bluetooth LE PTT button. Learning scans (low latency, no filter) and lists the advertisers,
 * strongest first, until one is selected or 30 s pass. The learned button is found by the same
 * scan, connected over GATT, and every notifying characteristic is subscribed (BleCallback); a
 * notification with a non-zero first byte is a press, zero a release. Losing the link rescans.
 */
class BlePTTMonitor @Inject constructor(
    @ApplicationContext val context: Context,
    private val pttWakeHelper: PttWakeHelper
) {
    /** One advertiser seen while learning. */
    data class DeviceInfo2(val address: String, val name: String?, val rssi: Int)

    var adapter: BluetoothAdapter? = null
    var scanner: BluetoothLeScanner? = null
    val learningMode = AtomicBoolean(false)
    val isScanning = AtomicBoolean(false)
    val discoveredDevices: MutableMap<String, DeviceInfo2> = ConcurrentHashMap()
    val handler = Handler(Looper.getMainLooper())

    @Volatile var learnedAddress: String? = null
    @Volatile var mode: PttMode = PttMode.PUSH

    var isLearning: Boolean
        get() = learningMode.get()
        set(value) = learningMode.set(value)

    var pressCallback: (() -> Unit)? = null
    var releaseCallback: (() -> Unit)? = null
    /** Called when a button has been learned. */
    var keyCallback: (() -> Unit)? = null
    /** Called with a message when learning or scanning stops on an error or time-out. */
    var stateCallback: ((String) -> Unit)? = null
    var deviceCallback: ((List<DeviceInfo2>) -> Unit)? = null
    /** Called with the address and name of the learned button, to persist them. */
    var deviceLearnedCallback: ((String, String?) -> Unit)? = null

    private var gatt: BluetoothGatt? = null
    private var buttonDown = false
    private var toggledOn = false

    val learningTimeoutRunnable = Runnable {
        if (learningMode.get()) {
            stopBLELearning()
            stateCallback?.invoke("No BLE PTT button selected")
        }
    }

    val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val device = result.device
            if (learningMode.get()) {
                val name = deviceName(device) ?: result.scanRecord?.deviceName
                discoveredDevices[device.address] = DeviceInfo2(device.address, name, result.rssi)
                val sorted = discoveredDevices.values.sortedWith(ReverseScoreComparator())
                handler.post { deviceCallback?.invoke(sorted) }
            } else if (device.address == learnedAddress) {
                handler.post { connect(device) }
            }
        }

        override fun onScanFailed(errorCode: Int) {
            isScanning.set(false)
            Log.e("BLEPTTMonitor", "BLE scan failed: $errorCode")
            handler.post { stateCallback?.invoke("BLE scan failed ($errorCode)") }
        }
    }

    fun hasPermissions(): Boolean {
        val needed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        return needed.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    /** Looks for the learned button; nothing to do without one, or while it is connected. */
    fun startScan() {
        if (learnedAddress == null || gatt != null) return
        if (!hasPermissions()) {
            Log.e("BLEPTTMonitor", "Missing BLE permissions")
            return
        }
        if (scanner == null) scanner = adapter?.bluetoothLeScanner
        val leScanner = scanner ?: return
        if (isScanning.getAndSet(true)) return
        try {
            val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setReportDelay(0L).build()
            leScanner.startScan(null, settings, scanCallback)
        } catch (e: Exception) {
            isScanning.set(false)
            Log.e("BLEPTTMonitor", "Failed to start BLE scan: ${e.message}")
        }
    }

    /** Stops scanning and drops the button's connection (a held press is released). */
    fun stopScan() {
        stopScanning()
        disconnect()
    }

    fun stopBLELearning() {
        learningMode.set(false)
        handler.removeCallbacks(learningTimeoutRunnable)
        stopScanning()
        discoveredDevices.clear()
    }

    /** Takes [address] as the learned button, reports it and starts looking for it. */
    fun selectDevice(address: String, name: String?) {
        stopBLELearning()
        disconnect()
        learnedAddress = address
        deviceLearnedCallback?.invoke(address, name)
        keyCallback?.invoke()
        startScan()
    }

    private fun stopScanning() {
        if (isScanning.getAndSet(false)) {
            try {
                scanner?.stopScan(scanCallback)
            } catch (e: Exception) {
                Log.e("BLEPTTMonitor", "Failed to stop BLE scan: ${e.message}")
            }
        }
    }

    private fun connect(device: BluetoothDevice) {
        if (gatt != null || device.address != learnedAddress) return
        stopScanning()
        try {
            gatt = device.connectGatt(context, false, BleCallback(this), BluetoothDevice.TRANSPORT_LE)
        } catch (e: SecurityException) {
            Log.e("BLEPTTMonitor", "BLE connect refused: ${e.message}")
        }
    }

    private fun disconnect() {
        val current = gatt ?: return
        gatt = null
        dropButton()
        try {
            current.disconnect()
            current.close()
        } catch (e: SecurityException) {
            Log.e("BLEPTTMonitor", "BLE disconnect refused: ${e.message}")
        }
    }

    /** The link to [lost] dropped: close it and look for the button again. */
    internal fun onLinkLost(lost: BluetoothGatt) {
        handler.post {
            if (gatt !== lost) return@post
            gatt = null
            dropButton()
            try {
                lost.close()
            } catch (e: SecurityException) {
                Log.e("BLEPTTMonitor", "BLE close refused: ${e.message}")
            }
            startScan()
        }
    }

    /** A button state from the learned device; repeats of the same state are ignored. */
    internal fun onButton(pressed: Boolean) {
        if (pressed == buttonDown) return
        buttonDown = pressed
        if (pressed) {
            pttWakeHelper.onPttDown()
            if (mode == PttMode.TOGGLE) {
                toggledOn = !toggledOn
                (if (toggledOn) pressCallback else releaseCallback)?.invoke()
            } else {
                pressCallback?.invoke()
            }
        } else {
            if (mode == PttMode.PUSH) releaseCallback?.invoke()
            pttWakeHelper.onPttUp()
        }
    }

    /** The button is gone: a held press or a toggled transmit ends. */
    private fun dropButton() {
        if (buttonDown) onButton(false)
        if (toggledOn) {
            toggledOn = false
            releaseCallback?.invoke()
        }
    }

    private fun deviceName(device: BluetoothDevice): String? =
        try {
            device.name
        } catch (e: SecurityException) {
            null
        }
}
