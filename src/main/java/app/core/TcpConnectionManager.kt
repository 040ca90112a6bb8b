/*
 * Keeps one TCP link to a reflector server and carries it from DNS lookup to a monitored
 * talkgroup. It finds the host through an SRV query sent as a raw UDP DNS packet, races connects
 * to the target's IPv4 addresses and sends a protocol version packet. It then moves through a
 * state machine: auth challenge, auth OK, server info, CONNECTED. parseMessage dispatches each
 * received message on its 2-byte big-endian type and reports results as NetworkEvent values or
 * through the callback fields. The settings stored by connectToServer are read later by the auth,
 * server info and node info handlers, so connectToServer must run first. A two-minute timer aborts
 * the socket if CONNECTED is not reached, and closeConnection cancels and joins the loops before
 * it clears the streams.
 */
package app.core

import android.content.Context
import android.util.Log
import com.renmedor.android.data.model.MonitoredTalkgroup
import com.renmedor.android.network.model.NetworkEvent
import com.renmedor.android.network.model.TCPConnectionState
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.json.JSONObject

/**
 * The socket, stream and job fields describe the current connection. connectToServer assigns them
 * and closeConnection closes them and sets them to null.
 */
class TcpConnectionManager @Inject constructor(
    @ApplicationContext context: Context,
    @JvmField internal val persistentLogger: PersistentLogger
) {
    /**
     * Assigned only after a connect attempt has won. The timeout job and closeConnection both
     * close it with SO_LINGER 0, which aborts the link at once.
     */
    internal var socket: Socket? = null
    /**
     * Taken from the winning socket. closeConnection closes it, and closing a socket stream also
     * closes its socket.
     */
    internal var inputStream: InputStream? = null
    /**
     * Every write (sendPacket, sendLine) goes through this field with a safe call, so while it is
     * null, before connect or after closeConnection, writes do nothing and report no error.
     */
    private var outputStream: OutputStream? = null

    /**
     * SupervisorJob keeps one failed child, such as a state emit, a disconnect or the timeout,
     * from cancelling the other jobs in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // Exposure of the current state for the UI to observe
    internal val _connectionState = MutableSharedFlow<TCPConnectionState>(replay = 1)
    /**
     * Because replay is 1, a collector that subscribes late receives the most recent state at
     * once.
     */
    val connectionState: SharedFlow<TCPConnectionState> = _connectionState.asSharedFlow()

    /**
     * setConnectionState writes this field synchronously. The state checks in parseMessage and the
     * handlers therefore see a new state at once, before the flow emission has run.
     */
    var currentState = TCPConnectionState.DISCONNECTED
        private set

    private var lastStateChangeTime: Long = 0L

    /**
     * The init block runs after scope and _connectionState are initialised above it. It publishes
     * DISCONNECTED, so the replay cache holds a state before any connect. Moving the block above
     * those properties would call setConnectionState while they are still null.
     */
    init {
        setConnectionState(currentState)
    }

    /**
     * Holds up to 10 events that collectors have not taken yet. When the buffer is full the oldest
     * event is dropped, so emit never suspends the parser. With no collector and no replay, events
     * are lost.
     */
    internal val _events = MutableSharedFlow<NetworkEvent>(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val events: SharedFlow<NetworkEvent> = _events.asSharedFlow()

    /**
     * startReadLoop replaces this job after cancelling the old one. closeConnection cancels and
     * joins it.
     */
    private var readJob: Job? = null
    private var heartbeatJob: Job? = null

    // Address of the connected server
    internal var serverAddress: InetAddress? = null

    // Callbacks
    var onMessageReceived: (() -> Unit)? = null
    /**
     * Called with the 16-byte key first and the 12-byte IV second, taken from a type 112 message.
     */
    var keyListener: ((ByteArray, ByteArray) -> Unit)? = null

    // Callback when MonitorSet is sent (set, phase, hash, session)
    var onMonitorSetSent: ((Set<UInt>, String, Int, Int) -> Unit)? = null
    
    // Connection authentication parameters
    private var password: String = ""
    /**
     * Stored by connectToServer. It is sent in the auth response and as Callsign in the NodeInfo
     * JSON.
     */
    private var callsign: String = ""
    /**
     * Parsed by handleServerInfo and sendNodeInfo. handleServerInfo sets it to "99" when it is
     * empty.
     */
    private var defaultTg: String = ""
    /**
     * Used only to build the monitor set for the ADVANCED tier, and by sendNodeInfo as a fallback
     * DefaultTG.
     */
    private var monitoredTalkgroups: List<MonitoredTalkgroup> = emptyList()
    /**
     * Compared only with the literals "ADVANCED" and "PRO". Any other value gets the single-TG
     * monitor set and the plain branding.
     */
    private var tier: String = "FREE"
    
    // Tracks the TG currently selected on the server for this session
    internal var currentTg: String = ""
    
    // MonitorSet diagnostics, correlated with later server warnings
    @Volatile private var monitorSession: Int = 0
    /**
     * Zero means no MonitorSet has been sent. The warning check for type 13 treats zero as outside
     * the 30-second window.
     */
    @Volatile private var lastMonitorApplyTime: Long = 0L
    @Volatile private var lastMonitorHash: Int = 0
    @Volatile private var lastMonitorSize: Int = 0

    private val sequenceCounter = AtomicInteger(0)
    
    // Client ID assigned by the server
    internal var clientId: UInt = 0u
    
    /**
     * Covers the whole handshake, from CONNECTING until handleServerInfo sets CONNECTED, not just
     * the TCP connect; each socket connect has its own 10 000 ms limit.
     */
    private val connectTimeoutMs = 120_000L
    
    /**
     * Cancels any earlier timer, so only one is pending. After 120 000 ms the job checks the
     * state. If it is not CONNECTED, the job reports "timed out after 120s" (120 000 / 1000) as an
     * error and aborts the socket. handleServerInfo cancels the timer on success, and the catch in
     * connectToServer cancels it on failure.
     */
    private fun startConnectionTimeout() {
        connectionTimeoutJob?.cancel()
        connectionTimeoutJob = scope.launch {
            delay(connectTimeoutMs)
            if (currentState != TCPConnectionState.CONNECTED) {
                val error = "TCP connection timed out after ${connectTimeoutMs / 1000}s"
                Log.e(TAG, error)
                persistentLogger.logNetwork("ERROR", error, null)
                _events.emit(NetworkEvent.Error(error, null))
                
                // Errors from closing a socket that is already broken are ignored, because the
                // error event has already been emitted.
                try {
                    socket?.setSoLinger(true, 0)
                    socket?.close()
                } catch (e: Exception) {
                    // ignore
                }
            }
        }
    }
    
    // SRV Record
    data class SRVRecord(val priority: Int, val weight: Int, val port: Int, val target: String)
    
    /**
     * Resolve SRV records via direct DNS UDP query
     */
    private fun resolveSRV(srvName: String): List<SRVRecord> {
        /**
         * Every failure ends in an empty list: no reply within the 2000 ms socket timeout, a send
         * error or a bad address. connectToServer turns the empty list into a "No SRV records"
         * failure. parseDnsResponse catches its own errors.
         */
        Log.d(TAG, "Resolving SRV record: $srvName")
        
        return try {
            // Build DNS query packet
            val dnsQuery = buildDnsQuery(srvName)
            
            // Send UDP packet to Google DNS, or to the resolver the system properties name (runs and tests)
            DatagramSocket().use { udpSocket ->
            udpSocket.soTimeout = 2000
            
            val dnsServer = InetAddress.getByName(System.getProperty(DNS_HOST_PROPERTY, "8.8.8.8"))
            // The resolver host and port come from the companion's system properties, so a run or
            // a test can send the query to its own server. Integer.getInteger returns 53 when the
            // property is unset or is not a number.
            val queryPacket = DatagramPacket(dnsQuery, dnsQuery.size, dnsServer, Integer.getInteger(DNS_PORT_PROPERTY, 53))
            udpSocket.send(queryPacket)
            
            // Receive response
            val responseBuffer = ByteArray(512)
            // A single receive into 512 bytes. A longer datagram is cut to this size, and
            // responsePacket.length tells the parser how many bytes were filled.
            val responsePacket = DatagramPacket(responseBuffer, responseBuffer.size)
            udpSocket.receive(responsePacket)
            
            // Parse SRV type response
            parseDnsResponse(responseBuffer, responsePacket.length)
            }
            
        } catch (e: Exception) {
            Log.w(TAG, "Failed to resolve SRV record: ${e.message}")
            emptyList()
        }
    }
    
    /**
     * Build DNS query packet
     */
    private fun buildDnsQuery(srvName: String): ByteArray {
        // Writes a 12-byte header followed by one question. For "_a._tcp.b" the name becomes 02
        // '_' 'a', 04 '_' 't' 'c' 'p', 01 'b', then the closing 00, followed by type 00 21 and
        // class 00 01. The transaction ID in the reply is not checked.
        val baos = ByteArrayOutputStream()
        
        // Transaction ID (fixed 0x1234)
        baos.write(0x12)
        baos.write(0x34)
        
        // Flags: standard query (0x0100)
        baos.write(0x01)
        baos.write(0x00)
        
        // Questions: 1, Answer/Authority/Additional RRs: 0
        baos.write(0x00)
        baos.write(0x01) // 1 question
        baos.write(ByteArray(6)) // 6 zeros (answer, authority, additional RR counts)
        
        // Query name (labels)
        srvName.split(".").forEach { label ->
            baos.write(label.length)
            baos.write(label.toByteArray())
        }
        baos.write(0x00) // End of name
        
        // Query type: SRV (33)
        baos.write(0x00)
        baos.write(0x21)
        
        // Query class: IN (1)
        baos.write(0x00)
        baos.write(0x01)
        
        return baos.toByteArray()
    }
    
    /**
     * DNS response parsing
     */
    private fun parseDnsResponse(response: ByteArray, length: Int): List<SRVRecord> {
        // Reads the answer count from header bytes 6–7 (bytes 00 02 give 2), skips the question,
        // then walks the answers. Each answer name is treated as 2 bytes long: the type is at
        // offset+2, RDLENGTH at offset+10 and RDATA starts at offset+12. Records come back in the
        // order of the response. If an exception occurs, the records parsed so far are returned.
        val records = mutableListOf<SRVRecord>()
        
        try {
            // Parse header
            val answerCount = ((response[6].toInt() and 0xFF) shl 8) or (response[7].toInt() and 0xFF)
            if (answerCount == 0) return emptyList()
            
            // skip: header (12bytes) + question section
            var offset = 12
            
            // skip question section
            while (offset < length && response[offset].toInt() != 0) {
                offset++
            }
            // The loop above stops at the zero byte that ends the question name, which works for
            // the uncompressed name buildDnsQuery writes. Adding 5 passes that zero byte, QTYPE
            // and QCLASS. Example: a name ending at offset 35 puts the first answer at offset 40.
            offset += 5 // null + type(2) + class(2)
            
            // Parse answer records
            for (i in 0 until answerCount) {
                // An answer needs 12 bytes of fixed fields. A packet too short for them ends the
                // loop instead of reading past length.
                if (offset + 12 > length) break
                
                // Name (skip)
                val type = ((response[offset + 2].toInt() and 0xFF) shl 8) or (response[offset + 3].toInt() and 0xFF)
                val rdLength = ((response[offset + 10].toInt() and 0xFF) shl 8) or (response[offset + 11].toInt() and 0xFF)
                
                // Only type 33 answers whose RDATA fits inside the received length are decoded;
                // other answers are skipped by their RDLENGTH. Priority, weight and port are three
                // big-endian shorts at offset+12, +14 and +16.
                if (type == 33 && offset + 12 + rdLength <= length) { // SRV record
                    val priority = ((response[offset + 12].toInt() and 0xFF) shl 8) or (response[offset + 13].toInt() and 0xFF)
                    val weight = ((response[offset + 14].toInt() and 0xFF) shl 8) or (response[offset + 15].toInt() and 0xFF)
                    val port = ((response[offset + 16].toInt() and 0xFF) shl 8) or (response[offset + 17].toInt() and 0xFF)
                    
                    // Parse domain name (simple version): stops at a compression pointer
                    val targetName = try {
                        val parts = mutableListOf<String>()
                        // The target name starts after those six bytes, at offset+18. Each length
                        // byte is followed by that many characters. The loop stops at the root
                        // zero, at a compression pointer (top two bits set) or at the end of the
                        // buffer. A compressed target therefore keeps only the labels before the
                        // pointer, which can be none.
                        var i = offset + 18
                        while (i < response.size) {
                                    val len = response[i].toInt()
                                    if (len == 0) break
                                    if ((len and 0xC0) == 0xC0) break // compression: skip
                                    i++
                                    val end = i + (len and 0xFF)
                                    if (end > response.size) break
                                    parts.add(String(response, i, len and 0xFF))
                                    i = end
                        }
                                    parts.joinToString(".")
                    } catch (_: Exception) { null }
                    
                    if (targetName != null) {
                        records.add(SRVRecord(priority, weight, port, targetName))
                    }
                }
                
                // Steps past this answer's 12 fixed bytes and its RDATA, whether the answer was
                // SRV or not.
                offset += 12 + rdLength
            }
            
        } catch (e: Exception) {
            Log.w(TAG, "DNS response parsing error: ${e.message}")
        }
        
        return records
    }
    
    /**
     * Sort SRV records by priority and weight
     * Lower priority number = preferred, higher weight = desired
     */
    private fun sortSrvRecords(records: List<SRVRecord>): List<SRVRecord> {
        // Groups the records by priority and outputs the groups from the lowest number up. Inside
        // a group the records are ordered by weight, highest first, with no random weighted
        // choice. Example: (10,5), (20,100), (10,60) become (10,60), (10,5), (20,100), and
        // connectToServer uses the first one.
        val grouped = records.groupBy { it.priority }
        val sortedPriorities = grouped.keys.sorted()
        
        val sorted = mutableListOf<SRVRecord>()
        for (priority in sortedPriorities) {
            // The key comes from grouped.keys, so this lookup is never null.
            val group = grouped[priority]!!
            if (group.size == 1) {
                sorted.add(group[0])
            } else {
                val weighted = group.sortedWith { a, b ->
                    // Higher weight first
                    b.weight.compareTo(a.weight)
                }
                sorted.addAll(weighted)
            }
        }
        
        return sorted
    }
    
    /**
     * Check if a message is an authentication error
     * Authentication errors should trigger disconnection, while TG-Guard warnings should not
     */
    fun isAuthError(message: String): Boolean {
        // Substring tests that ignore case. "Authentication failed" matches through the third
        // clause because "auth" is a substring of "Authentication". A message that contains only
        // "failed" does not match.
        return message.contains("Access denied", ignoreCase = true) ||
               message.contains("Invalid auth", ignoreCase = true) ||
               (message.contains("auth", ignoreCase = true) && message.contains("failed", ignoreCase = true))
    }
    
    /**
     * Check if a message is a non-fatal warning (like TG-Guard violations)
     * These should be logged but NOT trigger disconnection
     */
    private fun isWarning(message: String): Boolean {
        // The type 13 handler treats a message matching any of these phrases as non-fatal, unless
        // isAuthError also matches it.
        return message.contains("TG-GUARD", ignoreCase = true) ||
               message.contains("NOT ON WHITELIST", ignoreCase = true) ||
               message.contains("PLEASE REMOVE", ignoreCase = true)
    }

    // ===== Public Methods =====

    /**
     * Connect to reflector server
     * Resolve hostname via SRV record, then connect to the target's IPv4 addresses
     */
    suspend fun connectToServer(
        hostname: String,
        port: Int,
        callsign: String,
        password: String,
        defaultTg: String,
        monitoredTalkgroups: List<MonitoredTalkgroup>,
        tier: String
    ): Result<Unit> = withContext(Dispatchers.IO) {
        // The settings are stored before the try. They are in place when the challenge and the
        // server info arrive later, and they stay set even if this attempt fails.
        this@TcpConnectionManager.callsign = callsign
        this@TcpConnectionManager.password = password
        this@TcpConnectionManager.defaultTg = defaultTg
        this@TcpConnectionManager.monitoredTalkgroups = monitoredTalkgroups
        this@TcpConnectionManager.tier = tier
        
        try {
            Log.d(TAG, "Connecting to $hostname:$port")
            AppLogger.d("Connecting to $hostname:$port")
            persistentLogger.logNetwork("INFO", "Connecting to $hostname:$port", null)
            // CONNECTING is set and the timer started before the DNS and connect steps, so those
            // slow steps count against the two-minute limit.
            setConnectionState(TCPConnectionState.CONNECTING)
            startConnectionTimeout()

            // Resolve SRV record first
            val srvRecords = resolveSRV("_fcdmr._tcp.$hostname")
            
            // The query name is "_fcdmr._tcp." followed by the hostname. An empty result, whether
            // there were no records or the query failed, aborts the attempt through the catch
            // below.
            if (srvRecords.isEmpty()) {
                throw Exception("No SRV records found for $hostname")
            }
            
            val sortedRecords = sortSrvRecords(srvRecords)
            // Only the best-ranked target is tried. The other SRV records are not used as
            // fallbacks, and the SRV port is not used.
            val target = sortedRecords[0]
            Log.d(TAG, "Using SRV target: ${target.target}:${target.port}")
            
            // Resolve target domain to its IPv4 addresses
            val addresses = InetAddress.getAllByName(target.target).filterIsInstance<Inet4Address>()
            // Only IPv4 results are kept, so a host with only IPv6 addresses fails here.
            if (addresses.isEmpty()) {
                throw Exception("Could not resolve ${target.target} to IP address")
            }
            
            // Use user-provided port
            val connected = connectToFastestAddress(addresses, port)
            // socket and serverAddress are assigned only after a connect succeeded. Failed or
            // losing attempts are never stored.
            socket = connected
            serverAddress = connected.inetAddress
            
            // The streams must be set before sendPacket runs, because it writes nothing while
            // outputStream is null.
            inputStream = connected.getInputStream()
            outputStream = connected.getOutputStream()
            // The server expects the protocol version (2.0) as the first message
            sendPacket(ProtoVersion(2, 0, null))

            // Wait for the server's auth challenge
            setConnectionState(TCPConnectionState.EXPECTING_AUTH_CHALLENGE)
            // The read loop starts only after the state is EXPECTING_AUTH_CHALLENGE, so a
            // challenge that arrives at once passes the state check in handleAuthChallenge.
            startReadLoop()
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "Connection failed: ${e.message}")
            // Cancels the timer so it does not report a second error later for this failed
            // attempt.
            connectionTimeoutJob?.cancel()
            persistentLogger.logNetwork("ERROR", "Connection failed: ${e.message}", null)
            _events.emit(NetworkEvent.Error("Connection failed: ${e.message}", e))
            // After a failed attempt, observers see FAILED, not DISCONNECTED.
            setConnectionState(TCPConnectionState.FAILED)
            Result.failure(e)
        }
    }
    
    /**
     * Connect to multiple IPv4 addresses and return the first successful connection (fastest)
     * If only one address exists, connect directly
     */
    private suspend fun connectToFastestAddress(addresses: List<Inet4Address>, port: Int): Socket {
        // With one address, the connect runs directly on the calling thread with a 10 000 ms
        // limit, and its exception reaches connectToServer unchanged.
        if (addresses.size == 1) {
            val socket = Socket()
            val address = addresses.first()
            Log.d(TAG, "Connecting to ${address.hostAddress}:$port")
            socket.connect(InetSocketAddress(address, port), 10000)
            Log.d(TAG, "Connected to ${address.hostAddress}")
            val msg = "Connected to ${address.hostAddress}:$port"
            persistentLogger.logNetwork("INFO", msg, null)
            return socket
        }
        Log.d(TAG, "Trying ${addresses.size} addresses: ${addresses.map { it.hostAddress }}")
        // coroutineScope returns only after all its children finish. Even after a winner is known,
        // it waits until each other attempt has connected, failed or hit its 10 s limit.
        return coroutineScope {
            // Completed by whichever attempt connects first. complete returns false for every
            // later attempt, so each extra socket is closed.
            val winner = CompletableDeferred<Socket>()
            val attempts = addresses.map { address ->
                launch {
                    try {
                        val candidate = Socket()
                        candidate.connect(InetSocketAddress(address, port), 10000)
                        // Only the first connection wins; later ones are closed
                        if (!winner.complete(candidate)) {
                            candidate.close()
                        }
                    } catch (e: Exception) {
                        Log.w(TAG, "Connection to ${address.hostAddress} failed: ${e.message}")
                    }
                }
            }
            // Completes the deferred with an error once every attempt has ended. If an attempt
            // already won, this call has no effect. If none won, await throws "Could not connect
            // to any address".
            launch {
                attempts.joinAll()
                winner.completeExceptionally(Exception("Could not connect to any address"))
            }
            winner.await()
        }
    }

    /**
     * NonCancellable lets the close and the joins finish even when the caller is cancelled.
     * closeConnection joins readJob, so calling this from code that runs inside that job would
     * wait on itself. The handlers in this class therefore launch it in scope. It ends in
     * DISCONNECTED whatever the state was before.
     */
    suspend fun disconnectSafely() = withContext(Dispatchers.IO + NonCancellable) {
        val msg = "[TCP] Disconnecting safely..."
        Log.d(TAG, msg)
        persistentLogger.logNetwork("INFO", msg, null)
        
        closeConnection()
        
        // Reset state
        setConnectionState(TCPConnectionState.DISCONNECTED)
    }

    /**
     * Cancels the loops, closes the socket and waits for the loops to finish
     */
    internal suspend fun closeConnection() {
        // Cancel loops immediately
        readJob?.cancel()
        // The jobs are cancelled first, but a read blocked on the socket does not react to
        // coroutine cancellation. The socket close below is what ends such a read.
        heartbeatJob?.cancel()
        connectionTimeoutJob?.cancel()
        
        try {
            // SO_LINGER=0 makes close() send RST instead of FIN
            socket?.setSoLinger(true, 0)
            
            // Closing either stream also closes the socket, so the later calls may act on a socket
            // that is already closed. Exceptions here are logged, not thrown.
            outputStream?.close()
            inputStream?.close()
            socket?.close()
            serverAddress = null
        } catch (e: Exception) {
            Log.w(TAG, "[TCP] Error during disconnect: ${e.message}")
        }
        
        // Wait for jobs to clean up before returning
        readJob?.join()
        heartbeatJob?.join()
        
        // The streams and the socket are set to null only after both joins return. From here on,
        // sendPacket and sendLine write nothing.
        outputStream = null
        inputStream = null
        socket = null
    }

    // ===== Internal Logic =====

    fun setConnectionState(state: TCPConnectionState) {
        // currentState and the timestamp change at once on the caller's thread, and the
        // handshake's state checks depend on this. The emission is launched in scope, so this
        // method never suspends and can be called from non-suspending code such as init.
        currentState = state
        lastStateChangeTime = System.currentTimeMillis()
        Log.d(TAG, "State: $state")
        // Emit to notify observers (e.g., ViewModel)
        scope.launch {
            _connectionState.emit(state)
        }
    }

    /**
     * Set by startConnectionTimeout. It is cancelled when a connect fails, when handleServerInfo
     * reaches CONNECTED, and in closeConnection.
     */
    internal var connectionTimeoutJob: Job? = null

    // ===== Network Loop =====

    private fun startReadLoop() {
        // Cancels the previous read job, so only the newest job is tracked. However readTcpLoop
        // ends, the finally block emits Disconnected; an exception also emits Error first. Both
        // emits are launched as new jobs in scope, so they still run while this job is being
        // cancelled.
        readJob?.cancel()
         readJob = scope.launch {
             try {
                 // Each message arrives framed by its u32 length
                 readTcpLoop(this@TcpConnectionManager)
            } catch (e: Exception) {
                Log.e(TAG, "Read loop error: ${e.message}")
                scope.launch {
                    _events.emit(NetworkEvent.Error("Read loop error: ${e.message}", e))
                }
            } finally {
                scope.launch {
                    _events.emit(NetworkEvent.Disconnected)
                }
            }
        }
    }

    
    // ===== Message Parsing & Handling =====

    suspend fun sendLine(line: String) = withContext(Dispatchers.IO + NonCancellable) {
        // Text line terminated by CRLF
        val bytes = line.toByteArray()
        // Writes the UTF-8 text, then CRLF as a second write, and flushes once. While outputStream
        // is null all three calls are skipped and only the log line runs.
        outputStream?.write(bytes)
        outputStream?.write("\r\n".toByteArray())
        outputStream?.flush()
        Log.d(TAG, "Sent [${bytes.size}B] $line")
    }

    /**
     * Expects one whole message that starts with its 2-byte big-endian type; input shorter than 2
     * bytes is ignored. The local data hides the byte array parameter and from here on is the
     * ByteBuffer. Each branch reads the type again from position 0 and goes on only when it
     * matches. Any exception while decoding or handling a message is logged and swallowed.
     */
    internal suspend fun parseMessage(data: ByteArray) {
        try {
            // Big-endian TLV-like parsing: each message starts with its 2-byte type
            val buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN)
            val data = buffer

            if (data.remaining() < 2) {
                data.remaining()
                return
            }

            val TL = QuadCoreRuntime.readUnsignedShort(data)

            // Rewind so each handler reads the type again
            data.position(0)
            val kindHex = TL.toUInt().toString()

                // Emit raw message received event
                onMessageReceived?.invoke()

                // The callback above fires for every message of two or more bytes, whether its
                // type is handled or not.
                when (TL) {
                    // A type 1 message is answered at once with a heartbeat, whatever the
                    // connection state is.
                    1 -> { // 1 (01)
                        // Server heartbeat: answer with our own
                        val heartbeat = if (QuadCoreRuntime.readUnsignedShort(data) == 1) HeartbeatMessage() else null
                        if (heartbeat != null) {
                            sendHeartbeat()
                        }
                    }

                    // The rest of the message is read as the challenge bytes. handleAuthChallenge
                    // ignores it unless the state is EXPECTING_AUTH_CHALLENGE.
                    10 -> { // 10 (0A)
                        // Server requires auth
                        val temporary = if (QuadCoreRuntime.readUnsignedShort(data) == 10) QuadCoreRuntime.readByteArray(data) else null
                        temporary?.let { handleAuthChallenge(AuthChallengeMessage(it)) }
                    }
                    
                    // Accepted only right after the auth response was sent. In any other state the
                    // message is dropped and the state is left unchanged.
                    12 -> { // 12 (0C)
                        // Auth OK
                        if (QuadCoreRuntime.readUnsignedShort(data) == 12) {
                            // Ensure FSM is in correct state
                            if (currentState != TCPConnectionState.EXPECTING_AUTH_OK) {
                    currentState.toString()
                                return
                            }
                            persistentLogger.logNetwork("INFO", "TCP authentication successful", null)
                            AppLogger.d("Authentication successful")
                            setConnectionState(TCPConnectionState.EXPECTING_SERVER_INFO)
                        }
                    }
                    // The message is reported as AuthenticationError when isAuthError matches, and
                    // as Error otherwise. The connection is then closed unless the text is a known
                    // warning and not an auth error. Examples: "Access denied" disconnects;
                    // "TG-GUARD: not on whitelist" is logged as WARN and the link stays; any other
                    // text, such as "Server full", also disconnects.
                    13 -> { // 13 (0D)
                        // Error message
                        val message = if (QuadCoreRuntime.readUnsignedShort(data) == 13) QuadCoreRuntime.readString(data) else null
                            message?.let {
                                val errorMessage = ErrorMessagePacket(it)
                                Log.e(TAG, "Server error: ${errorMessage.message}")
                                
                                val isError = isAuthError(errorMessage.message)

                                if (isError) {
                                    Log.e(TAG, "Authentication error - will disconnect and allow retry")
                                    persistentLogger.logNetwork("ERROR", "Authentication error: ${errorMessage.message}", null)
                                    _events.emit(NetworkEvent.AuthenticationError(errorMessage.message))
                                } else {
                                    _events.emit(NetworkEvent.Error(errorMessage.message, null))
                                }
                            val syncErrorMessage = errorMessage
                            val syncMessage = syncErrorMessage.message
                            
                            // Disconnect on authentication errors, but NOT on warnings (like TG-Guard)
                            if (isAuthError(syncMessage) || !isWarning(syncMessage)) {
                                scope.launch { disconnectSafely() }
                            } else {
                                persistentLogger.logNetwork("WARN", "Non-fatal server warning (no disconnect): ${syncMessage}", null)
                                // Lightweight diagnostic: correlate warning with any recent MonitorSet apply
                                val now = System.currentTimeMillis()
                                // The extra diagnostic is logged only if a MonitorSet was sent at
                                // most 30 000 ms before. Example: applied at t=1 000, warning at
                                // t=25 000 gives elapsed 24 000, which is inside the window. With
                                // no MonitorSet yet, elapsed is Long.MAX_VALUE.
                                val elapsed = if (lastMonitorApplyTime > 0L) now - lastMonitorApplyTime else Long.MAX_VALUE
                                val withinWindow = isWarning(syncMessage) && lastMonitorApplyTime > 0L && elapsed <= 30_000L
                                if (withinWindow) {
                                    val diag = "MonitorSet warning after apply: session=$monitorSession, elapsed=${elapsed}ms, size=$lastMonitorSize, hash=$lastMonitorHash, warning='$syncMessage'"
                                    persistentLogger.logNetwork("WARN", diag, null)
                                }
                            }
                            }
                    }
                    // ServerInfoMessage.parse receives the buffer at position 0, type included. A
                    // null result is dropped without a log.
                    100 -> { // 100 (0x64)
                        val serverInfo = ServerInfoMessage.parse(data)
                        if (serverInfo != null) {
                            handleServerInfo(serverInfo)
                        }
                    }
                    
                    // Node joins and leaves are only logged. No event is emitted for them.
                    102 -> { // 102 (0x66)
                        val callsign = if (QuadCoreRuntime.readUnsignedShort(data) == 102) QuadCoreRuntime.readString(data) else null
                        callsign?.let {
                            NodeJoinedMessage(it)
                            Log.i(TAG, "Node joined: $it")
                        }
                    }
                    
                    103 -> { // 103 (0x67)
                        val callsign = if (QuadCoreRuntime.readUnsignedShort(data) == 103) QuadCoreRuntime.readString(data) else null
                        callsign?.let {
                            NodeLeftMessage(it)
                            Log.i(TAG, "Node left: $it")
                        }
                    }
                    
                    // When at least 4 bytes follow the type, a big-endian 4-byte TG is read before
                    // the callsign. Otherwise the position steps back 2 bytes and the type is read
                    // again, which returns to the same place, and the callsign is read with TG 0.
                    // Example: 3 bytes after the type give TG 0.
                    104 -> { // 104 (0x68)
                        System.currentTimeMillis()
                        val msg = if (QuadCoreRuntime.readUnsignedShort(data) == 104) {
                            // TG (4 bytes) precedes the callsign when present
                            if (data.remaining() >= 4) {
                                val tg = data.getInt().toUInt()
                                val callsign = QuadCoreRuntime.readString(data)
                                callsign?.let { TalkerStartMessage(tg.toInt(), it, null) }
                            } else {
                                // No TG: re-read the type and use TG 0
                                data.position(data.position() - 2)
                                QuadCoreRuntime.readUnsignedShort(data)
                                val callsign = QuadCoreRuntime.readString(data)
                                callsign?.let { TalkerStartMessage(0, it, null) }
                            }
                        } else null
                        msg?.let {
                            // The TG was stored as an Int and is turned back into a UInt, so large
                            // values keep their unsigned meaning: an Int of −1 becomes 4294967295.
                            val startEvent = NetworkEvent.TalkerStarted(it.callsign, it.talkerGroup.toUInt())
                            _events.emit(startEvent)
                            Log.i(TAG, "TalkerStarted event emitted: ${it.callsign} on TG #${it.talkerGroup.toUInt()} [${System.currentTimeMillis()}]")
                        }
                    }
                    
                    // Same layout and TG 0 fallback as type 104, but the TG stays a UInt and the
                    // result is emitted as TalkerStopped.
                    105 -> { // 105 (0x69)
                        val msg = if (QuadCoreRuntime.readUnsignedShort(data) == 105) {
                            if (data.remaining() >= 4) {
                                 val tg = data.getInt().toUInt()
                                 val callsign = QuadCoreRuntime.readString(data)
                                 callsign?.let { TalkerStoppedMessage(tg, it) }
                            } else {
                                 // Fallback
                                 data.position(data.position() - 2)
                                 QuadCoreRuntime.readUnsignedShort(data)
                                 val callsign = QuadCoreRuntime.readString(data)
                                 callsign?.let { TalkerStoppedMessage(0u, it) }
                            }
                        } else null
                        msg?.let { 
                            val stopEvent = NetworkEvent.TalkerStopped(it.callsign, it.tg)
                            _events.emit(stopEvent)
                        }
                    }

                    109 -> { // 109 (0x6D) - QSY
                        // The TG is the 4 bytes after the type. If fewer remain, getInt throws
                        // BufferUnderflowException and the outer catch logs it.
                        val qsy = if (QuadCoreRuntime.readUnsignedShort(data) == 109) QsyMessage(data.getInt(), null) else null
                        qsy?.let {
                            persistentLogger.logNetwork("INFO", "QSY received: switch to TG #${it.tg.toUInt()}", null)
                            _events.emit(NetworkEvent.QsyRequested(it.tg.toUInt()))
                        }
                    }
                    
                    // keyListener is called only when the first byte array has exactly 16 bytes
                    // and the second exactly 12. Any other size drops the message without a log.
                    112 -> { // 112 (0x70) - MCXAES
                        val msg = if (QuadCoreRuntime.readUnsignedShort(data) == 112) {
                            // Parse Key
                            val key = QuadCoreRuntime.readByteArray(data)
                            if (key != null && key.size == 16) {
                                // Parse IV
                                val iv = QuadCoreRuntime.readByteArray(data)
                                if (iv != null && iv.size == 12) {
                                    MsgStartUdpEncryption(key, iv)
                                } else null
                            } else null
                        } else null
                        
                        msg?.let {
                             keyListener?.invoke(it.key, it.iv)
                        }
                    }
                    else -> {
                        // Unknown or unhandled message type
                    TL.toUInt().toString()
                }
            }
            
        } catch (e: Exception) {
            Log.e(TAG, "Error parsing message: ${e.message}", e)
        }
    }
    
    // ===== Authentication =====
    private suspend fun handleAuthChallenge(msg: AuthChallengeMessage) {
        // Accept challenge only in expected state
        if (currentState != TCPConnectionState.EXPECTING_AUTH_CHALLENGE) {
            currentState.toString()
            return
        }
        // Runs only in EXPECTING_AUTH_CHALLENGE, so a challenge repeated after the response is
        // ignored. The digest comes from HmacSha1.hmacSha1 over the stored password and the
        // challenge. The state moves to EXPECTING_AUTH_OK only after sendPacket returns. A failure
        // here launches disconnectSafely instead.
        try {
            // 1. Calculate DIGEST
            val realDigest = HmacSha1.hmacSha1(password, msg.challenge)
            
            val authResponse = AuthResponseMessage(callsign, realDigest)
            sendPacket(authResponse)
            
            // After sending auth response, wait for AUTH_OK
            callsign
            setConnectionState(TCPConnectionState.EXPECTING_AUTH_OK)

        } catch (e: Exception) {
            Log.e(TAG, "Authentication failed: ${e.message}", e)
            AppLogger.e(e, "Authentication failed")
            scope.launch { disconnectSafely() }
        }
    }

    /**
     * Errors are logged and dropped here, so a failed reply does not reach the catch in
     * parseMessage.
     */
    private suspend fun sendHeartbeat() {
        try {
            val packet = HeartbeatMessage()
            sendPacket(packet)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to send heartbeat: ${e.message}")
        }
    }

    
    /**
     * Runs only in EXPECTING_SERVER_INFO. clientId is stored before the codec check. Without a
     * codec name starting with "OPUS", it reports an error and launches a disconnect. With one, it
     * cancels the timer, sets CONNECTED, emits Connected and sends NodeInfo, then selects the
     * default TG and sends one MonitorSet.
     */
    private suspend fun handleServerInfo(msg: ServerInfoMessage) {
        // Ensure FSM is in correct state
        if (currentState != TCPConnectionState.EXPECTING_SERVER_INFO) {
            currentState.toString()
            return
        }
        clientId = msg.clientId
        AppLogger.d("Server connected - Client ID: ${msg.clientId}, Codecs: ${msg.codecs}")
        // Check Codecs
                    val hasOpus = msg.codecs.any { it.startsWith("OPUS") }
        
                    // If NO opus found, FAIL.
                    if (hasOpus) {
                // Codecs are present and supported (OPUS found)
                msg.clientId.toString()
                msg.codecs.toString()
                val infoMsg = "TCP connected: Client ID=${msg.clientId}, Codecs=${msg.codecs}"
                persistentLogger.logNetwork("INFO", infoMsg, null)
        
                // Connection established
                connectionTimeoutJob?.cancel()
                connectionTimeoutJob = null
                setConnectionState(TCPConnectionState.CONNECTED)
                _events.emit(NetworkEvent.Connected)
                
                            // Send node info
                            sendNodeInfo()
                        } else {
                            // An empty codec list is reported as "None".
                            var reason = msg.codecs.joinToString(", ")
                            if (reason.isEmpty()) reason = "None"
        
                            val errorMsg = "Reflector not supported (Codec: $reason). RenmeDor requires OPUS codec."
                            Log.e(TAG, errorMsg)
                            persistentLogger.logNetwork("ERROR", errorMsg, null)
                _events.emit(NetworkEvent.Error(errorMsg, Exception("Unsupported codec")))
                scope.launch { disconnectSafely() }
                
            return
        }
                    
                        // Step 1: Select the default TG if provided
                        val defaultSelected = QuadCoreRuntime.parseTgString(defaultTg)?.takeIf { it != 0u }
                // A default TG that is null or 0 ends the method here: no TG is selected and no
                // MonitorSet is sent. Only an empty defaultTg is changed to "99" and copied to
                // currentTg. The NodeInfo sent above does not use these values.
                if (defaultSelected == null) {
                    // If default TG is missing, fall back to '99'
                    if (this@TcpConnectionManager.defaultTg.isEmpty()) {
                        this@TcpConnectionManager.defaultTg = "99"
                        currentTg = this@TcpConnectionManager.defaultTg
                    }
                return
            }
            
            // Set current TG
            sendPacket(SelectTalkgroupMessage(defaultSelected))
            defaultSelected.toString()
            
            // Step 2: Build monitor set according to tier
            val talkgroupsToMonitor = mutableSetOf<UInt>()
            // ADVANCED monitors the default TG plus each entry that parses; entries that do not
            // parse are skipped. Because this is a set, an entry that parses to the default TG, or
            // a duplicate entry, adds nothing. A default and two entries parsing to the default
            // and to one other TG give a set of two.
            if (tier == "ADVANCED") {
                // ADVANCED: Build monitored list from the provided entries
                talkgroupsToMonitor.add(defaultSelected)
                monitoredTalkgroups.forEach { mtg ->
                    val parsedTg = QuadCoreRuntime.parseTgString(mtg.tg)
                    if (parsedTg != null) {
                        talkgroupsToMonitor.add(parsedTg)
                        parsedTg.toString()
                        mtg.priority.toString()
                        mtg.displayString
                    } else {
                        mtg.tg
                        mtg.displayString
                    }
                }
                val sortedTGs = monitoredTalkgroups.sortedBy { it.priority }
                if (sortedTGs.isNotEmpty()) {
                    sortedTGs.joinToString(", ") { it.displayString }
                }
            } else {
                // FREE/PRO: Only the selected (default/current) TG is monitored
                talkgroupsToMonitor.add(defaultSelected)
                defaultSelected.toString()
            }
            
            // Step 3: Send one MonitorSet with the entire set
            sendPacket(TgMonitorMessage(talkgroupsToMonitor))
            
            talkgroupsToMonitor.size
            talkgroupsToMonitor.toString()
            
            // The hash is taken over the TGs as decimal strings, sorted as text and joined with
            // commas, so it does not depend on set order. Example: {91, 3100} gives "3100,91",
            // because "3100" sorts before "91" as text.
            val tgListStr = talkgroupsToMonitor.map { it.toString() }.sorted()
            val tgHash = tgListStr.joinToString(",").hashCode()
            // The phase is "initial" while monitorSession is 0 or 1, and "reapply" above that.
            val phase = if (monitorSession <= 1) "initial" else "reapply"
            
            // Track monitor apply time and details for subsequent warning diagnostics
            lastMonitorApplyTime = System.currentTimeMillis()
            // These three fields feed the 30-second warning window in the type 13 handler.
            lastMonitorHash = tgHash
            lastMonitorSize = talkgroupsToMonitor.size
            
            // The callback below receives a separate copy made by toSet, plus the same phase, hash
            // and session as this log line.
            val details = "MonitorSet $phase sent: session=${monitorSession}, tier=$tier, selectedTG=${defaultSelected}, size=${talkgroupsToMonitor.size}, hash=$tgHash, list=${tgListStr}"
            persistentLogger.logNetwork("INFO", details, null)
            
            // Emit callback to update serverMonitoredTalkgroups (debug display)
            onMonitorSetSent?.invoke(talkgroupsToMonitor.toSet(), phase, tgHash, monitorSession)
                                
                    }

    // Select a specific talkgroup on the server
    suspend fun sendTalkgroupSelect(talkgroup: Int) {
        // Sends the select only; currentTg is not updated. toUInt turns a negative Int into a
        // large TG, so −1 becomes 4294967295.
        withContext(Dispatchers.IO) {
            sendPacket(SelectTalkgroupMessage(talkgroup.toUInt()))
        }
    }
    internal suspend fun sendPacket(iw: ByteSource) {
        // The bytes from generateBytes are written and then flushed. With no outputStream the
        // packet is dropped without a log, and write errors reach the caller.
        withContext(Dispatchers.IO) {
            val data = iw.generateBytes()
            // Packets are binary; send the raw bytes
            outputStream?.write(data)
            outputStream?.flush()
        }
    }

    
    /**
     * Builds the NodeInfo JSON from the stored settings. Every failure, including a JSON or a
     * write error, is logged and swallowed. Tier values other than "PRO" and "ADVANCED" get the
     * plain name.
     */
    internal suspend fun sendNodeInfo() {
        try {
            // Include tier in branding so users can see their subscription level on other nodes
            // PRO uses orange/amber, ADVANCED uses purple to distinguish
            val tierTag = when (tier) {
                "PRO" -> "<b>RenmeDor</b> <span style='color:#FFA726'>Pro</span>"
                "ADVANCED" -> "<b>RenmeDor</b> <span style='color:#7E57C2'>Advanced</span>"
                else -> "RenmeDor"
            }
            // DefaultTG is taken from the configured default TG
            var tgId = 0u
            // tgId stays 0 when defaultTg is empty or does not parse.
            if (defaultTg.isNotEmpty()) {
                val parsed = QuadCoreRuntime.parseTgString(defaultTg)
                if (parsed != null) {
                    tgId = parsed
                }
            }
            
            // TG currently selected on the server, falling back to the default TG
            val actualTG = if (currentTg.isNotEmpty()) QuadCoreRuntime.parseTgString(currentTg) ?: tgId else tgId
            
            tgId.toString()
            actualTG.toString()
            
            // Construct JSON object to avoid escaping issues with string concatenation
            val jsonObj = JSONObject()

            jsonObj.put("sw", "RenmeDor")
            jsonObj.put("swVer", "2.0.2")
            jsonObj.put("tip", tierTag)
            
            // Without a default TG, fall back to the first monitored TG or '99'
            val tgStr = if (tgId > 0u) { tgId.toString() } else { monitoredTalkgroups.firstOrNull()?.tg ?: "99" }
            if (actualTG > 0u) actualTG.toString()
            // DefaultTG takes tgId when it is above 0, otherwise the first monitored entry's text
            // exactly as stored, otherwise "99". Example: an empty defaultTg with entries ["3100"]
            // sends "3100", and with no entries "99". The value is always a JSON string.
            jsonObj.put("DefaultTG", tgStr)
            
            jsonObj.put("Callsign", callsign)
            // Type is written as the string "3", not as a number.
            jsonObj.put("Type", "3")
            jsonObj.put("Website", "https://website.example")
            val infoStr = jsonObj.toString()
            
            Log.d(TAG, "Sending NodeInfo: DefaultTG=$tgStr, Website=https://website.example, Tier=$tier")
            
            sendPacket(NodeInfoMessageV2(infoStr))
        } catch (e: Exception) {
            Log.e(TAG, "Failed to send node info: ${e.message}", e)
        }
    }

    /**
     * Sends the same heartbeat as sendHeartbeat but is public, so code outside this class can send
     * one. Errors are logged, not thrown.
     */
    suspend fun sendPing() {
        try {
            val heartbeat = HeartbeatMessage()
            sendPacket(heartbeat)
            // Heartbeat sent
        } catch (e: Exception) {
            Log.e(TAG, "Failed to send heartbeat: ${e.message}")
        }
    }

    /**
     * Resolved addresses by host name, with the time they were stored; ReconnectLoop clears it so
     * that a failed-over server is looked up again.
     */
    val dnsCache = LinkedHashMap<String, kotlin.Pair<List<Inet4Address>, Long>>()

    companion object {
        private const val TAG = "TCPConnectionManager"

        /** System properties naming the resolver of the SRV look-up; unset, it is 8.8.8.8:53. */
        const val DNS_HOST_PROPERTY = "renmedor.dns.host"
        // Both properties are read each time resolveSRV runs, so setting them before
        // connectToServer takes effect at once.
        const val DNS_PORT_PROPERTY = "renmedor.dns.port"
    }

}
