/*
 * Base Glide Resource that holds one non-null value and returns it as is.
 */
package resource;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public abstract class WrappedData<Z> implements Resource<Z> {
    protected final Z data;

    public WrappedData(Z data) {
        this.data = Preconditions.checkNotNull(data);
    }


    /**
     * Reports a fixed size of 1, whatever the data.
     */
    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }

    @Override
    public Class<Z> getResourceClass() {
        // The class comes from the data's runtime type, which may be a subclass of Z.
        return (Class<Z>) data.getClass();
    }

    @Override
    public final Z get() {
        return data;
    }

}
