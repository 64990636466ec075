/*
 * Maps the flat adapter positions of one config bean to row kinds. The order is an optional title
 * row when the value type is BOOLEAN, then one row per item, then one per group, then a submit
 * button. All the static helpers apply the same title offset, so the positions passed to them must
 * follow this order.
 */
package com.velrelix.epcube.ui.activity.debug.grid

import androidx.viewbinding.ViewBinding

import com.velrelix.epcube.ui.adapter.BaseViewBindingHolder

abstract class BaseGridConfigVH<BD : ViewBinding>(val bean: GridConfigBean, bd: BD) : BaseViewBindingHolder<BD>(bd) {
    abstract fun initView(position: Int)

    companion object {
        @JvmStatic
        val VIEW_TYPE_TITLE = 1
        @JvmStatic
        val VIEW_TYPE_ITEM = 2
        @JvmStatic
        val VIEW_TYPE_GROUP = 3
        @JvmStatic
        val VIEW_TYPE_SUBMIT_BUTTON = 4

        private fun GridConfigBean.showTitleOrNot(): Boolean = valueType == GridConfigValueType.BOOLEAN

        @JvmStatic
        fun viewType(bean: GridConfigBean, position: Int): Int {
            var index = 0
            val showTitleOrNot = bean.showTitleOrNot()
            if (showTitleOrNot) {
                // Title
                if (position == index) return VIEW_TYPE_TITLE
                index++
            }

            if (position < index + bean.items.size) {
                // item
                return VIEW_TYPE_ITEM
            }

            index += bean.items.size

            if (position < index + bean.groups.size) {
                // group
                return VIEW_TYPE_GROUP
            }
            return VIEW_TYPE_SUBMIT_BUTTON
        }

        @JvmStatic
        fun childrenCount(bean: GridConfigBean): Int {
            var count = 0
            val showTitleOrNot = bean.showTitleOrNot()
            if (showTitleOrNot) {
                count += 1
            }
            count += bean.groups.size
            count += bean.items.size
            if (bean.canReadAndWrite) {
                count += 1
            }
            return count
        }

        @JvmStatic
        fun getGridConfigItemBean(bean: GridConfigBean, position: Int): GridConfigItemBean {
            val showTitleOrNot = bean.showTitleOrNot()
            // Drops the title row when it is shown, so callers must pass an item position or the
            // list lookup throws.
            val index = if (showTitleOrNot) position - 1 else position
            return bean.items[index]
        }

        @JvmStatic
        fun isLastItem(bean: GridConfigBean, position: Int): Boolean {
            val showTitleOrNot = bean.showTitleOrNot()
            val index = if (showTitleOrNot) position - 1 else position
            // True only for the final item row, using the same title offset.
            return bean.items.lastIndex == index
        }

        @JvmStatic
        fun getGridConfigGroupBean(bean: GridConfigBean, position: Int): GridConfigGroupBean {
            val showTitleOrNot = bean.showTitleOrNot()
            val index = if (showTitleOrNot) position - 1 else position
            // Skips the title and then all item rows. In the example above, position 3 becomes
            // index 2, and minus two items gives groups[0].
            return bean.groups[index - bean.items.size]
        }
    }
}
