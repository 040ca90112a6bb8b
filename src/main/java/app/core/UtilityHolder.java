/*
 * Empty class whose private constructor blocks instantiation from outside.
 */
package app.core;

public class UtilityHolder {
    private UtilityHolder() {
    }
}
