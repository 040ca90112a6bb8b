/*
 * Suspending task that opens a TCP connection to a captured IPv4 address and port, and returns the
 * connected socket paired with that address. The whole connect runs in one invokeSuspend step with
 * no suspension point, so the running thread blocks until the connect finishes or times out. Each
 * invoke builds a fresh instance through create, so the captured address and port are reused but
 * nothing else carries over between runs.
 */
package app.core;

import java.net.Inet4Address;
import java.net.InetSocketAddress;
import java.net.Socket;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class SocketConnector extends SuspendLambdaBase implements Function2 {
    public final Inet4Address address;
    public final int port;

    public SocketConnector(Inet4Address address, int port, Continuation completion) {
        super(2, completion);
        this.address = address;
        this.port = port;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SocketConnector(this.address, this.port, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SocketConnector) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Inet4Address address = this.address;
        int port = this.port;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in on resumption is rethrown before any connect is tried.
        ResultKt.throwOnFailure(result);

        try {
            Socket socket = new Socket();
            System.currentTimeMillis();
            address.getHostAddress();
            // Blocks for up to 10000 ms. A refused, unreachable or timed-out connect throws and
            // lands in the catch.
            socket.connect(new InetSocketAddress(address, port), 10000);
            System.currentTimeMillis();
            address.getHostAddress();
            return new Pair(socket, address);
        } catch (Exception e) {
            address.getHostAddress();
            e.getMessage();
            // The exception is rethrown as is, not wrapped, so callers see the same IOException or
            // SocketTimeoutException type.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it, as the suspend body does
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
