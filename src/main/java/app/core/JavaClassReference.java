/*
 * Class reference for use when Kotlin reflection is unavailable. It wraps a Java Class, compares
 * and hashes by that class, and throws KotlinReflectionNotSupportedError when members are
 * requested.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class JavaClassReference implements ClassProvider {
    public final Class<?> javaClass;

    public JavaClassReference(Class<?> jClass, String moduleName) {
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        // The module name is checked for null but not kept, so two references to the same class
        // from different modules are equal.
        Intrinsics.checkNotNullParameter(moduleName, "moduleName");
        this.javaClass = jClass;
    }

    @Override
    public final java.util.Collection getMembers() {
        throw new kotlin.jvm.KotlinReflectionNotSupportedError();
    }

    @Override
    public final Class<?> getJavaClass() {
        return this.javaClass;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof JavaClassReference) {
            return Intrinsics.areEqual(this.javaClass, ((JavaClassReference) other).javaClass);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.javaClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.javaClass.toString() + " (Kotlin reflection is not available)";
    }
}
