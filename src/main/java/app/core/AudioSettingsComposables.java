/*
 * Holds three composable lambdas, one each for the transmit-quality, receive-audio and
 * microphone-gain section headers. They are created once in static fields and shared by every
 * caller rather than rebuilt on each composition.
 */
package app.core;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class AudioSettingsComposables {
    public static final AudioSettingsComposables INSTANCE = new AudioSettingsComposables();
    /**
     * Each key passed here is the same one the wrapped item passes to traceEventStart; false marks
     * the lambda as untracked.
     */
    public static final ComposableLambda transmitQualityLambda = ComposableLambdaKt.composableLambdaInstance(-166411969, false, TransmitQualityItem.INSTANCE);
    public static final ComposableLambda receiveAudioLambda = ComposableLambdaKt.composableLambdaInstance(1395916098, false, ReceiveAudioItem.INSTANCE);
    public static final ComposableLambda microphoneGainLambda = ComposableLambdaKt.composableLambdaInstance(-1336723131, false, MicrophoneGainItem.INSTANCE);
}
