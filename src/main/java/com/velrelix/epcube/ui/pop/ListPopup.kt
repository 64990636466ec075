/*
 * Shows a dimmed popup that lists devices. The device whose lastConnect is "1" goes into a header
 * through setUserDevice, and every other device goes into a BindDeviceAdapter list that has a
 * footer and an empty view. setList keeps the full list in allData and reapplies any search text.
 * The query button filters by name or sgSn, ignoring case, and clearing the text restores the full
 * list. Taps on an item's change icon or the add button go to OnListener, except for visitor
 * users, who get a toast. A downward drag on the popup view dismisses it.
 */
package com.velrelix.epcube.ui.pop

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brilevik.base.action.AnimAction
import com.brilevik.base.action.ToastAction
import com.brilevik.base.base.BasePopupWindow
import com.brilevik.base.helper.LogUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.velrelix.epcube.R
import com.velrelix.epcube.data.netbean.HomeDeviceBean
import com.velrelix.epcube.databinding.ItemBindDeviceBinding
import com.velrelix.epcube.databinding.PopDeviceBinding
import com.velrelix.epcube.helper.GsonUtils
import com.velrelix.epcube.ui.adapter.BaseViewBindingHolder
import com.velrelix.epcube.utils.ble.isVisitorUser
import kotlin.math.abs

class ListPopup {

    class Builder(context: Context) : BasePopupWindow.Builder<Builder>(context),
        OnItemChildClickListener, ToastAction, View.OnTouchListener {

        /** Pop 元素  */
        private lateinit var mBinding: PopDeviceBinding
        /**
         * Holds the complete list from setList. The adapter only ever receives filtered copies, so
         * each search starts again from all devices rather than from the previous result.
         */
        private val allData: MutableList<HomeDeviceBean> = mutableListOf()
        /**
         * When true, selecting an item closes the popup before onSelected is called.
         */
        private var autoDismiss = true

        /** 监听器  */
        private var listener: OnListener<Any>? = null

        /**
         * Lazy, so it is first created inside init, where it is wired to the RecyclerView.
         */
        private val mAdapter: BindDeviceAdapter by lazy {
            BindDeviceAdapter()
        }

        init {
            // 设置内容视图
            setBackgroundDimAmount(0.5f)
            setContentView(R.layout.pop_device)
            // Needs setContentView to run first, because contentView would be null before it and
            // the non-null assertion would throw.
            mBinding = PopDeviceBinding.bind(contentView!!)
            mAdapter.setOnItemChildClickListener(this)
            mBinding.rvList.adapter = mAdapter
            // Inflated against rvList without attaching it, so the footer gets that parent's
            // layout params and the adapter adds the view itself.
            val footerView = LayoutInflater.from(context).inflate(
                R.layout.view_footer, mBinding.rvList, false
            )
            mAdapter.setFooterView(footerView)
            mAdapter.footerLayout?.findViewById<TextView>(R.id.tv_center)?.text =
                context.getString(R.string.no_more)
            mAdapter.setEmptyView(R.layout.empty2_layout)
            mAdapter.emptyLayout?.findViewById<TextView>(R.id.tv_text)?.text =
                context.getString(R.string.no_device)
            mBinding.ivClose.setOnClickListener {
                dismiss()
            }
            mBinding.btnAddDevice.setOnClickListener {
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return@setOnClickListener
                }
                listener?.addDevice()
            }
            mBinding.tvQuery.setOnClickListener {
                // The text is trimmed and an empty query does nothing on tap. Restoring the full
                // list is left to the text watcher.
                val content = mBinding.etQuery.text.toString().trim()
                if (content.isNotEmpty()) {
                    val mData = allData.filter {
                        (it.name?.contains(content, true) == true)
                                || it.sgSn?.contains(content, true) == true
                    }.filter {
                        // The current device is excluded here because the header shows it.
                        it.lastConnect != "1"
                    }
                    mAdapter.setList(mData)
                    if (mData.isEmpty()) {
                        mBinding.tvSearchNum.text =
                            String.format(context.getString(R.string.hint_no_device), content)
                    } else {
                        // With 3 matches for "ab", the string is formatted with "3" and "ab".
                        mBinding.tvSearchNum.text =
                            String.format(
                                context.getString(R.string.hint_number_device),
                                mData.size.toString(),
                                content
                            )
                    }
                }
            }
            mBinding.etQuery.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Only an emptied field changes the list. Typing text does not filter until
                // tvQuery is tapped.
                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrEmpty()) {
                        mAdapter.setList(allData.filter { it.lastConnect != "1" })
                        // With no devices at all, tvSearchNum keeps whatever text it had before.
                        if (allData.isNotEmpty()) {
                            mBinding.tvSearchNum.text =
                                context.getString(R.string.other_device)
                        }
                        // Logs the ids of the rows now shown, as JSON.
                        val ids = mAdapter.data.map {
                            it.id
                        }
                        LogUtil.d(GsonUtils.toJson(ids))
                    }
                }
            })
            // Attaches the swipe-to-close handling in onTouch to the whole popup view.
            mBinding.popView.setOnTouchListener(this)
        }

        /**
         * Reads allData, so it only reflects devices after setList has run. It uses the first
         * device with lastConnect "1". If there is none, every field shows "---" in the offline
         * style.
         */
        fun setUserDevice() {
            val bean = allData.find {
                it.lastConnect == "1"
            }
            if (bean != null) {
                mBinding.apply {
                    tvName.text = bean.name
                    tvSn.text = bean.sgSn
                    tvLite.visibility =
                        if (bean.isLite()) View.VISIBLE else View.GONE
                    // Only "1" counts as online. Any other value, null included, shows offline.
                    if (bean.isOnline == "1") {
                        tvState.setBackgroundResource(R.drawable.iv_device_state_on_bg)
                        tvState.setTextColor(getColor(R.color.color_8cdfa5))
                        tvState.text = getString(R.string.online)
                    } else {
                        tvState.setBackgroundResource(R.drawable.iv_device_state_off_bg)
                        tvState.setTextColor(getColor(R.color.color_979797))
                        tvState.text = getString(R.string.offline)
                    }
                }
            } else {
                mBinding.apply {
                    tvName.text = "---"
                    tvSn.text = "---"
                    tvLite.visibility =
                        View.GONE
                    tvState.setBackgroundResource(R.drawable.iv_device_state_off_bg)
                    tvState.setTextColor(getColor(R.color.color_979797))
                    tvState.text = "---"
                }
            }

        }

        /**
         * Lets the caller hide the add-device button entirely. GONE also frees its space in the
         * layout.
         */
        fun visAddDevice(vis: Boolean) {
            mBinding.btnAddDevice.visibility = if (vis) View.VISIBLE else View.GONE
        }

        /**
         * Vertical or full centring switches to the scale animation. Other gravities keep whatever
         * animation the base builder has.
         */
        override fun setGravity(gravity: Int): Builder {
            if (gravity == Gravity.CENTER_VERTICAL
                || gravity == Gravity.CENTER
            ) {
                setAnimStyle(AnimAction.ANIM_SCALE)
            }
            super.setGravity(gravity)
            return this
        }

        /**
         * Replaces the stored devices, then rebuilds the list under the same rules as the query
         * button and the text watcher. A refresh that arrives while a search is shown therefore
         * stays filtered.
         */
        fun setList(data: List<HomeDeviceBean>): Builder {
            allData.clear()
            allData.addAll(data)
            val content = mBinding.etQuery.text.toString()
            if (content.isNotEmpty()) {
                val mData = allData.filter {
                    (it.name?.contains(content, true) == true)
                            || it.sgSn?.contains(content, true) == true
                }.filter {
                    it.lastConnect != "1"
                }
                mAdapter.setList(mData)
                if (mData.isEmpty()) {
                    mBinding.tvSearchNum.text =
                        String.format(context.getString(R.string.hint_no_device), content)
                } else {
                    mBinding.tvSearchNum.text =
                        String.format(
                            context.getString(R.string.hint_number_device),
                            mData.size.toString(),
                            content
                        )
                }
            } else {
                mAdapter.setList(allData.filter { it.lastConnect != "1" })
                if (allData.isNotEmpty()) {
                    mBinding.tvSearchNum.text =
                        context.getString(R.string.other_device)
                }
            }
            return this
        }

        fun setAutoDismiss(dismiss: Boolean): Builder {
            this.autoDismiss = dismiss
            return this
        }

        /**
         * Stored as OnListener<Any> so that onSelected can be passed the adapter's item directly.
         */
        fun setListener(listener: OnListener<*>): Builder {
            this.listener = listener as OnListener<Any>
            return this
        }

        override fun onItemChildClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Only iv_changed is registered as a child click view in BindDeviceAdapter, so no
            // other id reaches this method.
            when (view.id) {
                R.id.iv_changed -> {
                    if (isVisitorUser()) {
                        toast(R.string.visitor_no_permission)
                        return
                    }
                    // The popup is dismissed before the callback runs, so the listener sees it
                    // already closed.
                    if (autoDismiss) {
                        dismiss()
                    }
                    // position is an index into the adapter's current, possibly filtered, data,
                    // not into allData.
                    listener?.onSelected(
                        popupWindow,
                        position,
                        adapter.getItem(position)!!
                    )
                }
            }
        }

        /**
         * posY is the y of ACTION_DOWN and curPosY is the latest y seen. Both are relative to the
         * touched view.
         */
        private var posY: Float = 0F
        private var curPosY: Float = 0F
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    posY = event.y
                    curPosY = event.y
                }
                MotionEvent.ACTION_MOVE -> curPosY = event.y
                // Dismisses only when the finger ends more than 25 px below where it started. For
                // example, down at 100 and last move at 130 gives 30, so the popup closes. An
                // upward drag or a plain tap gives 0 or less, so it stays open.
                MotionEvent.ACTION_UP -> {
                    // 向下滑动超过 25 像素时关闭
                    if (curPosY - posY > 0
                        && (abs(curPosY - posY) > 25)
                    ) {
                        dismiss()
                    }
                }
            }
            // Consuming every event, ACTION_DOWN included, is what makes the view receive the
            // later MOVE and UP events for this gesture.
            return true
        }
    }

    /**
     * Shows one device per row. Clicks on the change icon are reported back through the adapter's
     * child-click listener.
     */
    class BindDeviceAdapter :
        BaseQuickAdapter<HomeDeviceBean, BaseViewBindingHolder<ItemBindDeviceBinding>>(R.layout.item_bind_device) {

        init {
            addChildClickViewIds(R.id.iv_changed)
        }

        /**
         * Builds each holder from view binding, so convert can reach the row's views without
         * findViewById.
         */
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder<ItemBindDeviceBinding> {
            return BaseViewBindingHolder(
                ItemBindDeviceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        override fun convert(holder: BaseViewBindingHolder<ItemBindDeviceBinding>, item: HomeDeviceBean) {
            holder.viewBinding.apply {
                tvLite.visibility =
                    if (item.isLite()) View.VISIBLE else View.GONE
                tvName.text = item.name
                // The serial number is put into the text_sn template rather than shown raw, unlike
                // the header's tvSn.
                tvSn.text = String.format(context.getString(R.string.text_sn), item.sgSn)
                // Uses the same online/offline styling as the header, with "1" meaning online.
                if (item.isOnline == "1") {
                    tvState.setBackgroundResource(R.drawable.iv_device_state_on_bg)
                    tvState.setTextColor(ContextCompat.getColor(context, R.color.color_8cdfa5))
                    tvState.text = context.getString(R.string.online)
                } else {
                    tvState.setBackgroundResource(R.drawable.iv_device_state_off_bg)
                    tvState.setTextColor(ContextCompat.getColor(context, R.color.color_979797))
                    tvState.text = context.getString(R.string.offline)
                }
            }
        }
    }

    /**
     * Callbacks from the popup to its host. T is the type of item handed to onSelected, and
     * addDevice fires from the add button for users who are not visitors.
     */
    interface OnListener<T> {

        fun onSelected(popupWindow: BasePopupWindow, position: Int, data: T)

        fun addDevice()
    }
}
