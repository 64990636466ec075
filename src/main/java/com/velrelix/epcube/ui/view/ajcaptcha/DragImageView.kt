/*
 * Shows a server-issued block puzzle and reports where the user let go of the piece. setUp sizes
 * the background and piece views from the bitmap sizes scaled by DisplayUtil.dip2px, keeps both
 * widths, and resets the slider and the result marks. The slider then drives the piece's
 * translationX. Releasing it disables the slider and passes the translation, run through
 * DisplayUtil.px2dip, to the drag listener. The caller answers with showResult, and only a new
 * setUp call re-enables the slider.
 */
package com.velrelix.epcube.ui.view.ajcaptcha

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ContainerNewBinding
import com.velrelix.epcube.ui.view.ajcaptcha.utils.DisplayUtil

/** Block-puzzle view: the server's background and piece; the slider moves the piece and reports its x in image pixels. */
class DragImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = ContainerNewBinding.inflate(LayoutInflater.from(context), this, true)
    private var onDrag: ((Int) -> Unit)? = null
    /**
     * These are widths in view pixels, set by setUp. Both stay 0 before that call, so the piece
     * cannot move until a puzzle is shown.
     */
    private var coverWidth = 0
    private var blockWidth = 0

    init {
        binding.dragSb.max = 1000
        binding.dragSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The piece moves over the free width only. With coverWidth 300 and blockWidth 60,
                // progress 500 puts it at 0.5 × 240 = 120, and progress 1000 lines its right edge
                // up with the cover's.
                binding.dragIvBlock.translationX = progress / 1000f * (coverWidth - blockWidth)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding.accessRight.visibility = View.GONE
                binding.accessFailed.visibility = View.GONE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Each attempt sends one report, because the slider stays disabled until the next
                // setUp and a second drag cannot send another position.
                seekBar.isEnabled = false
                onDrag?.invoke(DisplayUtil.px2dip(context, binding.dragIvBlock.translationX))
            }
        })
    }

    fun setOnDragListener(listener: (Int) -> Unit) {
        onDrag = listener
    }

    fun setOnRefreshListener(listener: () -> Unit) = binding.refresh.setOnClickListener { listener() }

    /** Shows a new puzzle; image pixels are drawn at the scale of [DisplayUtil.dip2px]. */
    fun setUp(cover: Bitmap, block: Bitmap) {
        coverWidth = DisplayUtil.dip2px(context, cover.width.toFloat())
        blockWidth = DisplayUtil.dip2px(context, block.width.toFloat())
        binding.dragIvCover.layoutParams = binding.dragIvCover.layoutParams.apply {
            width = coverWidth
            height = DisplayUtil.dip2px(context, cover.height.toFloat())
        }
        binding.dragIvBlock.layoutParams = binding.dragIvBlock.layoutParams.apply {
            width = blockWidth
            height = DisplayUtil.dip2px(context, block.height.toFloat())
        }
        binding.dragIvCover.setImageBitmap(cover)
        binding.dragIvBlock.setImageBitmap(block)
        // Clears the previous attempt, so each puzzle starts with the piece at the left and no
        // result shown.
        binding.dragIvBlock.translationX = 0f
        binding.dragSb.progress = 0
        binding.dragSb.isEnabled = true
        binding.accessRight.visibility = View.GONE
        binding.accessFailed.visibility = View.GONE
    }

    fun showResult(success: Boolean) {
        binding.accessText.setText(R.string.vertify_access)
        binding.accessFailedText.setText(R.string.vertify_failed)
        binding.accessRight.visibility = if (success) View.VISIBLE else View.GONE
        binding.accessFailed.visibility = if (success) View.GONE else View.VISIBLE
    }
}
