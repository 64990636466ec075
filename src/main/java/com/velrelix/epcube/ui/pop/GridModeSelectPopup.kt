/*
 * Shows a dimmed popup listing labelled options in which selected options are highlighted, and
 * reports the option the user taps. The Builder binds its layout, decorates and fills gvList
 * through a lazily created adapter, and receives that adapter's item clicks. On a tap, the popup
 * is first dismissed if auto-dismiss is on, and then the popup, position and tapped ModelBean go
 * to the listener. Nothing in this file changes isSelect, so the highlighting reflects only the
 * flags in the list given to setList. A caller that wants the highlight to move must update those
 * flags itself and set the list again.
 */
package com.velrelix.epcube.ui.pop

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import com.brilevik.base.action.AnimAction
import com.brilevik.base.base.BasePopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemSpinnerGridBinding
import com.velrelix.epcube.databinding.PopSelectGridModelBinding
import com.velrelix.epcube.ui.adapter.BaseViewBindingHolder

class GridModeSelectPopup {
    class Builder(context: Context) : BasePopupWindow.Builder<Builder?>(context),
        OnItemClickListener {
        var mBinding: PopSelectGridModelBinding

        private var listener: OnListener? = null
        private var autoDismiss = true
        private val adapter by lazy { BindDeviceAdapter() }

        init {
            setBackgroundDimAmount(0.5f)
            setContentView(R.layout.pop_select_grid_model)
            mBinding = PopSelectGridModelBinding.bind(getContentView()!!)
            adapter.setOnItemClickListener(this)
            val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            divider.setDrawable(context.resources.getDrawable(R.drawable.list_item_bg))
            // The vertical divider uses the list_item_bg drawable between rows of gvList.
            mBinding.gvList.addItemDecoration(divider)
            mBinding.gvList.adapter = adapter
        }

        override fun setGravity(gravity: Int): Builder {
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                setAnimStyle(AnimAction.ANIM_SCALE)
            }
            super.setGravity(gravity)
            return this
        }

        /**
         * The adapter takes this list as its data. Each bean's isSelect flag at bind time decides
         * how its row looks.
         */
        fun setList(data: MutableList<ModelBean>): Builder {
            adapter.setList(data)
            return this
        }

        fun setAutoDismiss(dismiss: Boolean): Builder {
            autoDismiss = dismiss
            return this
        }

        fun setListener(listener: OnListener): Builder {
            this.listener = listener
            return this
        }



        /**
         * The listener runs after any dismissal and gets the bean from the adapter by the tapped
         * position.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*,*>, view: View, position: Int) {
            if (autoDismiss) {
                dismiss()
            }
            if (listener != null) {
                listener!!.onSelected(
                    getPopupWindow(),
                    position,
                    adapter.getItem(position) as ModelBean
                )
            }
        }
    }


    /**
     * string is the row label. value defaults to 0 when omitted. isSelect is a var, so a caller
     * can flip the highlight on an existing bean.
     */
    data class ModelBean(
        val string: String,
        val value: Int = 0,
        var isSelect: Boolean = false
    )

    fun interface OnListener {
        fun onSelected(popupWindow: BasePopupWindow, position: Int, data: ModelBean)
    }

    class BindDeviceAdapter :
        BaseQuickAdapter<ModelBean, BaseViewBindingHolder<ItemSpinnerGridBinding>>(R.layout.item_spinner_grid) {

        override fun onCreateDefViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewBindingHolder<ItemSpinnerGridBinding> {
            val viewBinding = ItemSpinnerGridBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return BaseViewBindingHolder(viewBinding)
        }

        override fun convert(
            holder: BaseViewBindingHolder<ItemSpinnerGridBinding>,
            item: ModelBean
        ) {
            // Both branches set the text color and the background because rows are recycled. For
            // example, a row first bound as selected and then reused for an unselected item would
            // keep black text on the rounded background if the else branch were absent.
            holder.viewBinding.also {
                it.text1.text = item.string
                if (item.isSelect) {
                    it.text1.setTextColor(context.resources.getColor(R.color.black))
                    it.text1.setBackgroundResource(R.drawable.bg_pop_radius_16)
                } else {
                    it.text1.setTextColor(context.resources.getColor(R.color.white))
                    // Setting the background to null removes the rounded background a previous
                    // selected binding may have left.
                    it.text1.background=null
                }
            }
        }
    }
}
