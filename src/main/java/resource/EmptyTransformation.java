/*
 * A Glide transformation, shared as one instance, that hands back each resource unchanged.
 */
package resource;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class EmptyTransformation implements Transformation {
    private static final EmptyTransformation INSTANCE = new EmptyTransformation();

    private EmptyTransformation() {

    }

    @Override
    public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        // The same object is returned whatever outWidth and outHeight are.
        return resource;
    }

    /**
     * Nothing is written to the digest, so the disk cache key gains nothing from this
     * transformation.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
    }

    public static EmptyTransformation getInstance() {
        return INSTANCE;
    }
}
