/*
 * Wraps a locale list behind LocaleProvider so callers get one type on every Android version. of()
 * builds a platform LocaleList on API 24 and later and an array-backed provider below that.
 * equals, hashCode and toString all delegate to the wrapped provider, so two wrappers compare
 * equal exactly when their providers do.
 */
package app.core;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public static final int ZERO;
    public final LocaleProvider impl;

    static {
        ZERO = 0;
        // Builds an empty list at class load; the result is discarded
        of();
    }

    private LocaleListCompat(LocaleProvider localeProvider) {
        this.impl = localeProvider;
    }

    public static LocaleListCompat of(Locale... locales) {
        // LocaleList exists only from API 24, so older devices take the array path.
        if (Build.VERSION.SDK_INT >= 24) {
            return fromPlatformList(Api24Impl.newLocaleList(locales));
        }
        return new LocaleListCompat(new ArrayLocaleProvider(locales));
    }

    public static LocaleListCompat fromPlatformList(LocaleList list) {
        return new LocaleListCompat(new PlatformLocaleProvider(list));
    }

    public static class Api24Impl {
        private Api24Impl() {
        }

        public static LocaleList getAdjustedDefaultList() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefaultList() {
            return LocaleList.getDefault();
        }

        public static LocaleList newLocaleList(Locale... localeArr) {
            return new LocaleList(localeArr);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // An object of any other type, including null, is never equal.
        if (obj instanceof LocaleListCompat) {
            return this.impl.equals(((LocaleListCompat) obj).impl);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }

    @Override
    public final String toString() {
        return this.impl.toString();
    }
}
