/*
 * Supplies a ResultValue through a single getter and declares nothing else.
 */
package app.core;

public interface ResultProvider {
    ResultValue getResult();
}
