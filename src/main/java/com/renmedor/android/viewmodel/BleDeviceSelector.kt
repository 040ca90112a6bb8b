/*
 * Finishes BLE push-to-talk learning for one address: discovery stops, the device is saved as
 * learned with BLE PTT enabled, and scanning restarts.
 */
package com.renmedor.android.viewmodel

internal class BleDeviceSelector(
    private val deviceAddress: String,
    private val model: RadioViewModel
) {
    suspend operator fun invoke() {
        val device = model._discoveredBLEDevices.value.find { it.address == deviceAddress }
        // If the address is no longer in the discovered list, a placeholder name is saved.
        val deviceName = device?.name ?: "Unknown Device"
        model._isBLELearning.value = false
        model._discoveredBLEDevices.value = emptyList()
        model.blePTTMonitor.stopScan()
        model.blePTTMonitor.learnedAddress = deviceAddress
        model.settingsRepository.saveBleDevice(deviceAddress, deviceName)
        model.settingsRepository.setBlePttEnabled(true)
        model.blePTTMonitor.startScan()
    }
}
