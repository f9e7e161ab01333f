/*
 * Rounds corners and sets elevation on RecyclerView items whose view type is in a chosen set, or
 * on every item when no set is given; it styles the views and does not change their offsets.
 */
package dk.solribex.metricorr.ui

import android.graphics.Rect
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import dk.solribex.metricorr.utils.round
import java.util.Arrays
import timber.log.Timber

/**
 * Sentinel meaning no filter; the vararg defaults to it.
 */
internal val emptyModelLayoutRes = intArrayOf(-1)

class CardItemDecoration constructor(
        @DimenRes private val radiusResId: Int? = null,
        @DimenRes private val elevationResId: Int? = null,
        @LayoutRes private vararg val appliedModelLayoutRes: Int = emptyModelLayoutRes
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
            outRect: Rect, view: android.view.View,
            parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapterPosition = parent.getChildAdapterPosition(view)
        // Lazy, so the adapter is asked for the view type only when a filter is set; a missing
        // adapter yields -1.
        val viewType = lazy { parent.adapter?.getItemViewType(adapterPosition) ?: -1 }

        // Example: with no layout ids passed, the array equals [-1] by content, so every item with
        // a position is decorated; passing only -1 behaves the same.
        if(adapterPosition != RecyclerView.NO_POSITION
            && (Arrays.equals(appliedModelLayoutRes, emptyModelLayoutRes)
                || appliedModelLayoutRes.contains(viewType.value))) {

            Timber.d("itemViewType: ${parent.adapter?.getItemViewType(adapterPosition)}")

            radiusResId?.let {
                view.round(view.context.resources.getDimensionPixelSize(it))
            }

            elevationResId?.let {
                view.elevation = view.context.resources.getDimension(it)
            }
        }
    }
}
