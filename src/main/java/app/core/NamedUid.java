/*
 * A non-null name paired with a numeric uid. toString renders it as, for example, "app, uid:
 * 1000".
 */
package app.core;

import java.util.Objects;

public final class NamedUid {
    public final String name;
    public final int uid;

    public NamedUid(String name, int uid) {
        Objects.requireNonNull(name);
        this.name = name;
        this.uid = uid;
    }

    @Override
    public final String toString() {
        return this.name + ", uid: " + this.uid;
    }
}
