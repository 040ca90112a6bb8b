/*
 * Holds one shared, mutable cache slot for a triple of reflected Method handles, plus an EMPTY
 * triple whose three handles are all null.
 */
package app.core;

import java.lang.reflect.Method;

public final class MethodCache {
    public static final MethodCache INSTANCE = new MethodCache();
    public static final ReflectedMethods EMPTY = new ReflectedMethods(null, null, null);
    /**
     * Static and non-final, so every user of the class shares one value. It is null until
     * something assigns it.
     */
    public static ReflectedMethods cached;

    private MethodCache() {
    }

    public static final class ReflectedMethods {
        public final Method primary;
        public final Method secondary;
        public final Method tertiary;

        public ReflectedMethods(Method method, Method method2, Method method3) {
            this.primary = method;
            this.secondary = method2;
            this.tertiary = method3;
        }
    }
}
