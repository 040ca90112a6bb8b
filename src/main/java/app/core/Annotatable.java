/*
 * Declares a contract for objects that can return their list of annotations.
 */
package app.core;

import java.util.List;

public interface Annotatable {

    List getAnnotations();
}
