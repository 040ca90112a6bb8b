/*
 * Coroutine body that resolves a host name and keeps only its IPv4 addresses. It stores them in
 * the connection manager's DNS cache under the given key, paired with the ttl value, then logs how
 * many were found. It returns the IPv4 list, or null when the host has no IPv4 address.
 * InetAddress.getAllByName blocks, so whichever dispatcher launches the task decides which thread
 * waits.
 */
package app.core;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import kotlin.Pair;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DnsResolveTask extends SuspendLambdaBase implements Function2 {
    public final String host;
    public final TcpConnectionManager connectionManager;
    public final String cacheKey;
    public final long ttl;

    public DnsResolveTask(String str, TcpConnectionManager tcpConnectionManager,
            String str2, long j, Continuation continuation) {
        super(2, continuation);
        this.host = str;
        this.connectionManager = tcpConnectionManager;
        this.cacheKey = str2;
        this.ttl = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.cacheKey;
        long j = this.ttl;
        return new DnsResolveTask(this.host, this.connectionManager, str, j, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is created for the scope and continuation, then run at once with the unit
        // value as its initial result.
        return ((DnsResolveTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the coroutine was resumed with a failure result; the body has no
            // suspension points, so this check runs once at the start.
            ResultKt.throwOnFailure(obj);
            
            // Throws UnknownHostException if the name cannot be resolved; the catch below passes
            // it to the caller unchanged.
            InetAddress[] allByName = InetAddress.getAllByName(this.host);
            Intrinsics.checkNotNull(allByName);
            ArrayList arrayList = new ArrayList();
            for (InetAddress inetAddress : allByName) {
                if (inetAddress instanceof Inet4Address) {
                    arrayList.add(inetAddress);
                }
            }
            // If every result is IPv6, for example a host that returns only one AAAA address,
            // nothing is cached and null is returned.
            if (arrayList.isEmpty()) {
                return null;
            }
            TcpConnectionManager manager = this.connectionManager;
            LinkedHashMap map = manager.getDnsCache();
            String str = this.cacheKey;
            long j = this.ttl;
            // Writes are guarded by the map's own monitor, so any other code touching this
            // LinkedHashMap has to lock the same map to stay consistent.
            synchronized (map) {
                // Each entry pairs the address list with the ttl boxed as a Long; a later resolve
                // for the same key replaces the earlier pair.
                manager.getDnsCache().put(str, new Pair(arrayList, new Long(j)));
                UnitObject unit = UnitObject.INSTANCE;
            }
            
            arrayList.size();
            ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            for (Object obj2 : arrayList) {
                arrayList2.add(((Inet4Address) obj2).getHostAddress());
            }
            arrayList2.toString();
            PersistentLogger persistentLogger = this.connectionManager.persistentLogger;
            String sb = "DNS resolved: " + this.host + " \u2192 " + arrayList.size() + " IPs";
            SimpleDateFormat simpleDateFormat = PersistentLogger.TIMESTAMP_FORMAT;
            // Logs at INFO with no throwable; two IPv4 results give "DNS resolved: <host> → 2
            // IPs".
            persistentLogger.logNetwork("INFO", sb, null);
            return arrayList;
        } catch (Throwable th) {
            // Any failure, including checked exceptions from the lookup, propagates through the
            // helper below without being wrapped.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
