/*
 * Builds typefaces from parsed font resources through a platform-specific builder picked by SDK
 * level when the class loads. A downloadable-font result is resolved by trying a system family by
 * name, then the shared FontCache, then a fetch whose outcome is reported through a dispatcher
 * built on a main-looper Handler; any other result is built by the selected builder from its font
 * list. Each non-null typeface is also stored in a 16-entry LRU cache under a key from
 * createCacheKey.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public class TypefaceLoader {
    public static TypefaceLoader2 impl;
    public static final LruMemoryCache cache;

    private TypefaceLoader() {
    }

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new FontFamilyTypefaceProvider();
        } else if (Build.VERSION.SDK_INT >= 28) {
            impl = new TypefaceLoaderApi28();
        } else if (Build.VERSION.SDK_INT >= 26) {
            impl = new TypefaceLoaderApi26();
        } else if (Build.VERSION.SDK_INT < 24 || TypefaceLoaderApi24.hiddenMethod == null) {
            impl = new TypefaceLoaderBase();
        } else {
            impl = new TypefaceLoaderApi24();
        }
        cache = new LruMemoryCache(16);
    }

    public static String createCacheKey(Resources resources, int resId, String str, int style) {
        // For package "app", name "font", style 1 and id 5 this gives "app-font-1-5-0".
        return resources.getResourcePackageName(resId) + '-' + str + '-' + style + '-' + resId + "-0";
    }

    public static Typeface createTypeface(Context context, ParseResult parseResult, Resources resources, int resId, String str, int style) {
        Typeface typeface;
        if (parseResult instanceof FontResourceParser.FontFamilyResult) {
            FontResourceParser.FontFamilyResult fontfamilyresult = (FontResourceParser.FontFamilyResult) parseResult;
            Typeface typeface2 = null;
            // The variationSettings string is tried as a family name; a result equal to the
            // default typeface means no such family, so it is discarded.
            if (fontfamilyresult.variationSettings != null && !fontfamilyresult.variationSettings.isEmpty()) {
                Typeface create = Typeface.create(fontfamilyresult.variationSettings, 0);
                Typeface create2 = Typeface.create(Typeface.DEFAULT, 0);
                if (create != null && !create.equals(create2)) {
                    typeface2 = create;
                }
            }
            if (typeface2 != null) {
                return typeface2;
            }
            Handler handler = new Handler(Looper.getMainLooper());
            // Built with a null callback, so the adapter's handlers do nothing when the dispatcher
            // reports a result.
            FontCallbackAdapter callbackAdapter = new FontCallbackAdapter(null);
            FontRequest fontRequest = fontfamilyresult.family;
            HandlerCallbackDispatcher dispatcher = new HandlerCallbackDispatcher(callbackAdapter, handler);
            LruMemoryCache sharedCache = FontCache.cache;
            // The shared FontCache key is the request identifier followed by "-0".
            String str2 = StringBuilderUtils.appendAndBuild(new StringBuilder(), fontRequest.identifier, "-0");
            Typeface cachedTypeface = (Typeface) FontCache.cache.get(str2);
            if (cachedTypeface != null) {
                dispatcher.dispatchResult(new FontCache.FontResult(cachedTypeface));
                typeface = cachedTypeface;
            } else {
                LruMemoryCache cache2 = FontCache.cache;
                Typeface cachedTypeface2 = (Typeface) cache2.get(str2);
                FontCache.FontResult fontResult = null;
                if (cachedTypeface2 != null) {
                    fontResult = new FontCache.FontResult(cachedTypeface2);
                } else {
                    try {
                        FontFetchResult fetchResult = FontFetcher.fetchFonts(context, fontRequest);
                        int statusCode = fetchResult.statusCode;
                        // Failure reason of the fetch; 0 when every font loaded.
                        int failReason;
                        // A status of 0 with no fonts gives 1; otherwise the first font with a
                        // nonzero code decides, a negative code becoming -3, so codes [0, 2] give
                        // 2. Status 1 gives -2 and any other status -3.
                        if (statusCode == 0) {
                            FontInfo[] fontInfoArr = fetchResult.fonts;
                            failReason = 1;
                            if (fontInfoArr != null && fontInfoArr.length != 0) {
                                failReason = 0;
                                for (FontInfo fontInfo : fontInfoArr) {
                                    int resultCode = fontInfo.resultCode;
                                    if (resultCode != 0) {
                                        failReason = resultCode < 0 ? -3 : resultCode;
                                        break;
                                    }
                                }
                            }
                        } else if (statusCode == 1) {
                            failReason = -2;
                        } else {
                            failReason = -3;
                        }
                        if (failReason != 0) {
                            fontResult = new FontCache.FontResult(failReason);
                        } else {
                            // Only a successful build is put in the shared FontCache, so a failed
                            // request is fetched again by a later call.
                            Typeface createFromFontInfo = impl.createFromFontInfo(context, fetchResult.fonts, 0);
                            if (createFromFontInfo != null) {
                                cache2.put(str2, createFromFontInfo);
                                fontResult = new FontCache.FontResult(createFromFontInfo);
                            } else {
                                fontResult = new FontCache.FontResult(-3);
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // A missing package during the fetch is reported as reason -1.
                        fontResult = new FontCache.FontResult(-1);
                    }
                }
                dispatcher.dispatchResult(fontResult);
                typeface = fontResult.typeface;
            }
        } else {
            typeface = impl.createFromFontFamily(context, (FontResourceParser.FontListResult) parseResult, resources);
        }
        // A null typeface is not cached, so the same resource is built again next time.
        if (typeface != null) {
            cache.put(createCacheKey(resources, resId, str, style), typeface);
        }
        return typeface;
    }

    /**
     * Forwards only whether loading succeeded: the failure reason and the typeface are dropped,
     * and a null callback makes both handlers do nothing.
     */
    public static class FontCallbackAdapter extends FontRequestListener {
        public final ResourceFontLoader.Callback callback;

        public FontCallbackAdapter(ResourceFontLoader.Callback callback) {
            this.callback = callback;
        }

        @Override
        public final void onRequestFailed(int reason) {
            if (this.callback != null) {
                this.callback.onFailed();
            }
        }

        @Override
        public final void onTypefaceRetrieved(Typeface typeface) {
            if (this.callback != null) {
                this.callback.onLoaded();
            }
        }
    }
}
