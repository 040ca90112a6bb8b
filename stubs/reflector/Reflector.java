/*
 * STAND-IN, for runs and tests only: a small reflector server on loopback that speaks the protocol
 * as this client's code (app/core/TcpConnectionManager.kt, TcpReadLoop.kt, UdpAudioManager.kt,
 * UdpReceiveLoop.kt, UDPAudioPacket.kt) speaks it, because Debian's server only accepts protocol
 * 1.0. TCP and UDP on one port, plus a tiny DNS responder answering the SRV query the client
 * builds by hand, so its look-up can be pointed at this machine by a setting.
 *
 * TCP: each frame is a u32 big-endian length then the message; a message starts with a u16 type.
 * UDP: u16 type, u16 client id, u16 sequence, then the payload (audio: u16 length + Opus bytes).
 *
 * Start: java stubs/reflector/Reflector.java --port 5300 --dns-port 5353 --users stubs/reflector/users.txt
 */

import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.*;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Reflector {
    // Message types (TCP)
    static final int HEARTBEAT = 1, PROTO_VER = 5, AUTH_CHALLENGE = 10, AUTH_RESPONSE = 11, AUTH_OK = 12,
            ERROR = 13, SERVER_INFO = 100, NODE_JOINED = 102, NODE_LEFT = 103, TALKER_START = 104,
            TALKER_STOP = 105, SELECT_TG = 106, TG_MONITOR = 107, REQUEST_QSY = 109, NODE_INFO = 111;
    // Message types (UDP)
    static final int UDP_HEARTBEAT = 1, UDP_AUDIO = 101, UDP_FLUSH = 102, UDP_ALL_FLUSHED = 103;

    final Map<String, String> users;      // callsign -> password; "*" matches any other callsign
    final boolean requireProtoVer;
    final long hbIntervalMs, tcpTimeoutMs, udpTimeoutMs, talkerTimeoutMs;
    final String srvHost;                 // answers SRV _fcdmr._tcp.<srvHost>
    ServerSocket tcp;
    DatagramSocket udp, dns;
    final Map<Integer, Client> clients = new ConcurrentHashMap<>();
    final Map<Long, Client> talkers = new HashMap<>();      // tg -> current talker
    final Map<Long, Long> lastAudio = new HashMap<>();      // tg -> time of the talker's last frame
    final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();
    final SecureRandom random = new SecureRandom();
    int nextId = 1;

    final class Client {
        final Socket sock;
        final DataOutputStream out;
        int id;
        String callsign;
        byte[] challenge;
        boolean authed;
        long selectedTg;
        Set<Long> monitored = new HashSet<>();
        volatile long lastRx = System.currentTimeMillis(), lastHb, lastUdp = System.currentTimeMillis();
        volatile InetSocketAddress udpAddr;
        int udpSeq;

        Client(Socket s) throws IOException {
            sock = s;
            out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
        }

        String name() { return callsign != null ? callsign : "#" + id; }

        void send(byte[] msg) {
            try {
                synchronized (out) {
                    out.writeInt(msg.length);
                    out.write(msg);
                    out.flush();
                }
            } catch (IOException e) {
                drop(this, "write failed: " + e.getMessage());
            }
        }

        void sendUdp(int type, byte[] payload) {
            InetSocketAddress a = udpAddr;
            if (a == null) return;
            byte[] d = ByteBuffer.allocate(6 + payload.length).putShort((short) type).putShort((short) id)
                    .putShort((short) (udpSeq++ & 0xFFFF)).put(payload).array();
            sendDatagram(d, a);
        }
    }

    Reflector(Map<String, String> users, boolean requireProtoVer, String srvHost, long hbIntervalMs,
              long tcpTimeoutMs, long udpTimeoutMs, long talkerTimeoutMs) {
        this.users = users;
        this.requireProtoVer = requireProtoVer;
        this.srvHost = srvHost.toLowerCase(Locale.ROOT);
        this.hbIntervalMs = hbIntervalMs;
        this.tcpTimeoutMs = tcpTimeoutMs;
        this.udpTimeoutMs = udpTimeoutMs;
        this.talkerTimeoutMs = talkerTimeoutMs;
    }

    static void log(String s) { System.out.println(java.time.LocalTime.now() + " [reflector] " + s); }

    // ---- message building and reading ----

    static final class Msg {
        final ByteArrayOutputStream b = new ByteArrayOutputStream();
        final DataOutputStream d = new DataOutputStream(b);
        Msg(int type) { u16(type); }
        Msg u16(int v) { try { d.writeShort(v); } catch (IOException e) { throw new UncheckedIOException(e); } return this; }
        Msg u32(long v) { try { d.writeInt((int) v); } catch (IOException e) { throw new UncheckedIOException(e); } return this; }
        Msg raw(byte[] v) { b.write(v, 0, v.length); return this; }
        Msg str(String s) { byte[] v = s.getBytes(StandardCharsets.UTF_8); return u16(v.length).raw(v); }
        Msg bytes(byte[] v) { return u16(v.length).raw(v); }
        byte[] get() { return b.toByteArray(); }
    }

    static String readStr(ByteBuffer b) {
        byte[] v = new byte[b.getShort() & 0xFFFF];
        b.get(v);
        return new String(v, StandardCharsets.UTF_8);
    }

    static byte[] readBytes(ByteBuffer b) {
        byte[] v = new byte[b.getShort() & 0xFFFF];
        b.get(v);
        return v;
    }

    static byte[] hmacSha1(String password, byte[] challenge) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(password.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return mac.doFinal(challenge);
    }

    // ---- start / stop ----

    void start(String bind, int port, int dnsPort) throws IOException {
        InetAddress addr = InetAddress.getByName(bind);
        tcp = new ServerSocket(port, 50, addr);
        udp = new DatagramSocket(new InetSocketAddress(addr, tcp.getLocalPort()));
        thread("tcp-accept", this::acceptLoop);
        thread("udp", this::udpLoop);
        if (dnsPort >= 0) {
            dns = new DatagramSocket(new InetSocketAddress(addr, dnsPort));
            thread("dns", this::dnsLoop);
        }
        ticker.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
        log("listening on " + bind + ":" + tcp.getLocalPort() + " (tcp+udp)"
                + (dns != null ? ", dns on udp " + bind + ":" + dns.getLocalPort() + " for _fcdmr._tcp." + srvHost : "")
                + ", users " + users.keySet());
    }

    void stop() {
        ticker.shutdownNow();
        for (Client c : clients.values()) drop(c, "server stopping");
        for (Closeable s : new Closeable[]{tcp, udp, dns}) try { if (s != null) s.close(); } catch (IOException ignored) { }
    }

    static void thread(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    // ---- TCP ----

    void acceptLoop() {
        while (!tcp.isClosed()) {
            try {
                Socket s = tcp.accept();
                s.setTcpNoDelay(true);
                Client c = new Client(s);
                synchronized (this) {
                    while (clients.containsKey(nextId) || nextId == 0) nextId = (nextId + 1) & 0xFFFF;
                    c.id = nextId;
                    nextId = (nextId + 1) & 0xFFFF;
                    clients.put(c.id, c);
                }
                log("connection #" + c.id + " from " + s.getRemoteSocketAddress());
                thread("client-" + c.id, () -> readLoop(c));
            } catch (IOException e) {
                if (!tcp.isClosed()) log("accept failed: " + e.getMessage());
            }
        }
    }

    void sendChallenge(Client c) {
        c.challenge = new byte[20];
        random.nextBytes(c.challenge);
        c.send(new Msg(AUTH_CHALLENGE).bytes(c.challenge).get());
    }

    void readLoop(Client c) {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(c.sock.getInputStream()))) {
            if (!requireProtoVer) sendChallenge(c);
            while (true) {
                int len = in.readInt();
                int max = c.authed ? 16384 : 64;
                if (len < 2 || len > max) { drop(c, "protocol error: frame length " + len); return; }
                byte[] frame = new byte[len];
                in.readFully(frame);
                c.lastRx = System.currentTimeMillis();
                if (!handle(c, ByteBuffer.wrap(frame))) return;
            }
        } catch (EOFException e) {
            drop(c, "closed by the node");
        } catch (Exception e) {
            drop(c, "read failed: " + e);
        }
    }

    /** Returns false when the client was dropped. */
    boolean handle(Client c, ByteBuffer m) throws Exception {
        int type = m.getShort() & 0xFFFF;
        if (type == HEARTBEAT) return true;
        if (!c.authed) {
            if (type == PROTO_VER && (c.challenge == null || !requireProtoVer)) {
                int major = m.getShort() & 0xFFFF, minor = m.getShort() & 0xFFFF;
                log(c.name() + " protocol version " + major + "." + minor);
                if (major != 2) {
                    c.send(new Msg(ERROR).str("Unsupported protocol version " + major + "." + minor).get());
                    drop(c, "unsupported protocol version");
                    return false;
                }
                if (c.challenge == null) sendChallenge(c);
                return true;
            }
            if (type == AUTH_RESPONSE && c.challenge != null) {
                String call = readStr(m);
                byte[] digest = readBytes(m);
                String pw = users.getOrDefault(call, users.get("*"));
                if (pw == null || !MessageDigest.isEqual(digest, hmacSha1(pw, c.challenge))) {
                    log(call + " authentication failed");
                    c.send(new Msg(ERROR).str("Access denied").get());
                    drop(c, "access denied");
                    return false;
                }
                login(c, call);
                return true;
            }
            drop(c, "protocol error: message type " + type + " before login");
            return false;
        }
        switch (type) {
            case SELECT_TG -> selectTg(c, m.getInt() & 0xFFFFFFFFL);
            case TG_MONITOR -> {
                Set<Long> tgs = new TreeSet<>();
                for (int n = m.getShort() & 0xFFFF; n > 0; n--) tgs.add(m.getInt() & 0xFFFFFFFFL);
                synchronized (this) { c.monitored = tgs; }
                log(c.name() + " monitors TGs " + tgs);
            }
            case NODE_INFO -> log(c.name() + " node info " + readStr(m));
            case REQUEST_QSY -> requestQsy(c, m.getInt() & 0xFFFFFFFFL);
            case ERROR -> log(c.name() + " sent error: " + readStr(m));
            default -> log(c.name() + " sent unknown message type " + type + " (" + (m.limit()) + " bytes), ignored");
        }
        return true;
    }

    void login(Client c, String call) {
        List<String> nodes = new ArrayList<>();
        synchronized (this) {
            c.callsign = call;
            c.authed = true;
            c.lastUdp = c.lastHb = System.currentTimeMillis();
            for (Client o : clients.values()) if (o.authed) nodes.add(o.callsign);
        }
        log(call + " logged in as client " + c.id);
        c.send(new Msg(AUTH_OK).get());
        Msg info = new Msg(SERVER_INFO).u16(0).u16(c.id).u16(nodes.size());
        for (String n : nodes) info.str(n);
        c.send(info.u16(1).str("OPUS").get());
        byte[] joined = new Msg(NODE_JOINED).str(call).get();
        for (Client o : others(c)) o.send(joined);
    }

    synchronized List<Client> others(Client c) {
        List<Client> l = new ArrayList<>();
        for (Client o : clients.values()) if (o != c && o.authed) l.add(o);
        return l;
    }

    void selectTg(Client c, long tg) {
        Client talker;
        synchronized (this) {
            if (c.selectedTg != 0 && talkers.get(c.selectedTg) == c) stopTalker(c.selectedTg);
            c.selectedTg = tg;
            talker = talkers.get(tg);
        }
        log(c.name() + " selects TG " + tg);
        if (talker != null) c.send(new Msg(TALKER_START).u32(tg).str(talker.callsign).get());
    }

    void requestQsy(Client c, long tg) {
        log(c.name() + " requests QSY to TG " + tg + " for TG " + c.selectedTg);
        byte[] msg = new Msg(REQUEST_QSY).u32(tg).get();
        for (Client o : others(c)) if (c.selectedTg != 0 && o.selectedTg == c.selectedTg) o.send(msg);
    }

    /** Sends a talker message to every other node that has the TG selected or monitored. */
    void announce(int type, long tg, Client talker) {
        byte[] msg = new Msg(type).u32(tg).str(talker.callsign).get();
        for (Client o : others(talker)) if (o.selectedTg == tg || o.monitored.contains(tg)) o.send(msg);
    }

    synchronized void stopTalker(long tg) {
        Client t = talkers.remove(tg);
        lastAudio.remove(tg);
        if (t == null) return;
        log("talker stop " + t.callsign + " on TG " + tg);
        announce(TALKER_STOP, tg, t);
    }

    void drop(Client c, String why) {
        synchronized (this) {
            if (clients.remove(c.id, c)) {
                log("dropping " + c.name() + ": " + why);
                if (c.authed) {
                    for (Map.Entry<Long, Client> e : new ArrayList<>(talkers.entrySet()))
                        if (e.getValue() == c) stopTalker(e.getKey());
                }
            } else return;
        }
        try { c.sock.close(); } catch (IOException ignored) { }
        if (c.authed) {
            byte[] left = new Msg(NODE_LEFT).str(c.callsign).get();
            for (Client o : others(c)) o.send(left);
        }
    }

    /** Once a second: heartbeats out, silent nodes and talkers timed out. */
    void tick() {
        long now = System.currentTimeMillis();
        for (Client c : clients.values()) {
            if (now - c.lastRx > tcpTimeoutMs) drop(c, "no TCP traffic for " + (now - c.lastRx) / 1000 + " s");
            else if (c.authed && now - c.lastUdp > udpTimeoutMs) drop(c, "no UDP traffic for " + (now - c.lastUdp) / 1000 + " s");
            else if (c.authed && now - c.lastHb >= hbIntervalMs - 500) { // the ticker runs once a second
                c.lastHb = now;
                c.send(new Msg(HEARTBEAT).get());
            }
        }
        synchronized (this) {
            for (Map.Entry<Long, Long> e : new ArrayList<>(lastAudio.entrySet()))
                if (now - e.getValue() > talkerTimeoutMs) stopTalker(e.getKey());
        }
    }

    // ---- UDP ----

    void sendDatagram(byte[] d, InetSocketAddress a) {
        try { udp.send(new DatagramPacket(d, d.length, a)); } catch (IOException e) { log("udp send failed: " + e.getMessage()); }
    }

    void udpLoop() {
        byte[] buf = new byte[2048];
        while (!udp.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try { udp.receive(p); } catch (IOException e) { return; }
            if (p.getLength() < 6) continue;
            ByteBuffer b = ByteBuffer.wrap(buf, 0, p.getLength());
            int type = b.getShort() & 0xFFFF, id = b.getShort() & 0xFFFF;
            Client c = clients.get(id);
            if (c == null || !c.authed || !p.getAddress().equals(c.sock.getInetAddress())) {
                log("udp type " + type + " from " + p.getSocketAddress() + " with unknown client id " + id + ", ignored");
                continue;
            }
            InetSocketAddress from = (InetSocketAddress) p.getSocketAddress();
            if (!from.equals(c.udpAddr)) log(c.name() + " udp address " + from);
            c.udpAddr = from;
            c.lastUdp = System.currentTimeMillis();
            switch (type) {
                case UDP_HEARTBEAT -> c.sendUdp(UDP_HEARTBEAT, new byte[0]);
                case UDP_AUDIO -> audio(c, Arrays.copyOf(buf, p.getLength()));
                case UDP_FLUSH -> {
                    synchronized (this) { if (c.selectedTg != 0 && talkers.get(c.selectedTg) == c) stopTalker(c.selectedTg); }
                    c.sendUdp(UDP_ALL_FLUSHED, new byte[0]);
                }
                default -> log(c.name() + " udp type " + type + " ignored");
            }
        }
    }

    /** The first frame on a free TG makes the sender its talker; a talker's frames go to the other nodes on the TG. */
    void audio(Client c, byte[] datagram) {
        long tg;
        synchronized (this) {
            tg = c.selectedTg;
            if (tg == 0) return;
            Client t = talkers.get(tg);
            if (t == null) {
                talkers.put(tg, c);
                log("talker start " + c.callsign + " on TG " + tg);
                announce(TALKER_START, tg, c);
            } else if (t != c) return;
            lastAudio.put(tg, System.currentTimeMillis());
        }
        for (Client o : others(c)) if (o.selectedTg == tg && o.udpAddr != null) sendDatagram(datagram, o.udpAddr);
    }

    // ---- DNS: SRV _fcdmr._tcp.<srvHost> -> <bind address>:<port> ----

    void dnsLoop() {
        byte[] buf = new byte[512];
        while (!dns.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try { dns.receive(p); } catch (IOException e) { return; }
            try {
                byte[] answer = dnsAnswer(ByteBuffer.wrap(buf, 0, p.getLength()));
                dns.send(new DatagramPacket(answer, answer.length, p.getSocketAddress()));
            } catch (Exception e) {
                log("dns: bad query from " + p.getSocketAddress() + ": " + e);
            }
        }
    }

    byte[] dnsAnswer(ByteBuffer q) {
        int id = q.getShort() & 0xFFFF, flags = q.getShort() & 0xFFFF;
        q.position(12);
        StringBuilder name = new StringBuilder();
        for (int n = q.get() & 0xFF; n != 0; n = q.get() & 0xFF) {
            byte[] label = new byte[n];
            q.get(label);
            name.append(name.length() > 0 ? "." : "").append(new String(label, StandardCharsets.US_ASCII));
        }
        int qtype = q.getShort() & 0xFFFF;
        q.getShort(); // class
        byte[] question = Arrays.copyOfRange(q.array(), 12, q.position());
        boolean ours = name.toString().toLowerCase(Locale.ROOT).equals("_fcdmr._tcp." + srvHost);
        boolean answer = ours && (qtype == 33 || qtype == 255);
        log("dns: query " + name + " type " + qtype + (answer ? " answered" : ours ? " (no such type)" : " NXDOMAIN"));
        // Header: id, flags (response, authoritative, RD copied, rcode 0 or 3), 1 question, 0/1 answer
        Msg r = new Msg(id).u16(0x8400 | (flags & 0x0100) | (ours ? 0 : 3)).u16(1).u16(answer ? 1 : 0).u16(0).u16(0).raw(question);
        if (answer) {
            // Name as a pointer to the question, SRV, IN, TTL 60, priority 0, weight 0, port, and the
            // target written out in labels (the client's parser stops at a compression pointer).
            ByteArrayOutputStream t = new ByteArrayOutputStream();
            for (String l : tcp.getInetAddress().getHostAddress().split("\\.")) { t.write(l.length()); t.writeBytes(l.getBytes(StandardCharsets.US_ASCII)); }
            t.write(0);
            r.u16(0xC00C).u16(33).u16(1).u32(60).u16(6 + t.size()).u16(0).u16(0).u16(tcp.getLocalPort()).raw(t.toByteArray());
        }
        return r.get();
    }

    // ---- main ----

    static Map<String, String> readUsers(Path file) throws IOException {
        Map<String, String> users = new LinkedHashMap<>();
        for (String line : Files.readAllLines(file)) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            int i = line.indexOf(':');
            if (i <= 0) throw new IOException(file + ": expected callsign:password, got " + line);
            users.put(line.substring(0, i), line.substring(i + 1));
        }
        return users;
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> o = new HashMap<>(Map.of("--bind", "127.0.0.1", "--port", "5300", "--dns-port", "5353",
                "--users", "stubs/reflector/users.txt", "--srv-host", "reflector.test", "--heartbeat", "10",
                "--tcp-timeout", "15", "--udp-timeout", "120", "--talker-timeout", "3"));
        boolean requireProtoVer = true;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--no-protover")) requireProtoVer = false;
            else if (o.containsKey(args[i]) && i + 1 < args.length) o.put(args[i], args[++i]);
            else {
                System.err.println("usage: java Reflector.java [--bind 127.0.0.1] [--port 5300] [--dns-port 5353 (-1: none)]"
                        + " [--users FILE] [--srv-host reflector.test] [--heartbeat S] [--tcp-timeout S] [--udp-timeout S]"
                        + " [--talker-timeout S] [--no-protover]\n  unknown or incomplete option: " + args[i]);
                System.exit(2);
            }
        }
        Reflector r = new Reflector(readUsers(Path.of(o.get("--users"))), requireProtoVer, o.get("--srv-host"),
                sec(o, "--heartbeat"), sec(o, "--tcp-timeout"), sec(o, "--udp-timeout"), sec(o, "--talker-timeout"));
        r.start(o.get("--bind"), Integer.parseInt(o.get("--port")), Integer.parseInt(o.get("--dns-port")));
        Runtime.getRuntime().addShutdownHook(new Thread(r::stop));
        Thread.currentThread().join();
    }

    static long sec(Map<String, String> o, String k) { return (long) (Double.parseDouble(o.get(k)) * 1000); }
}
