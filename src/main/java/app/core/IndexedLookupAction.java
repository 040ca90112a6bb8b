/*
 * One-argument callback that turns its numeric argument into an int and returns the captured
 * lookup's entry at that index.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class IndexedLookupAction extends Lambda implements ValueCallback {
    public final IndexLookup lookup;

    public IndexedLookupAction(IndexLookup indexLookup) {
        super(1);
        this.lookup = indexLookup;
    }

    @Override // app.core.ValueCallback
    public final Object invoke(Object obj) {
        // Any Number is accepted, and intValue truncates, so a Double of 2.9 looks up index 2.
        return this.lookup.get(((Number) obj).intValue());
    }
}
