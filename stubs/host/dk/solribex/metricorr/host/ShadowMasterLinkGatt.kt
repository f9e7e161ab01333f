/*
 * Robolectric shadow of BluetoothGatt for the MasterLink stand-in (MasterLinkStandIn), for
 * Robolectric runs and tests; not the real Bluetooth stack. Register it with
 * @Config(shadows = [ShadowMasterLinkGatt::class]). ShadowBluetoothGatt calls the app's
 * BluetoothGattCallback synchronously from inside the request, and gives no connection callback
 * after BluetoothDevice.connectGatt; Android calls back later, on the Handler the Nordic library
 * passes to connectGatt (the main looper). This shadow does the latter: every callback (connection
 * state, services discovered, MTU, descriptor and characteristic writes, RSSI, notifications) is
 * posted to the main looper, so a test under the PAUSED looper must idle the main looper (and
 * advance its clock: the Nordic library waits 300 ms before service discovery). A GATT that
 * belongs to no stand-in behaves as ShadowBluetoothGatt does.
 */
package dk.solribex.metricorr.host

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothStatusCodes
import android.os.Handler
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowBluetoothGatt

@Implements(BluetoothGatt::class)
class ShadowMasterLinkGatt : ShadowBluetoothGatt() {

    @RealObject
    private lateinit var gatt: BluetoothGatt

    private val main = Handler(Looper.getMainLooper())
    private var servicesAdded = false

    /** The stand-in this GATT talks to, looked up by the device address; null for other devices. */
    private val standIn: MasterLinkStandIn? get() = MasterLinkStandIn.find(gatt.device.address)

    /** The TX characteristic of this GATT's copy of the UART service. */
    internal lateinit var tx: BluetoothGattCharacteristic

    /** Called by the stand-in (connectGatt interceptor) and by connect(): the link comes up or fails. */
    internal fun linkUp() {
        val device = standIn ?: return
        val up = device.attach(this)
        post { gattCallback.onConnectionStateChange(gatt, if (up) BluetoothGatt.GATT_SUCCESS else GATT_ERROR,
            if (up) BluetoothProfile.STATE_CONNECTED else BluetoothProfile.STATE_DISCONNECTED) }
    }

    /** Called by the stand-in when it drops the link (disconnect()) with the given status. */
    internal fun linkLost(status: Int) {
        post { gattCallback.onConnectionStateChange(gatt, status, BluetoothProfile.STATE_DISCONNECTED) }
    }

    /** Called by the stand-in to send one notification packet on TX. */
    internal fun notifyTx(packet: ByteArray) {
        post {
            @Suppress("DEPRECATION")
            tx.value = packet
            gattCallback.onCharacteristicChanged(gatt, tx, packet)
        }
    }

    private fun post(block: () -> Unit) {
        main.post(block)
    }

    private fun discoverNow() = super.discoverServices()

    @Implementation
    override fun connect(): Boolean {
        if (standIn == null) return super.connect()
        linkUp()
        return true
    }

    @Implementation
    override fun disconnect() {
        val device = standIn ?: return super.disconnect()
        device.detach(this)
        post { gattCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED) }
    }

    @Implementation
    override fun close() {
        standIn?.detach(this)
        super.close()
    }

    @Implementation
    override fun discoverServices(): Boolean {
        val device = standIn ?: return super.discoverServices()
        if (!servicesAdded) {
            val service = device.newUartService()
            tx = service.getCharacteristic(MasterLinkStandIn.TX_UUID)
            addDiscoverableService(service)
            servicesAdded = true
        }
        post { discoverNow() }
        return true
    }

    @Implementation
    override fun requestMtu(mtu: Int): Boolean {
        val device = standIn ?: return super.requestMtu(mtu)
        val agreed = device.agreeMtu(this, mtu)
        post { gattCallback.onMtuChanged(gatt, agreed, BluetoothGatt.GATT_SUCCESS) }
        return true
    }

    @Implementation
    override fun readRemoteRssi(): Boolean {
        val device = standIn ?: return super.readRemoteRssi()
        val rssi = device.rssi
        post { gattCallback.onReadRemoteRssi(gatt, rssi, BluetoothGatt.GATT_SUCCESS) }
        return true
    }

    @Implementation
    override fun setCharacteristicNotification(characteristic: BluetoothGattCharacteristic, enable: Boolean): Boolean {
        if (standIn == null) return super.setCharacteristicNotification(characteristic, enable)
        return characteristic.uuid == MasterLinkStandIn.TX_UUID
    }

    @Suppress("DEPRECATION")
    @Implementation
    override fun writeDescriptor(descriptor: BluetoothGattDescriptor): Boolean {
        val device = standIn ?: return super.writeDescriptor(descriptor)
        val value = descriptor.value ?: return false
        device.descriptorWritten(this, descriptor.uuid, value.copyOf())
        post { gattCallback.onDescriptorWrite(gatt, descriptor, BluetoothGatt.GATT_SUCCESS) }
        return true
    }

    @Suppress("DEPRECATION")
    @Implementation(minSdk = 33)
    override fun writeDescriptor(descriptor: BluetoothGattDescriptor, value: ByteArray): Int {
        if (standIn == null) return super.writeDescriptor(descriptor, value)
        descriptor.value = value
        return if (writeDescriptor(descriptor)) BluetoothStatusCodes.SUCCESS else BluetoothStatusCodes.ERROR_UNKNOWN
    }

    @Suppress("DEPRECATION")
    @Implementation
    override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        val device = standIn ?: return super.writeCharacteristic(characteristic)
        val value = characteristic.value ?: return false
        if (characteristic.uuid != MasterLinkStandIn.RX_UUID) return false
        val bytes = value.copyOf()
        // The write is acknowledged first; what the device answers comes after it, as over the air.
        post {
            gattCallback.onCharacteristicWrite(gatt, characteristic, BluetoothGatt.GATT_SUCCESS)
            device.written(this, bytes)
        }
        return true
    }

    @Suppress("DEPRECATION")
    @Implementation(minSdk = 33)
    override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic, value: ByteArray, writeType: Int): Int {
        if (standIn == null) return super.writeCharacteristic(characteristic, value, writeType)
        characteristic.value = value
        characteristic.writeType = writeType
        return if (writeCharacteristic(characteristic)) BluetoothStatusCodes.SUCCESS else BluetoothStatusCodes.ERROR_UNKNOWN
    }

    private companion object {
        /** GATT_ERROR (133), what Android reports when a connection attempt fails. */
        const val GATT_ERROR = 133
    }
}
