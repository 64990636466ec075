/*
 * Factory helpers that pack four edge spacings into a string-keyed map for the RecyclerView
 * spacing decorations, or pass grid settings straight through. Both decoration and decoration2 put
 * the same key strings in the map.
 */
package com.velrelix.epcube.utils.decoration

object Decoration {

    /**
     * desc  分割线
     */
    fun decoration(
        top: Int,
        bottom: Int,
        left: Int,
        right: Int
    ): RecyclerViewSpacesItemDecoration {

        // These literals equal RecyclerViewSpacesItemDecoration2's constants, so a typo here
        // leaves that side without spacing.
        val map = HashMap<String, Int>()
        map["top_decoration"] = top
        map["bottom_decoration"] = bottom
        map["left_decoration"] = left
        map["right_decoration"] = right
        return RecyclerViewSpacesItemDecoration(map)
    }

    /**
     * desc  分割线
     */
    fun decoration2(
        top: Int,
        bottom: Int,
        left: Int,
        right: Int
    ): RecyclerViewSpacesItemDecoration2 {

        val map = HashMap<String, Int>()
        map[RecyclerViewSpacesItemDecoration2.TOP_DECORATION] = top
        map[RecyclerViewSpacesItemDecoration2.BOTTOM_DECORATION] = bottom
        map[RecyclerViewSpacesItemDecoration2.LEFT_DECORATION] = left
        map[RecyclerViewSpacesItemDecoration2.RIGHT_DECORATION] = right
        return RecyclerViewSpacesItemDecoration2(map)
    }

    /**
     * Only forwards its arguments; the grid layout itself is done by RecyclerViewGridDecoration.
     */
    fun GridDecoration(spanCount: Int, spacing: Int, includeEdge: Boolean): RecyclerViewGridDecoration {

        return RecyclerViewGridDecoration(spanCount, spacing, includeEdge)

    }
}
