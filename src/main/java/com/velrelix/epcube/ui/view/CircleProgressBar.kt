/*
 * Draws a circular progress ring: a filled disc with an outlined rim, an optional centred
 * percentage label, and a round-capped arc that starts at twelve o'clock and sweeps progress out
 * of max. Every setting is read from XML attributes in the constructor. Only progress changes
 * later, through setProgress. One Paint and one RectF are reused, so each drawing stage sets the
 * paint fields it needs.
 */
package com.velrelix.epcube.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.velrelix.epcube.R

class CircleProgressBar : View {
    private val mPaint: Paint = Paint()
    private val mRectF: RectF = RectF()

    // 最大进度
    private val max: Int
    // 当前进度
    private var progress: Int
    // 是否显示中间的进度
    private val textShow: Boolean
    // 中间进度百分比的字符串的颜色
    private val textColor: Int
    // 中间进度百分比的字符串的字体大小
    private val textSize: Float
    // 圆形的颜色
    private val roundColor: Int
    // 圆形进度的颜色
    private val roundProgressColor: Int
    // 圆形的宽度
    private val roundWidth: Float

    /**
     * The only constructor takes an AttributeSet, so the view is built by layout inflation.
     * Attributes are read by index into the styleable array, so the indices must match the
     * declared attribute order. The defaults are max 100 and progress 50.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val styledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar)

        // 最大进度
        max = styledAttributes.getInteger(0, 100)
        // 当前进度
        progress = styledAttributes.getInteger(1, 50)
        // 圆形的颜色
        roundColor = styledAttributes.getColor(
            2,
            ContextCompat.getColor(context, R.color.color_313131)
        )
        // 圆环的颜色
        roundProgressColor = styledAttributes.getColor(
            3,
            ContextCompat.getColor(context,R.color.color_8cdfa5)
        )
        // 中间进度百分比的字符串的颜色
        textColor =
            styledAttributes.getColor(5, -0xFF0100)
        // 中间进度百分比的字符串的字体大小
        textSize = styledAttributes.getDimension(7, 55f)
        // 圆形的宽度
        roundWidth = styledAttributes.getDimension(4, 10f)
        // 是否显示中间的进度
        textShow = styledAttributes.getBoolean(6, false)

        styledAttributes.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The centre is (width/2, width/2) on both axes. The radius is inset by half the stroke so
        // the rim stays inside the view. For example, width 200 and roundWidth 10 give a radius of
        // 95.
        val x = (width / 2).toFloat()
        val radius = x - roundWidth / 2
        // 画圆（背景）
        mPaint.color = ContextCompat.getColor(context,R.color.color_1e1e1e)
        mPaint.style = Paint.Style.FILL
        mPaint.strokeWidth = roundWidth // 画笔宽度
        mPaint.isAntiAlias = true // 消除锯齿
        canvas.drawCircle(x, x, radius , mPaint)
        // 画圆（描边）
        mPaint.color = roundColor
        mPaint.style = Paint.Style.STROKE
        canvas.drawCircle(x, x, radius, mPaint)
        mPaint.style = Paint.Style.FILL
        // 画进度百分比
        if (textShow) {
            mPaint.color = textColor
            mPaint.strokeWidth = 0f
            mPaint.textSize = textSize
            mPaint.typeface = Typeface.DEFAULT
            mPaint.strokeCap = Paint.Cap.ROUND
            mPaint.textAlign = Paint.Align.CENTER
            // The percent is truncated to an integer: progress 1 of max 3 gives 33%. A 0% label is
            // not drawn.
            val percent = ((progress.toFloat() / max.toFloat()) * 100).toInt()
            val textWidth = "$percent%"
            val fontMetricsInt = mPaint.fontMetricsInt
            if (percent != 0) {
                // The baseline is the centre plus half the font height minus the font's bottom,
                // which puts the text's vertical middle on the circle centre.
                canvas.drawText(
                    textWidth,
                    (width / 2).toFloat(),
                    (width / 2
                            + (fontMetricsInt.bottom - fontMetricsInt.top) / 2
                            - fontMetricsInt.bottom).toFloat(),
                    mPaint
                )
            }
        }
        // 画圆弧
        mRectF[(x - radius), (x - radius), (x + radius)] = (x + radius)
        mPaint.color = roundProgressColor
        mPaint.strokeWidth = roundWidth
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeCap = Paint.Cap.ROUND // 设置圆角
        // The sweep uses integer math before the conversion to float: 50 of 100 gives 180 degrees,
        // and 33 of 100 gives 118. The arc is drawn last, so it sits over the label.
        canvas.drawArc(mRectF, -90f, ((progress * 360) / max).toFloat(), false, mPaint)
    }

    /**
     * 设置进度
     * @param progress 当前进度
     */
    fun setProgress(progress: Int) {
        require(progress >= 0) { "进度progress不能小于0" }
        var currentProgress = progress
        // Values above max are clamped to max, while negative values make require throw
        // IllegalArgumentException. postInvalidate can be called off the UI thread.
        if (currentProgress > max) currentProgress = max
        if (currentProgress <= max) {
            this.progress = currentProgress
            postInvalidate()
        }
    }
}
