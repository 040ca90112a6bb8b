/*
 * Drives BLEPTTMonitor through learning a button, selecting it, connecting over GATT and turning
 * its notifications into transmit start and stop. The test stands in for the platform: it feeds
 * scan results straight to scanCallback, builds the button's GATT service on Robolectric's shadow
 * and calls the GATT callback itself. After each step it idles the main looper so the monitor's
 * posted work has run. All the monitor's callbacks append to one list, so the last assertion
 * checks the order of events as well as which ones came.
 */
package app.core

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanSettings
import android.bluetooth.le.ScanResult
import android.os.Looper
import com.renmedor.android.hardware.BLEPTTMonitor_Factory
import com.renmedor.android.hardware.PTTWakeHelper_Factory
import java.time.Duration
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlePTTMonitorTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aLearnedButtonsPressStartsAndItsReleaseStopsTransmit() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // The generated factories build the monitor and its wake helper without an object graph,
        // so the adapter and scanner are set by hand below.
        val monitor = BLEPTTMonitor_Factory.newInstance(app, PTTWakeHelper_Factory.newInstance(app))
        // As RadioViewModel wires it.
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        monitor.adapter = adapter
        monitor.scanner = adapter.bluetoothLeScanner
        val events = mutableListOf<String>()
        monitor.pressCallback = { events += "startPTT" }
        monitor.releaseCallback = { events += "stopPTT" }
        monitor.deviceLearnedCallback = { address, name -> events += "learned $address $name" }
        var listed = emptyList<DeviceInfo2>()
        monitor.deviceCallback = { listed = it }

        // Learning lists the advertisers, strongest first.
        val button = adapter.getRemoteDevice("AA:BB:CC:00:00:01").also { shadowOf(it).setName("PTT-Z") }
        val other = adapter.getRemoteDevice("AA:BB:CC:00:00:02")
        monitor.isLearning = true
        // With isLearning on, results are listed rather than connected to. The other device
        // reports -80 dBm and the button -50 dBm, so the button is stronger and must come first in
        // the list even though its result arrived second.
        monitor.scanCallback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(other, null, -80, 0L))
        monitor.scanCallback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(button, null, -50, 0L))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(button.address, other.address), listed.map { it.address })

        monitor.selectDevice(button.address, "PTT-Z")
        // After the button is selected, exactly one scan is running on the shadow scanner.
        assertEquals(1, shadowOf(monitor.scanner).activeScans.size)

        // The scan finds the learned button, which is connected and subscribed.
        monitor.scanCallback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(button, null, -50, 0L))
        shadowOf(Looper.getMainLooper()).idle()
        val gatt = shadowOf(button).bluetoothGatts.single()
        // The monitor has to find these service, characteristic and descriptor UUIDs on discovery,
        // because the written-bytes assertion below only passes once it has written the enable
        // value to this descriptor.
        val key = BluetoothGattCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"),
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        key.addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
            BluetoothGattDescriptor.PERMISSION_WRITE))
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"),
            BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { addCharacteristic(key) })
        shadowOf(gatt).allowCharacteristicNotification(key)
        shadowOf(gatt).notifyConnection(button.address)
        // A second of main-looper time lets whatever the monitor posts or delays after the
        // connection run before the descriptor write is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE.toList(), shadowOf(gatt).latestWrittenBytes.toList())

        val callback = shadowOf(gatt).gattCallback
        callback.onCharacteristicChanged(gatt, key, byteArrayOf(1))
        // A repeated press value must not start transmit again: two 1s followed by a 0 give one
        // startPTT and one stopPTT.
        callback.onCharacteristicChanged(gatt, key, byteArrayOf(1))
        callback.onCharacteristicChanged(gatt, key, byteArrayOf(0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("learned AA:BB:CC:00:00:01 PTT-Z", "startPTT", "stopPTT"), events)
    }
}
