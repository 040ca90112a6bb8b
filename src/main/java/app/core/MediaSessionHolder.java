/*
 * Injectable holder for the shared MediaSessionManager. Its isConnected flag starts false, and no
 * code in this class changes it.
 */
package app.core;

import com.renmedor.android.audio.MediaSessionManager;

import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;

public final class MediaSessionHolder {
    public final MediaSessionManager mediaSession;

    public boolean isConnected;

    static {
        // The static initializer creates a Companion instance and discards it. The Companion has
        // no members.
        new Companion(null);
    }

    @Inject
    public MediaSessionHolder(MediaSessionManager sharedMediaSession) {
        // A null manager fails here, before the field is assigned.
        Intrinsics.checkNotNullParameter(sharedMediaSession, "sharedMediaSession");
        this.mediaSession = sharedMediaSession;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(NonInstantiable marker) {
            this();
        }
    }
}
