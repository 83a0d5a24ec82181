/*
 * Supplies application-wide objects to the Dagger factories: a context's ContentResolver, the
 * application's base Context, and a bitmap cache sized to a quarter of the heap limit. Kotlin
 * intrinsics reject a null parameter or a null platform return before the value is used.
 */
package app.di;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.collection.LruCache;

import kotlin.jvm.internal.Intrinsics;

import com.quametra.AppApplication;

final public class AppModule {

    public final ContentResolver provideContentResolver(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ContentResolver resolver = context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(resolver, "getContentResolver(...)");
        return resolver;
    }

    public final Context provideAppContext(AppApplication application) {
        Intrinsics.checkNotNullParameter(application, "application");
        Context base = application.getBaseContext();
        Intrinsics.checkNotNullExpressionValue(base, "getBaseContext(...)");

        return base;
    }

    public final LruCache<String, Bitmap> provideBitmapCache() {
        // The limit and the cache size are both in kilobytes to match sizeOf. For example, a 512
        // MB heap gives 524288 KB, and a quarter of that is a 131072 KB cache.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 4;
        return new BitmapLruCache(cacheSize);
    }

    // Cache sized in kilobytes.
    public static final class BitmapLruCache extends LruCache<String, Bitmap> {

        BitmapLruCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");

            // Integer division floors the size, so a bitmap under 1024 bytes counts as zero toward
            // the limit.
            return bitmap.getByteCount() / 1024;
        }
    }

}
