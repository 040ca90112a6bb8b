/*
 * Anything that can hand out an Iterator over its elements.
 */
package app.core;

import java.util.Iterator;

public interface IterableSource {
    Iterator iterator();
}
