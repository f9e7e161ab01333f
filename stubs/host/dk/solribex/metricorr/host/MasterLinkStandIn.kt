/*
 * Stand-in for a MasterLink data logger (BLE device), for Robolectric runs and tests; not the real
 * device. It advertises through Robolectric's Bluetooth shadows (a ScanResult with the UART service
 * UUID and manufacturer data 0xBEAF: 2-byte name key, 4-byte pairing key, XOR-encoded name) and
 * takes GATT connections through ShadowMasterLinkGatt, which a test registers with
 * @Config(shadows = [ShadowMasterLinkGatt::class]). Over the UART service it speaks the app's JSON
 * protocol: it takes the raw auth packet (pairing key xor the static auth key, then the AIF
 * selector), joins the written packets into one JSON command and answers it from the state it
 * holds, in notification packets of MTU - 3 bytes, the last one shorter. All of its work runs on
 * the main looper; call it from the test (main) thread.
 */
package dk.solribex.metricorr.host

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanSettings
import android.bluetooth.le.ScanResult
import android.os.SystemClock
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.UUID
import kotlin.random.Random
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothLeScanner
import org.robolectric.util.ReflectionHelpers

class MasterLinkStandIn(
    /** Serial number; also the advertised (encoded) name, which the app shows as the device title. */
    val serial: String = "ML-100001",
    /** Bluetooth address; by default derived from the serial. */
    val address: String = addressOf(serial)
) {

    class Channel(var serial: String, var intelligent: Boolean = true, var enabled: Boolean = true)

    /** One part of a measurement result ("meaA": title "t" with rows "d" of title "t" and value "v"). */
    class Part(val title: String, val rows: List<Pair<String, String>>)

    /** A measurement: its readable parts (meaA) and its binary encoding (meaB). */
    class Measurement(val parts: List<Part>, val binary: String)

    // ---- Advertising and link ----
    var rssi = -60
    /** Key of the name encoding (first 2 bytes of the manufacturer data). */
    var nameKey: Short = Random.nextInt(1, 0xFFFF).toShort()
    /** Pairing key (bytes 2..5 of the manufacturer data); the auth packet is derived from it. */
    var pairingKey: Int = Random.nextInt()
    /** False: connection attempts fail (GATT error 133) and the device is not advertised to new scans. */
    var inRange = true
    /** Commands before a valid auth packet on the link get no answer. */
    var requireAuth = true
    var maxMtu = 247

    // ---- System info ("info") ----
    /** Wire name of the IO board: icl, icl-c, vl100, icl-mk2, none, trm. */
    var boardType = "icl"
    var boardSerial: String? = "IOB-$serial"
    var channel1: Channel? = Channel("P1-$serial")
    var channel2: Channel? = Channel("P2-$serial")
    var hardwareVersion = "2.0"
    var softwareVersion = "1.1.0"
    /** AIF protocol version ("ptcl"); set e.g. "2.0.0" to be incompatible with the app's. */
    var protocolVersion = "1.1.0"
    var temperatureTenths = 215
    var vccMillivolts = 3600
    /** Device clock, UNIX seconds. */
    var clock: () -> Long = { System.currentTimeMillis() / 1000 }

    // ---- Network ("netst"); the type is also "net" in the system info ----
    /** NONE, ETH or LTE. */
    var networkType = "NONE"
    /** connecting, connected, disconnecting, disconnected. */
    var networkState = "disconnected"
    var signal: Int? = null
    var carrier: String? = null
    var ip: String? = null
    var host: String? = null

    // ---- Server connect and measurement setup ("gsams") ----
    var serverConnectIntervalSeconds = 24 * 3600
    var measurementIntervalSeconds = 3600
    var intensiveMode = 0

    // ---- LC sensor ("serz") and GNSS ("gnss") ----
    var lcR: Double? = null
    /** Last location sent (long, lat, ns, ew, alt, utc, acc), or null. */
    var gnss: JsonObject? = null

    // ---- Measurements ----
    /** Polls of "gpmea" answered "running" before a started measurement is done. */
    var measurementPolls = 2
    /** Result of the next measurement (e.g. an RMU status check); null: made from the channels. */
    var nextMeasurement: Measurement? = null
    /** Stored measurements, oldest first; those from readMarker on are unread. */
    val storedMeasurements = mutableListOf<Measurement>()
    var readMarker = 0
    val unread: Int get() = storedMeasurements.size - readMarker
    var probeCalibrations = mutableListOf("CAL1-$serial", "CAL2-$serial")
    /** Commands it takes but never answers, as when the link drops before the reply. */
    val unanswered = mutableSetOf<String>()
    /** "idle", "running" or "done"; set "running" for a measurement the logger is busy with (it refuses "pmea"). */
    var measurementState = "idle"
    private var measurement: Measurement? = null
    private var pollsLeft = 0
    private var measurementCount = 0

    // ---- Test server connection ("ptsc", "gtsc", "stsc") ----
    var testServerJobs = mutableListOf("Modem", "Network", "Server")
    /** Job that fails, or null. */
    var testServerFailingJob: String? = null
    /** Polls of "gtsc" that each job stays running. */
    var testServerPollsPerJob = 1
    /** Type of the running or last test ("test" or "sync"), null if none was started. */
    var testServerType: String? = null
        private set
    private var testServerPolls = 0
    private var testServerRunning = false

    // ---- What it received ----
    /** Every JSON command received, in order. */
    val received = mutableListOf<String>()
    /** Every raw (non-JSON) packet received as an auth packet. */
    val authPackets = mutableListOf<ByteArray>()
    val connected: Boolean get() = links.isNotEmpty()
    val authenticated: Boolean get() = links.values.any { it.authenticated }

    private inner class Link {
        var mtu = 23
        var notifying = false
        var authenticated = false
        val buffer = ByteArrayOutputStream()
    }

    private val links = linkedMapOf<ShadowMasterLinkGatt, Link>()
    private val gson = Gson()
    private var lastResult: ScanResult? = null

    init {
        register(this)
    }

    /** Manufacturer data 0xBEAF: name key, pairing key (big-endian), name XOR-encoded with the key. */
    val manufacturerData: ByteArray get() {
        val key = ByteBuffer.allocate(2).putShort(nameKey).array()
        val name = serial.toByteArray(Charsets.UTF_8)
        // Even bytes are XORed with the key's second byte, odd bytes with its first.
        val encoded = ByteArray(name.size) { i -> (name[i].toInt() xor key[if (i % 2 == 0) 1 else 0].toInt()).toByte() }
        return key + ByteBuffer.allocate(4).putInt(pairingKey).array() + encoded
    }

    /** The auth packet the device accepts: (pairing key xor static auth key) big-endian, then the AIF selector. */
    val expectedAuthPacket: ByteArray
        get() = ByteBuffer.allocate(5).putInt(pairingKey xor STATIC_AUTH_KEY).put(AIF_SELECTOR).array()

    val bluetoothDevice: BluetoothDevice get() = adapter().getRemoteDevice(address)

    /**
     * Advertises once more: the scan result (fresh manufacturer data) goes to every running scan
     * whose filters match, and to every scan started later (ShadowBluetoothLeScanner keeps it).
     */
    fun advertise(): ScanResult {
        register(this)
        inRange = true
        val device = bluetoothDevice
        Shadow.extract<ShadowBluetoothDevice>(device).setGattConnectionInterceptor { gatt ->
            val shadow = Shadow.extract<Any>(gatt)
            check(shadow is ShadowMasterLinkGatt) {
                "MasterLinkStandIn needs @Config(shadows = [ShadowMasterLinkGatt::class])"
            }
            shadow.linkUp()
        }
        val result = ScanResult(device, ScanRecord.parseFromBytes(scanRecordBytes()), rssi, SystemClock.elapsedRealtimeNanos())
        val scanner = scanner()
        forget(scanner)
        scanner.addScanResult(result)
        lastResult = result
        scanner.activeScans.filter { scan ->
            scan.scanCallback() != null && (scan.scanFilters().isNullOrEmpty() || scan.scanFilters().any { it.matches(result) })
        }.forEach { it.scanCallback()!!.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
        return result
    }

    /** Stops advertising: scans started later no longer see it. */
    fun stopAdvertising() {
        forget(scanner())
    }

    /** Simulates a link loss (status 8, connection timeout); with stayAway it is out of range afterwards. */
    fun disconnect(stayAway: Boolean = false) {
        if (stayAway) {
            inRange = false
            stopAdvertising()
        }
        links.keys.toList().forEach {
            links.remove(it)
            it.linkLost(8)
        }
    }

    /** Adds n measurements as the logger stores them on its schedule. */
    fun logMeasurements(n: Int) {
        repeat(n) { storedMeasurements += makeMeasurement() }
    }

    // ---- Called by ShadowMasterLinkGatt ----

    internal fun attach(gatt: ShadowMasterLinkGatt): Boolean {
        if (!inRange) return false
        links[gatt] = Link()
        return true
    }

    internal fun detach(gatt: ShadowMasterLinkGatt) {
        links.remove(gatt)
    }

    internal fun newUartService(): BluetoothGattService {
        val service = BluetoothGattService(UART_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(RX_UUID,
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE))
        val tx = BluetoothGattCharacteristic(TX_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        tx.addDescriptor(BluetoothGattDescriptor(CCCD_UUID,
            BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(tx)
        return service
    }

    internal fun agreeMtu(gatt: ShadowMasterLinkGatt, requested: Int): Int {
        val mtu = requested.coerceIn(23, maxMtu)
        links[gatt]?.mtu = mtu
        return mtu
    }

    internal fun descriptorWritten(gatt: ShadowMasterLinkGatt, uuid: UUID, value: ByteArray) {
        if (uuid == CCCD_UUID) links[gatt]?.notifying = value.isNotEmpty() && value[0].toInt() and 1 != 0
    }

    /** Bytes written to RX: an auth packet, or a part of a JSON command. */
    internal fun written(gatt: ShadowMasterLinkGatt, bytes: ByteArray) {
        val link = links[gatt] ?: return
        // An auth packet is 5 bytes and may begin with '{' too; no JSON command is that short.
        if (link.buffer.size() == 0 && (bytes.size == expectedAuthPacket.size || bytes.isEmpty() || bytes[0] != '{'.code.toByte())) {
            authPackets += bytes
            link.authenticated = bytes.contentEquals(expectedAuthPacket)
            return
        }
        link.buffer.write(bytes)
        val text = link.buffer.toString(Charsets.UTF_8.name())
        if (!isWholeJson(text)) return
        link.buffer.reset()
        received += text
        if (requireAuth && !link.authenticated) return
        val command = JsonParser.parseString(text).asJsonObject
        if (command.str("cmd") in unanswered) return
        val answer = answer(command)
        if (link.notifying) send(gatt, link, gson.toJson(answer))
    }

    // ---- Protocol ----

    private fun answer(c: JsonObject): JsonObject {
        val cmd = c.str("cmd")
        val r = JsonObject()
        r.addProperty("rpl", cmd)
        when (cmd) {
            "info" -> {
                r.addProperty("iobtp", boardType)
                channel1?.let { r.add("ch1", it.json()) }
                channel2?.let { r.add("ch2", it.json()) }
                r.addProperty("iobsn", boardSerial)
                r.addProperty("time", clock())
                r.addProperty("temp", temperatureTenths)
                r.addProperty("vcc", vccMillivolts)
                r.addProperty("hw", hardwareVersion)
                r.addProperty("sw", softwareVersion)
                r.addProperty("ptcl", protocolVersion)
                r.addProperty("net", networkType)
            }
            "netst" -> {
                c.str("net")?.let {
                    networkType = it
                    networkState = if (it == "NONE") "disconnected" else "connected"
                }
                r.addProperty("state", networkState)
                r.addProperty("net", networkType)
                r.addProperty("signal", signal)
                r.addProperty("car", carrier)
                r.addProperty("ip", ip)
                r.addProperty("hst", host)
            }
            "gsams" -> {
                c.int("meaint")?.let { measurementIntervalSeconds = it }
                c.int("insenb")?.let { intensiveMode = it }
                c.int("chen1")?.let { channel1?.enabled = it == 1 }
                c.int("chen2")?.let { channel2?.enabled = it == 1 }
                val now = clock()
                r.addProperty("srvtime", next(now, serverConnectIntervalSeconds))
                r.addProperty("srvint", serverConnectIntervalSeconds)
                r.addProperty("meatime", next(now, measurementIntervalSeconds))
                r.addProperty("meaint", measurementIntervalSeconds)
                r.addProperty("insenb", intensiveMode)
                channel1?.let { r.addProperty("chen1", if (it.enabled) 1 else 0) }
                channel2?.let { r.addProperty("chen2", if (it.enabled) 1 else 0) }
            }
            "gnss" -> {
                if (c.has("lat")) gnss = JsonObject().also { g ->
                    listOf("long", "lat", "ns", "ew", "alt", "utc", "acc").forEach { k -> c.get(k)?.let { g.add(k, it) } }
                }
                val g = gnss ?: JsonObject().also {
                    it.addProperty("long", 0.0); it.addProperty("lat", 0.0); it.addProperty("ns", "N")
                    it.addProperty("ew", "E"); it.addProperty("alt", 0); it.addProperty("utc", 0); it.addProperty("acc", 0)
                }
                g.entrySet().forEach { (k, v) -> r.add(k, v) }
            }
            "serz" -> c.get("R")?.let { lcR = it.asDouble }
            "pmea" -> {
                val ok = measurementState != "running"
                if (ok) {
                    measurement = nextMeasurement ?: makeMeasurement()
                    nextMeasurement = null
                    pollsLeft = measurementPolls
                    measurementState = "running"
                }
                r.addProperty("ret", if (ok) "ok" else "error")
            }
            "gpmea" -> {
                if (measurementState == "running" && pollsLeft-- <= 0) measurementState = "done"
                r.addProperty("state", measurementState)
                measurement?.takeIf { measurementState == "done" }?.let { putMeasurement(r, it, c.int("bin") == 1) }
            }
            "stopmea" -> {
                measurementState = "idle"
                measurement = null
                r.addProperty("ret", "ok")
            }
            "savemea" -> {
                val done = measurement?.takeIf { measurementState == "done" }
                done?.let { storedMeasurements += it }
                if (done != null) {
                    measurementState = "idle"
                    measurement = null
                }
                r.addProperty("ret", if (done != null) "ok" else "error")
            }
            "glmea" -> storedMeasurements.lastOrNull()?.let { putMeasurement(r, it, c.int("bin") == 1) }
            "gnmea" -> {
                val n = (c.int("num") ?: 0).coerceIn(0, unread)
                r.add("meaB", JsonArray().also { a ->
                    storedMeasurements.subList(readMarker, readMarker + n).forEach { a.add(it.binary) }
                })
            }
            "mov" -> {
                val moved = (c.int("num") ?: 0).coerceIn(0, unread)
                readMarker += moved
                r.addProperty("num", moved)
                r.addProperty("gumea", unread)
            }
            "gumea" -> r.addProperty("gumea", unread)
            "gclst" -> r.add("calB", JsonArray().also { a -> probeCalibrations.forEach { a.add(it) } })
            "ptsc" -> {
                val ok = !testServerRunning
                if (ok) {
                    testServerType = c.str("typ")
                    testServerPolls = 0
                    testServerRunning = true
                }
                r.addProperty("ret", if (ok) "ok" else "error")
            }
            "gtsc" -> testServerQueue(r)
            "stsc" -> {
                testServerRunning = false
                r.addProperty("ret", "ok")
            }
            else -> r.addProperty("ret", "error")
        }
        return r
    }

    /** The test-server-connection queue as the app reads it; each poll moves the jobs on. */
    private fun testServerQueue(r: JsonObject) {
        r.addProperty("titl", if (testServerType == "sync") "Synchronization" else "Test server connection")
        val step = if (testServerType == null) -1 else testServerPolls / testServerPollsPerJob.coerceAtLeast(1)
        val failAt = testServerJobs.indexOf(testServerFailingJob).takeIf { it >= 0 }
        val jobs = JsonArray()
        testServerJobs.forEachIndexed { i, title ->
            val state = when {
                step < 0 || (failAt != null && i > failAt) -> "idle"
                i < step -> if (i == failAt) "failed" else "done"
                i == step && testServerRunning -> "running"
                else -> "idle"
            }
            jobs.add(JsonObject().also { j ->
                j.addProperty("titl", title)
                j.addProperty("state", state)
                if (state == "done") { j.addProperty("badg", "OK"); j.addProperty("btyp", "success") }
                if (state == "failed") { j.addProperty("badg", "Failed"); j.addProperty("btyp", "failed") }
            })
        }
        val queueState = when {
            step < 0 -> "idle"
            failAt != null && step > failAt -> "failed"
            step >= testServerJobs.size -> "done"
            testServerRunning -> "running"
            else -> "idle"
        }
        if (queueState == "failed" || queueState == "done") testServerRunning = false
        else if (testServerRunning) testServerPolls++
        r.addProperty("state", queueState)
        r.add("jobs", jobs)
    }

    private fun putMeasurement(r: JsonObject, m: Measurement, binary: Boolean) {
        r.add("meaA", JsonArray().also { a ->
            m.parts.forEach { p ->
                a.add(JsonObject().also { o ->
                    o.addProperty("t", p.title)
                    o.add("d", JsonArray().also { d ->
                        p.rows.forEach { (t, v) -> d.add(JsonObject().also { it.addProperty("t", t); it.addProperty("v", v) }) }
                    })
                })
            }
        })
        if (binary) r.addProperty("meaB", m.binary)
    }

    private fun makeMeasurement(): Measurement {
        val n = ++measurementCount
        val time = clock()
        val parts = listOfNotNull(channel1, channel2).filter { it.enabled }.mapIndexed { i, ch ->
            Part("Channel ${i + 1}", listOf("Probe" to ch.serial, "Time" to time.toString(), "Value" to "${100 + n}"))
        }
        val binary = Base64.encodeToString("$serial;$n;$time".toByteArray(), Base64.NO_WRAP)
        return Measurement(parts, binary)
    }

    /** Sends an answer as notifications of MTU - 3 bytes; the last packet is always shorter. */
    private fun send(gatt: ShadowMasterLinkGatt, link: Link, json: String) {
        val size = link.mtu - 3
        var bytes = json.toByteArray(Charsets.UTF_8)
        if (bytes.size % size == 0) bytes += ' '.code.toByte()
        var i = 0
        while (i < bytes.size) {
            gatt.notifyTx(bytes.copyOfRange(i, minOf(i + size, bytes.size)))
            i += size
        }
    }

    private fun scanRecordBytes(): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(2, 0x01, 0x06)) // flags: LE general discoverable, no BR/EDR
        val uuid = ByteBuffer.allocate(16).putLong(UART_UUID.mostSignificantBits).putLong(UART_UUID.leastSignificantBits).array()
        out.write(17); out.write(0x07); out.write(uuid.reversedArray()) // complete list of 128-bit service UUIDs
        val data = manufacturerData
        out.write(data.size + 3); out.write(0xFF)
        out.write(MANUFACTURER_ID and 0xFF); out.write(MANUFACTURER_ID shr 8)
        out.write(data)
        return out.toByteArray()
    }

    private fun forget(scanner: ShadowBluetoothLeScanner) {
        lastResult?.let { ReflectionHelpers.getField<MutableSet<ScanResult>>(scanner, "scanResults").remove(it) }
        lastResult = null
    }

    private fun Channel.json() = JsonObject().also {
        it.addProperty("sn", serial)
        it.addProperty("int", if (intelligent) 1 else 0)
        it.addProperty("enb", if (enabled) 1 else 0)
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
    private fun JsonObject.int(key: String): Int? = get(key)?.takeUnless { it.isJsonNull }?.asInt

    /** True once the text is one whole JSON object (braces outside strings balance). */
    private fun isWholeJson(text: String): Boolean {
        var depth = 0
        var inString = false
        var escaped = false
        for (ch in text) {
            when {
                escaped -> escaped = false
                inString && ch == '\\' -> escaped = true
                ch == '"' -> inString = !inString
                !inString && ch == '{' -> depth++
                !inString && ch == '}' -> if (--depth == 0) return true
            }
        }
        return false
    }

    private fun next(now: Long, interval: Int): Long = if (interval <= 0) now else (now / interval + 1) * interval

    companion object {
        val UART_UUID: UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E")
        val RX_UUID: UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E")
        val TX_UUID: UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E")
        val CCCD_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        const val MANUFACTURER_ID = 0xBEAF
        const val STATIC_AUTH_KEY = 0x2FB6448C
        const val AIF_SELECTOR: Byte = 0x5A

        private val standIns = mutableMapOf<String, MasterLinkStandIn>()

        private fun register(standIn: MasterLinkStandIn) {
            standIns[standIn.address] = standIn
        }

        internal fun find(address: String): MasterLinkStandIn? = standIns[address]

        /** Forgets every stand-in (call between tests). */
        fun reset() = standIns.clear()

        fun addressOf(serial: String): String {
            val h = serial.hashCode()
            return listOf(0xC0, 0x4D, h ushr 24, h ushr 16, h ushr 8, h).joinToString(":") { "%02X".format(it and 0xFF) }
        }

        private fun adapter(): BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        private fun scanner(): ShadowBluetoothLeScanner = Shadow.extract(
            adapter().bluetoothLeScanner
                ?: error("No BLE scanner: enable Bluetooth first (shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true))")
        )
    }
}
