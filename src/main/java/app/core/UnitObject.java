/*
 * Singleton unit value whose only instance prints as kotlin.Unit.
 */
package app.core;

public final class UnitObject {
    public static final UnitObject INSTANCE = new UnitObject();

    private UnitObject() {
    }

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
