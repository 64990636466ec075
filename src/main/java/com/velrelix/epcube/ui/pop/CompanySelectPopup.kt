/*
 * Shows a dimmed popup that lists power companies by name and reports which one the user taps. The
 * Builder sets its layout and binding in its constructor, adds a divider to the list, attaches a
 * lazily created adapter, and registers itself as that adapter's click listener. A caller supplies
 * rows through setList and a callback through setListener. On a tap, the popup is first dismissed
 * if auto-dismiss is on, and then the popup, position and tapped bean go to the listener. A
 * gravity that centers the popup also switches it to a scale animation.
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
import com.velrelix.epcube.data.netbean.PowerCompanyBean
import com.velrelix.epcube.databinding.ItemSpinnerDropdownBinding
import com.velrelix.epcube.databinding.PopSelectModelBinding
import com.velrelix.epcube.ui.adapter.BaseViewBindingHolder

class CompanySelectPopup {
    class Builder(context: Context) : BasePopupWindow.Builder<Builder?>(context),
        OnItemClickListener {
        var mBinding: PopSelectModelBinding

        private var listener: OnListener? = null
        private var autoDismiss = true
        private val adapter by lazy { BindAdapter() }

        init {
            setBackgroundDimAmount(0.5f)
            setContentView(R.layout.pop_select_model)
            // Binding depends on the setContentView call just above. If the content view were
            // still null here, the !! would throw.
            mBinding = PopSelectModelBinding.bind(getContentView()!!)
            // Reading adapter here creates the lazy BindAdapter, so it already exists before the
            // list and the setters use it.
            adapter.setOnItemClickListener(this)
            val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            divider.setDrawable(context.resources.getDrawable(R.drawable.list_item_bg))
            mBinding.rvList.addItemDecoration(divider)

            mBinding.rvList.adapter = adapter
        }

        override fun setGravity(gravity: Int): Builder {
            // This is an equality test, so only exactly CENTER_VERTICAL or CENTER switches the
            // animation. For example, Gravity.BOTTOM, or CENTER combined with BOTTOM, keeps the
            // animation style already in place.
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                setAnimStyle(AnimAction.ANIM_SCALE)
            }
            super.setGravity(gravity)
            // Returning this keeps chained calls typed as this Builder rather than the nullable
            // generic parameter.
            return this
        }

        fun setList(data: MutableList<PowerCompanyBean>): Builder {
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
         * Dismissal happens before the callback. With auto-dismiss on, the listener therefore
         * receives a popup window that is already being dismissed.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*,*>, view: View, position: Int) {
            if (autoDismiss) {
                dismiss()
            }
            if (listener != null) {
                listener!!.onSelected(
                    getPopupWindow(),
                    position,
                    adapter.getItem(position) as PowerCompanyBean
                )
            }
        }


    }

    fun interface OnListener {
        fun onSelected(popupWindow: BasePopupWindow, position: Int, data: PowerCompanyBean)
    }

    class BindAdapter :
        BaseQuickAdapter<PowerCompanyBean, BaseViewBindingHolder<ItemSpinnerDropdownBinding>>(R.layout.item_spinner_dropdown) {

        /**
         * Rows are built with view binding instead of the layout id given to the constructor.
         * Inflating with the parent and attachToRoot false gives the row its layout params and
         * leaves attaching to the RecyclerView.
         */
        override fun onCreateDefViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewBindingHolder<ItemSpinnerDropdownBinding> {
            val viewBinding = ItemSpinnerDropdownBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return BaseViewBindingHolder(viewBinding)
        }

        override fun convert(
            holder: BaseViewBindingHolder<ItemSpinnerDropdownBinding>,
            item: PowerCompanyBean
        ) {
            holder.viewBinding.also {
                // Only companyName is shown; no other field of the bean affects the row.
                it.text1.text = item.companyName
            }
        }
    }
}
