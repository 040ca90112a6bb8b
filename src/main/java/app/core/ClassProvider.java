/*
 * Interface for Kotlin declaration containers that can also hand back their backing Java Class.
 */
package app.core;

public interface ClassProvider extends kotlin.reflect.KDeclarationContainer {
  Class getJavaClass();
}
