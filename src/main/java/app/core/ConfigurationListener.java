/*
 * Forwards host callbacks to the host's fragment controller, which is marked as having unsaved
 * state whenever an event arrives.
 */
package app.core;

public final class ConfigurationListener implements ValueConsumer {
    public final int kind;
    public final HostFragment host;

    public ConfigurationListener(HostFragment hostFragment, int kind) {
        this.kind = kind;
        this.host = hostFragment;
    }

    // kind 0 receives configuration changes, any other kind receives new intents
    @Override
    public final void accept(Object obj) {
        // Both branches make the same call, so kind has no effect here, and the event object is
        // never read.
        switch (this.kind) {
            case 0:
                this.host.controller.markStateNotSaved();
                break;
            default:
                this.host.controller.markStateNotSaved();
                break;
        }
    }
}
