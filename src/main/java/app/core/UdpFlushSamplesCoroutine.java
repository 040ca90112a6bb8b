/*
 * Coroutine body that sends one flush packet through a UdpAudioManager. It reads the manager's
 * socket, address, port, channel and sequence counter, encodes an empty payload with code 102, and
 * sends it. It never suspends, and every outcome ends in Unit: a missing socket or address, a
 * successful send, or an error.
 */
package app.core;

import com.renmedor.android.network.model.UDPAudioPacket;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UdpFlushSamplesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UdpAudioManager client;

    public UdpFlushSamplesCoroutine(UdpAudioManager manager, Continuation continuation) {
        super(2, continuation);
        this.client = manager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance bound to the same manager.
        return new UdpFlushSamplesCoroutine(this.client, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UdpFlushSamplesCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        try {
            DatagramSocket socket = this.client.socket;
            // These early returns happen before the counter is read, so no sequence number is
            // consumed when the socket or address is missing.
            if (socket == null) {
                return UnitObject.INSTANCE;
            }
            InetAddress address = this.client.address;
            if (address == null) {
                return UnitObject.INSTANCE;
            }
            // The counter keeps growing, but only its low 16 bits are sent, so 65535 is followed
            // by 0 and a counter of 65537 sends 1.
            int sequenceNumber = this.client.sequence.getAndIncrement() & 65535;
            byte[] data = UDPAudioPacket.Companion.encode(102, this.client.channel, sequenceNumber, new byte[0]);
            socket.send(new DatagramPacket(data, data.length, address, this.client.port));
            AppLogger.instance.debug("Sent UDP flush samples");
            return UnitObject.INSTANCE;
        } catch (Exception e) {
            AppLogger.instance.error(e, "UDP flush samples failed");
            return UnitObject.INSTANCE;
        }
    }
}
