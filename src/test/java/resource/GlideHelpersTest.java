/*
 * Tests two Glide helpers. EmptyTransformation returns the resource it is given and adds nothing
 * to the disk cache key. WrappedData is a resource that holds one object.
 */
package resource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

import org.junit.Test;

public class GlideHelpersTest {
    /**
     * A subclass is declared so the tests can construct a WrappedData.
     */
    private static final class Wrapped extends WrappedData<CharSequence> {
        Wrapped(CharSequence data) {
            super(data);
        }
    }

    @Test
    public void emptyTransformationHandsBackTheResourceAndKeysNothing() throws Exception {
        Resource<CharSequence> resource = new Wrapped("x");
        // The transformation returns the same resource object, even with a null context.
        assertSame(resource, EmptyTransformation.getInstance().transform(null, resource, 10, 10));
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        EmptyTransformation.getInstance().updateDiskCacheKey(digest);
        // The digest equals one that got no input, so the transformation wrote no bytes into the
        // key.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), digest.digest());
    }

    @Test
    public void wrappedDataHoldsNonNullDataOfSizeOne() {
        // A StringBuilder is used so getResourceClass can be seen to give the data's own runtime
        // class.
        Wrapped wrapped = new Wrapped(new StringBuilder("abc"));
        assertEquals("abc", wrapped.get().toString());
        // The size is 1 whatever the data holds.
        assertEquals(1, wrapped.getSize());
        assertEquals(StringBuilder.class, wrapped.getResourceClass());
        // Null data is refused with a NullPointerException at construction.
        assertThrows(NullPointerException.class, () -> new Wrapped(null));
    }
}
