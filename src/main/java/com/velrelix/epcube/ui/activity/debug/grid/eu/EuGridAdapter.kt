/*
 * Binds each EUGridBean to a row with two limits, a status icon and three measured values, then
 * writes the shown texts back into the bean's show fields. Invalid items get blank texts and white
 * backgrounds. Valid items show their limits with units, take the status look from items.result,
 * and scale the raw values into units. A single looping frame animation is shared by the whole
 * adapter and remembers the one image view it runs on. As a result, only the most recently bound
 * checking row animates, and rebinding that view stops the animation.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemAutoTestBinding
import com.velrelix.epcube.ui.adapter.BaseViewBindingHolder
import com.velrelix.epcube.utils.AnimationsContainer
import java.math.BigDecimal

class EuGridAdapter : BaseQuickAdapter<EUGridBean, BaseViewBindingHolder<ItemAutoTestBinding>>(R.layout.item_auto_test) {


    init {
        // Clicks on the edit area arrive through the adapter's child click listener, not through
        // the item click listener.
        addChildClickViewIds(R.id.ll_grid_edit)
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<ItemAutoTestBinding> {
        return BaseViewBindingHolder(
            ItemAutoTestBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun convert(holder: BaseViewBindingHolder<ItemAutoTestBinding>, item: EUGridBean) {
        val bindingView = holder.viewBinding
        bindingView.tvTitle.text = item.title
        if (!item.valid) {
            bindingView.tvText1.setText("")
            bindingView.tvText2.setText("")
            bindingView.tvText4.setText("")
            bindingView.tvText5.setText("")
            bindingView.tvText6.setText("")
            bindingView.tvText1.setBackgroundResource(R.drawable.iv_white_button_radius_2)
            bindingView.tvText2.setBackgroundResource(R.drawable.iv_white_button_radius_2)
            bindingView.imvText3.setBackgroundResource(R.drawable.iv_white_button_radius_2)
            // A recycled holder may still be running the animation started for another item, so it
            // is stopped before the icon is cleared.
            stopAnimationOn(bindingView.imvText3)
            // Resource id 0 removes the icon drawable.
            bindingView.imvText3.setImageResource(0)
            // The show fields always match what the row displays; here they are all empty.
            item.showLimit1 =  bindingView.tvText1.text.toString()
            item.showLimit2 =  bindingView.tvText2.text.toString()
            item.showValue1 =  bindingView.tvText4.text.toString()
            item.showValue2 =  bindingView.tvText5.text.toString()
            item.showValue3 =  bindingView.tvText6.text.toString()
        } else {
            bindingView.tvText1.setBackgroundResource(R.drawable.iv_button_radius_2)
            bindingView.tvText2.setBackgroundResource(R.drawable.iv_button_radius_2)
            val inputValue = item.limit1.inputValue
            val inputValue2 = item.limit2.inputValue
            // An empty input shows -- instead of a bare unit.
            bindingView.tvText1.setText( if(inputValue.isEmpty()) "--" else "$inputValue${item.limit1.unit}")
            bindingView.tvText2.setText( if(inputValue2.isEmpty()) "--" else "${inputValue2}${item.limit2.unit}")

            // Any other result, including the -1 default or the value after clearData, shows a
            // blank white status.
            when(item.items.result) {
                // 检查中
                0 ->{
                    bindingView.imvText3.setBackgroundResource(R.drawable.iv_button_grid_checking)
                    // Only the background is set here; the image comes from the animation frames.
                    circularAnimation(bindingView.imvText3)
                }

                // 异常
                1 -> {
                    bindingView.imvText3.setBackgroundResource(R.drawable.iv_button_grid_error)
                    bindingView.imvText3.setImageResource(R.drawable.icon_dl_fail_auto)
                    stopAnimationOn(bindingView.imvText3)
                }
                // 正常
                2 ->{
                    bindingView.imvText3.setBackgroundResource(R.drawable.iv_button_grid_normal)
                    bindingView.imvText3.setImageResource(R.drawable.icon_dl_ok_auto)
                    stopAnimationOn(bindingView.imvText3)
                }
                else -> {
                    bindingView.imvText3.setBackgroundResource(R.drawable.iv_white_button_radius_2)
                    stopAnimationOn(bindingView.imvText3)
                    bindingView.imvText3.setImageResource(0)
                }
            }

            // V readings are stored in tenths and shown with one decimal, other units in
            // hundredths with two; for example, raw 2300 gives 230.0V, while raw 1200 with another
            // unit gives 12.00 and that unit.
            val unitScale =  if(item.limit1.unit == "V" ) 0.1 else 0.01
            val bitPoint =   if(item.limit1.unit == "V" ) 1 else 2

            // -1 means no reading, so the cell is left empty.
            if(item.items.value1 != -1)
                bindingView.tvText4.setText("${BigDecimal.valueOf((item.items.value1 * unitScale)).setScale(bitPoint, BigDecimal.ROUND_DOWN)}${item.limit1.unit}")
            else
                bindingView.tvText4.setText("")

            if(item.items.value2 != -1)
                bindingView.tvText5.setText("${BigDecimal.valueOf((item.items.value2 * unitScale)).setScale(bitPoint, BigDecimal.ROUND_DOWN)}${item.limit1.unit}")
            else
                bindingView.tvText5.setText("")


            if(item.items.value3 != -1)
                // value3 always uses hundredths and limit2's unit, whatever the unit of limit1 is.
                bindingView.tvText6.setText("${BigDecimal.valueOf((item.items.value3 * 0.01)).setScale(2, BigDecimal.ROUND_DOWN)}${item.limit2.unit}")
            else
                bindingView.tvText6.setText("")

            item.showLimit1 =  bindingView.tvText1.text.toString()
            item.showLimit2 =  bindingView.tvText2.text.toString()
            item.showValue1 =  bindingView.tvText4.text.toString()
            item.showValue2 =  bindingView.tvText5.text.toString()
            item.showValue3 =  bindingView.tvText6.text.toString()
        }

    }

    /**
     * Shared by every row, so starting the animation on a new view stops the previous one.
     */
    private var circularAnimation: AnimationsContainer.FramesSequenceAnimation? = null

    /**
     * The view the current animation was started on, compared by identity to decide whether a
     * rebind must stop it.
     */
    private var animatedView: AppCompatImageView? = null

    private fun stopAnimationOn(imv: AppCompatImageView) {
        if (animatedView === imv) stopCircularAnimator()
    }

    private fun circularAnimation(imv: AppCompatImageView){
        // The old animation is stopped before a new one replaces it, so two never run at once.
        if(circularAnimation!=null)
            circularAnimation?.stop()
        try {
            circularAnimation =
                AnimationsContainer.getInstance(R.array.loading_anim_DeviceUpdateActivity, 58).createProgressDialogAnim(imv)
            circularAnimation?.start()
            animatedView = imv
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    /**
     * Stops the current animation if one exists; animatedView is kept, so a later stopAnimationOn
     * for that view will call stop again.
     */
    fun stopCircularAnimator(){
        if(circularAnimation!=null && circularAnimation != null){
            circularAnimation?.stop()
        }
    }
}
