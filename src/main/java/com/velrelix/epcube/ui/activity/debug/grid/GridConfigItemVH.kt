/*
 * Binds one entry row of a grid-config section and turns what the user does in it into events.
 * initViewWithItemBean stores the item and its position flags, then shows one editor by value
 * type: a number field, a tap-to-pick text value, or a switch. Option picks, committed number text
 * and switch changes are each sent as a GridConfigEvent through setEvent on the shared flowEvents
 * flow. Each event carries the section bean, the item, the adapter position and groupName. Typed
 * numbers are also passed to the item's autoCheck, and the error line is refreshed locally without
 * an event.
 */
package com.velrelix.epcube.ui.activity.debug.grid

import android.graphics.Color
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView

import androidx.lifecycle.LifecycleCoroutineScope

import com.brilevik.base.ext.filterNumber
import com.brilevik.base.ext.toNumberString
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemGridConfigItemBinding
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.pop.ModeSelectPopup

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class GridConfigItemVH(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val flowEvents: MutableSharedFlow<List<GridConfigEvent>>,
    bean: GridConfigBean,
    bd: ItemGridConfigItemBinding
) : BaseGridConfigVH<ItemGridConfigItemBinding>(
    bean, bd
), View.OnClickListener, TextView.OnEditorActionListener, TextWatcher,
    CompoundButton.OnCheckedChangeListener {


    /**
     * Item currently bound to this row, set by initViewWithItemBean; showPopUpValues and
     * afterTextChanged do nothing while it is null.
     */
    var itemBean: GridConfigItemBean? = null
    /**
     * Chooses the keyboard action of the number field: DONE for the last item, NEXT otherwise.
     */
    var isLast: Boolean = false
    /**
     * Raised just before the field text is replaced in code, so the afterTextChanged call caused
     * by that replacement only lowers it again instead of treating it as typing.
     */
    var editValueInit: Boolean = false
    var groupName: String? = null

    /**
     * The holder is its own listener for every widget and registers once, so later binds reuse the
     * same listeners.
     */
    init {
        viewBinding.layoutContainer.setOnClickListener(this)
        viewBinding.etValue.setOnEditorActionListener(this)
        viewBinding.etValue.addTextChangedListener(this)
        viewBinding.swEnable.setOnCheckedChangeListener(this)
    }

    private fun showPopUpValues() {
        val itemBean = itemBean ?: return
        // Only STRING items open a popup; taps on number or boolean rows do nothing here.
        if (itemBean.valueType == GridConfigValueType.STRING) {
            // Each option pairs its value, converted with toInt, with the name at the same index,
            // so stringOptionNames needs at least as many entries as stringOptionValues.
            ModeSelectPopup.Builder(viewBinding.tvValue.context).setList(
                itemBean.stringOptionValues.mapIndexed { index, value ->
                    ModeSelectPopup.ModelBean(
                        0,
                        value.toInt(),
                        text = itemBean.stringOptionNames[index]
                    )
                }.toMutableList()
            ).setListener { popup, position, data ->
                selectOption(position)
            }.create()
                .showAsDropDown(viewBinding.tvValue, 0, 0, Gravity.END);
        }
    }

    /**
     * Sends the chosen list index, not the option value.
     */
    private fun selectOption(position: Int): Job = lifecycleScope.launch {
        setEvent(
            flowEvents,
            GridConfigEvent.SelectOptionForGridConfigItem(
                bean, itemBean!!, position, layoutPosition, groupName
            )
        )
    }

    override fun initView(position: Int) {
        initViewWithItemBean(
            getGridConfigItemBean(bean, position), isLastItem(bean, position)
        )
    }

    /**
     * Grays the texts and blocks editing and switching; chosen when the section bean is disabled.
     */
    private fun setDisableUI() = viewBinding.run {
        var colorDisable = Color.parseColor("#666666")
        tvTitle.setTextColor(colorDisable)
        etValue.isEnabled = false
        etValue.setTextColor(colorDisable)
        tvUnit.setTextColor(colorDisable)
        tvValue.setTextColor(colorDisable)
        swEnable.isEnabled = false
    }

    private fun setEnableUI() = viewBinding.run {
        val colorEnable = Color.WHITE
        tvTitle.setTextColor(colorEnable)
        etValue.isEnabled = true
        etValue.setTextColor(colorEnable)
        tvUnit.setTextColor(colorEnable)
        tvValue.setTextColor(colorEnable)
        swEnable.isEnabled = true
    }

    /**
     * Enabled state comes from the section bean, not from the item, so one switch greys out every
     * row of a section.
     */
    fun initViewWithItemBean(itemBean: GridConfigItemBean, isLast: Boolean) {
        viewBinding.run {
            this@GridConfigItemVH.itemBean = itemBean
            this@GridConfigItemVH.isLast = isLast
            if (bean.isEnable) {
                setEnableUI()
            } else {
                setDisableUI()
            }
            // Each row is titled by its own item: configName, or name when that is empty.
            tvTitle.text =
                if (itemBean.configName.isNotEmpty()) itemBean.configName else itemBean.name
            if (itemBean.unit.isNotEmpty()) {
                tvUnit.visibility = View.VISIBLE
                tvUnit.text = itemBean.unit
            } else {
                tvUnit.visibility = View.GONE
            }
            if (itemBean.valueType == GridConfigValueType.NUMBER) {
                tvValue.visibility = View.GONE
                etValue.visibility = View.VISIBLE
                swEnable.visibility = View.GONE
                // Must be set before etValue.text is assigned below, or the watcher would store
                // the formatted value as user input.
                editValueInit = true
                // Text the user typed earlier wins over the stored value, so unfinished or invalid
                // input is shown again when the row is rebound.
                if (itemBean.inputText != null) {
                    etValue.text = SpannableStringBuilder(itemBean.inputText)
                } else if (itemBean.value == Double.MAX_VALUE) {
                    // Double.MAX_VALUE marks a value that has not been set yet
                    etValue.text = SpannableStringBuilder("")
                } else {
                    etValue.text = SpannableStringBuilder(itemBean.value.toNumberString(itemBean.radio))
                }
                if (isLast) {
                    etValue.imeOptions = EditorInfo.IME_ACTION_DONE
                } else {
                    etValue.imeOptions = EditorInfo.IME_ACTION_NEXT
                }
                // Hint shows the allowed range as min and max joined by " ~ ", both formatted like
                // the value.
                etValue.hint = "${itemBean.min.toNumberString(itemBean.radio)} ~ " +
                        "${itemBean.max.toNumberString(itemBean.radio)}"
            } else if (itemBean.valueType == GridConfigValueType.STRING) {
                tvValue.visibility = View.VISIBLE
                etValue.visibility = View.GONE
                swEnable.visibility = View.GONE
                tvValue.text = SpannableStringBuilder(itemBean.stringValue)
            } else if (itemBean.valueType == GridConfigValueType.BOOLEAN) {
                tvValue.visibility = View.VISIBLE
                etValue.visibility = View.GONE
                swEnable.visibility = View.VISIBLE
                tvValue.text = ""
                // The listener is removed while the stored state is restored, so binding does not
                // fire onCheckedChanged and send a switch event.
                swEnable.setOnCheckedChangeListener(null)
                swEnable.isChecked = itemBean.isEnable
                swEnable.setOnCheckedChangeListener(this@GridConfigItemVH)
            }
            refreshErrorView()
            // The number filter is applied on every bind, whatever the value type.
            etValue.filterNumber(itemBean.radio)
        }
    }

    private fun refreshErrorView() = viewBinding.run {
        // The message is shown only while the section is enabled; otherwise it is hidden and the
        // underline reset, even if the item still holds an error.
        if (bean.isEnable && itemBean!!.errorMessage.isNotEmpty()) {
            tvErrorMessage.visibility = View.VISIBLE
            viewUnderLine.setBackgroundColor(Color.parseColor("#FF5E45"))
            tvErrorMessage.text = itemBean!!.errorMessage
        } else {
            tvErrorMessage.visibility = View.GONE
            viewUnderLine.setBackgroundColor(viewUnderLine.resources.getColor(R.color.color_333333))
            tvErrorMessage.text = ""
        }
    }

    override fun onClick(v: View?) {
        // Taps are ignored while the section is disabled.
        if (!bean.isEnable) return
        showPopUpValues()
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT
            || actionId == EditorInfo.IME_ACTION_DONE
        ) {
            // Text is read before launching, so the event carries the field content at the moment
            // of the action.
            val inputText = viewBinding.etValue.text.toString()
            lifecycleScope.launch {
                setEvent(
                    flowEvents,
                    GridConfigEvent.NumberStringCommitForGridConfigItem(
                        bean, itemBean!!, inputText, layoutPosition, groupName
                    )
                )
            }
        }
        // Returning false leaves the action unconsumed, so the platform still moves focus for NEXT
        // or closes the keyboard for DONE.
        return false
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(str: Editable?) {
        val text = viewBinding.etValue.text.toString()
        // Runs only for real edits that differ from the stored text; for example an empty field
        // stores the empty text but skips autoCheck and the error refresh.
        if (text != itemBean?.inputText && !editValueInit) {
            if (text.isEmpty()) {
                itemBean?.inputText = str.toString()
                itemBean?.needCheckInputText = true
            } else {
                itemBean?.let {
                    it.inputText = str.toString()
                    it.needCheckInputText = true
                    it.autoCheck(false)
                    // Set again after autoCheck so the flag is true afterwards, whatever autoCheck
                    // did with it.
                    it.needCheckInputText = true
                    refreshErrorView()
                }
            }
        } else {
            // Covers both a code-driven change and text equal to what is already stored.
            editValueInit = false
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Each state change outside binding sends an event.
        lifecycleScope.launch {
            setEvent(
                flowEvents,
                GridConfigEvent.SwitchEnableCommitForGridConfigItem(
                    bean, itemBean!!, isChecked, layoutPosition, groupName
                )
            )
        }
    }


}
