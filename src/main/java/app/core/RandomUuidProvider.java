/*
 * Zero-argument function that returns a fresh random UUID string on every call, in the
 * 36-character hyphenated form from UUID.toString.
 */
package app.core;

import java.util.UUID;
import kotlin.jvm.internal.Lambda;

public final class RandomUuidProvider extends Lambda implements NoArgAction {
    public static final RandomUuidProvider INSTANCE = new RandomUuidProvider();

    public RandomUuidProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return UUID.randomUUID().toString();
    }
}
