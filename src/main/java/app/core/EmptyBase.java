package app.core;

/**
 * Empty base class.
 */
public class EmptyBase {
    /**
     * Only calls Object's constructor. Subclasses supply all state.
     */
    public EmptyBase() {
        super();
    }
}
