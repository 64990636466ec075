/*
 * Adds configurable spacing around RecyclerView items, but only for items whose adapter view type
 * is 0. The map is read on each offsets call, and each side is set only when its key is present,
 * so missing sides keep whatever outRect already held.
 */
package com.velrelix.epcube.utils.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewSpacesItemDecoration2(//Item间距的大小值
        private val mSpaceValueMap: HashMap<String, Int>
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        //只给类型为0的Item添加间距
        if (parent.adapter?.getItemViewType(parent.getChildAdapterPosition(view)) == 0) {
            if (mSpaceValueMap[TOP_DECORATION] != null) {
                outRect.top = mSpaceValueMap[TOP_DECORATION]!!
            }
            if (mSpaceValueMap[LEFT_DECORATION] != null) {
                outRect.left = mSpaceValueMap[LEFT_DECORATION]!!
            }
            if (mSpaceValueMap[RIGHT_DECORATION] != null) {
                outRect.right = mSpaceValueMap[RIGHT_DECORATION]!!
            }
            if (mSpaceValueMap[BOTTOM_DECORATION] != null) {
                outRect.bottom = mSpaceValueMap[BOTTOM_DECORATION]!!
            }
        }
    }

    /**
     * Key strings shared with Decoration.decoration2, which builds the map from them.
     */
    companion object {

        //Item间距的key值们
        const val TOP_DECORATION = "top_decoration"
        const val BOTTOM_DECORATION = "bottom_decoration"
        const val LEFT_DECORATION = "left_decoration"
        const val RIGHT_DECORATION = "right_decoration"
    }
}
