package app.core;

import app.core.uv;

public final class Flag {
    public final boolean enabled;
    public final String label;

    /**
     * The discriminator argument is stored unchanged as the label.
     */
    public Flag(boolean enabled, String discriminator) {
        uv.g(discriminator, "discriminator");
        this.enabled = enabled;
        this.label = discriminator;
    }
}
