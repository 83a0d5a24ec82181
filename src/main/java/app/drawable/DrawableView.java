/*
 * Contract for a view that accepts a Drawable, takes bounds as a position plus a width and height,
 * and reports whether it is attached.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public interface DrawableView {

    void setDrawable(Drawable drawable);

    void setBounds(int boundsX, int boundsY, int boundsWidth, int boundsHeight);

    boolean isAttached();

}
