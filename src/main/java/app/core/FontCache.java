/*
 * Static font-loading state: a 16-entry LRU cache and a result type that pairs a typeface with a
 * status code. The static initializer also sets up a thread pool whose threads come from a
 * priority factory at priority 10.
 */
package app.core;

import android.annotation.SuppressLint;
import android.graphics.Typeface;

import androidx.collection.LruCache;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FontCache {
    public static final LruCache cache = new LruCache(16);
    public static final Object placeholder;

    static {
        PriorityThreadFactory threadFactory = new PriorityThreadFactory("fonts-androidx", 10);
        placeholder = null;
        // With zero core threads, a maximum of one and an unbounded deque, tasks queue and run one
        // at a time rather than starting extra threads.
        final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
        // Lets an idle thread exit after the 10000 ms keep-alive.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        new androidx.collection.SimpleArrayMap();
    }

    private FontCache() {
    }

    public static final class FontResult {
        public final Typeface typeface;
        public final int statusCode;

        /**
         * Failure-style result: no typeface, only the given status code.
         */
        public FontResult(int statusCode) {
            this.typeface = null;
            this.statusCode = statusCode;
        }

        @SuppressLint({"WrongConstant"})
        public FontResult(Typeface typeface) {
            this.typeface = typeface;
            this.statusCode = 0;
        }
    }
}
