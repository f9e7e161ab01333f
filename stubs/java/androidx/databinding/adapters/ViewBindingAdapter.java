/*
 * Stand-in for the androidx data-binding adapters (androidx.databinding:databinding-adapters), not
 * the real library. Only the two View adapters that the app's binding classes call.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    /** padding is a dimension in pixels, as Resources.getDimension returns it. */
    public static void setPaddingBottom(View view, float padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                Math.round(padding));
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
