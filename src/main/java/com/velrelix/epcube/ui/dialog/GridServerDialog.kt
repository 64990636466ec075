/*
 * Shows a full-screen dialog that lists configuration entries, each with its local and server
 * value, and lets the user accept them. The caller fills the list with setList and registers a
 * listener. Pressing the use-config button hands the adapter's current list to that listener and
 * then closes the dialog, while close and cancel only close it. The nested adapter renders one row
 * per ConfigBean.
 */
package com.velrelix.epcube.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.brilevik.base.action.AnimAction
import com.brilevik.base.base.BaseDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.DialogGridConfigBinding
import com.velrelix.epcube.databinding.ItemPopGridSetJpBinding
import com.velrelix.epcube.ui.adapter.BaseViewBindingHolder

class GridServerDialog @JvmOverloads constructor(context: Context, themeResId: Int = com.brilevik.base.R.style.BaseDialogTheme) :
    BaseDialog(context, themeResId), View.OnClickListener {

    private val mBindingView: DialogGridConfigBinding

    /**
     * It is created on first access, which is the adapter assignment in init, so it already exists
     * before setList can be called.
     */
    private val mAdapter by lazy { GridConfigAdapter() }

    init {
        setContentView(R.layout.dialog_grid_config)
        mBindingView = DialogGridConfigBinding.bind(contentView!!)
        mBindingView.rvList.adapter = mAdapter
        setWindowAnimations(AnimAction.ANIM_IOS)
        setGravity(Gravity.CENTER)
        setOnClickListener(mBindingView.tvCancel, mBindingView.ivClose, mBindingView.btnUseConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window: Window? = window
        if (window != null) {
            // Adds the hide-navigation and sticky-immersive flags to the existing ones, so the
            // navigation bar stays hidden while the dialog is shown; the window then fills the
            // screen in both directions.
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_close, R.id.tv_cancel -> {
                dismiss()
            }

            R.id.btn_use_config -> {
                // Passes the list the adapter currently holds, which is the last one given to
                // setList; if no listener is set, the dialog still closes.
                mListener?.onUse(mAdapter.data)
                dismiss()
            }
        }
    }

    fun setList(data: List<ConfigBean>) {
        mAdapter.setList(data)
    }

    private var mListener: OnListener? = null

    class GridConfigAdapter : BaseQuickAdapter<ConfigBean, BaseViewBindingHolder<ItemPopGridSetJpBinding>>(
        R.layout.item_pop_grid_set_jp
    ) {

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder<ItemPopGridSetJpBinding> {
            val viewBinding = ItemPopGridSetJpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BaseViewBindingHolder(viewBinding)
        }

        override fun convert(holder: BaseViewBindingHolder<ItemPopGridSetJpBinding>, item: ConfigBean) {
            val viewBinding = holder.viewBinding
            viewBinding.tvTitle.text = item.title
            // The value and unit are joined with a space, so localValue "50" with unit "Hz" gives
            // "50 Hz"; an empty unit leaves a trailing space.
            viewBinding.tvTextLocal.text = "${item.localValue} ${item.unit}"
            viewBinding.tvTextServer.text = "${item.serverValue} ${item.unit}"
        }
    }

    fun setListener(listener: OnListener?) {
        mListener = listener
    }

    interface OnListener {
        fun onUse(data: List<ConfigBean>)
    }

    /**
     * serverCommandValue is not shown in any row, but it travels with the item to onUse.
     */
    data class ConfigBean(
        val title: String,
        val localValue: String = "",
        val serverValue: String = "",
        val serverCommandValue:Int = 0,
        var unit: String = "",
    )
}
