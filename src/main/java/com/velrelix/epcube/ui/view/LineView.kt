/*
 * Draws a connector line, either an L shape with a rounded corner or a single line near the
 * horizontal middle, and can animate a short coloured segment that travels along it. The
 * constructor reads styled attributes into three paints and sets up an endlessly repeating
 * ValueAnimator; each update stores animValue and asks for a redraw. onDraw builds the shape into
 * mPath, hands it to mPathMeasure, draws the static line with setLines, and then replaces mPath
 * with the part of the measured path that matches animValue. An empty mPath means the shape must
 * be rebuilt: onSizeChanged, startAnimation and stopAnimation rewind it for the next draw, and
 * setReverse rebuilds it at once. getAnimationPath and setLines must use the same coordinates for
 * each mode, because the moving segment is drawn over the static line.
 */
package com.velrelix.epcube.ui.view

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.brilevik.base.ext.getDp
import com.velrelix.epcube.R

/**
 * The static line and the animated segment share one geometry chosen by mMode and reverse. The
 * corner radius is a fixed radius in pixels.
 */
@SuppressLint("ObjectAnimatorBinding")
class LineView : View {

    /**
     * Values for mMode. START and END modes draw an L whose vertical run sits at the padded left
     * or right edge. CENTER modes draw one line across the full height. TOP modes begin at the top
     * edge and BOTTOM modes at the bottom edge. Any other value matches no branch, so nothing is
     * drawn.
     */
    companion object {
        const val TOP_START = 1     //顶部的起点为基准
        const val TOP_CENTER = 2    //顶部的中点为基准
        const val TOP_END = 3       //顶部的终点为基准
        const val BOTTOM_START = 4  //底部的起点为基准
        const val BOTTOM_CENTER = 5 //底部的中点为基准
        const val BOTTOM_END = 6    //底部的终点为基准
    }

    private var viewWidth = 0
    private var viewHeight = 0

    private var mAnimationPaint = Paint()
    private var mPaint = Paint()
    private var mPaint_Arc = Paint()
    private var mPath = Path()
    private val mPathMeasure = PathMeasure()

    /**
     * Fraction of the measured path length that the moving segment covers. The same fraction also
     * extends the animator's range past 1.
     */
    private var mLineLength = 0.2f //填充块的长度比例，默认5分之1
    /**
     * Latest animator value, from 0 to 1 + mLineLength. It gives the head of the segment as a
     * fraction of the path length.
     */
    private var animValue = 0f

    private var nodeHeightSize = 0f

    /**
     * Fraction of the view height. With size 0.5 on a 100px view, the horizontal run sits 50px
     * from the top edge in TOP modes, or 50px above the bottom edge in BOTTOM modes.
     */
    private var size = 0f

    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    /**
     * Set only when the view is detached while the animator is running, so reattaching can restart
     * it.
     */
    private var resumeOnAttach = false

    /**
     * In pixels and not scaled by density. Each arc is a quarter circle in a 2*radius square, and
     * each horizontal run stops radius short of the far padded edge.
     */
    private val radius = 15f

    private var mMode = 0           // 动画执行的方向，默认从左开始
    private var mAnimationTime = 0 // 动画执行的时间，默认1.5秒
    private var mLineWidth = 0f     //线宽，单位 px, 默认 1dp
    /**
     * In START and END modes the paddings move the vertical run in from its side and set where the
     * horizontal run ends. In CENTER modes they shift the two ends of the line in opposite
     * directions from width / 2.
     */
    private var mStartPadding = 0f
    private var mEndPadding = 0f

    private var mLineColor = 0               //线条颜色
    private var mAnimationLineColor =
        0          //动画前景颜色，默认有色
    /**
     * Only controls whether onDraw paints the segment. startAnimation and stopAnimation set and
     * clear it.
     */
    private var mAnimationEnable = false                //开始动画 默认false
    /**
     * When true, the animation path is built from the far end of the shape back to the edge, so
     * the segment flows the other way.
     */
    private var reverse = false

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.LineView)
        mMode = array.getInt(R.styleable.LineView_line_mode, TOP_START)
        mAnimationTime = array.getInt(R.styleable.LineView_animation_time, 1500)
        mLineWidth = array.getDimension(
            R.styleable.LineView_line_width, 1.getDp.toFloat()
        )
        mLineLength =
            array.getFloat(R.styleable.LineView_line_length, 0.2f)
        mStartPadding = array.getDimension(R.styleable.LineView_start_padding, 0f)
        mEndPadding = array.getDimension(R.styleable.LineView_end_padding, 0f)
        size = array.getFloat(R.styleable.LineView_size, 0f)
        mLineColor = array.getColor(
            R.styleable.LineView_line_color,
            ContextCompat.getColor(context, R.color.color_2e2e2e)
        )
        mAnimationLineColor = array.getColor(
            R.styleable.LineView_animation_line_color, ContextCompat.getColor(
                context, R.color.color_8cdfa5
            )
        )
        mAnimationEnable = array.getBoolean(R.styleable.LineView_animation_enable, false)
        reverse = array.getBoolean(R.styleable.LineView_reverse_flow, false)
        // Must come after every read from the array.
        array.recycle()

        // drawLine ignores the paint style and uses only strokeWidth, so FILL has no effect on the
        // straight runs.
        mPaint.color = mLineColor
        mPaint.style = Paint.Style.FILL
        mPaint.strokeWidth = mLineWidth

        //画角度
        mPaint_Arc.color = mLineColor
        // STROKE makes drawArc trace only the curve instead of filling a chord.
        mPaint_Arc.style = Paint.Style.STROKE
        mPaint_Arc.strokeWidth = mLineWidth
        mPaint_Arc.isAntiAlias = true

        // Both colour stops are mAnimationLineColor, so the shader paints the segment in that one
        // colour.
        val mShader = LinearGradient(
            0f, 0f, 50f, 50f, mAnimationLineColor,
            mAnimationLineColor, Shader.TileMode.CLAMP
        )

        mAnimationPaint.shader = mShader
        mAnimationPaint.strokeJoin = Paint.Join.ROUND
        mAnimationPaint.color = mAnimationLineColor
        mAnimationPaint.style = Paint.Style.STROKE
        mAnimationPaint.isAntiAlias = true
        //填充块的宽度比线略粗，保证不在同一水平线（垂直线）渐变中，线和填充块连接处不会出现缝隙
        mAnimationPaint.strokeWidth = mLineWidth + 1.getDp.toFloat()

        // The duration covers the whole range. With 1500 ms and mLineLength 0.2, the head crosses
        // the path in 1250 ms and the tail drains during the last 250 ms.
        animator.duration = mAnimationTime.toLong()
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        //动画的起点和终点增加一个填充块的长度，形成一个动画的延迟（即在动画欢快的同时，线也在沉默中积蓄着能量）
        animator.setFloatValues(0f, 1 + mLineLength)
        // Every value update stores animValue and posts a redraw, and postInvalidate may be called
        // from any thread.
        animator.addUpdateListener {
            animValue = it.animatedValue as Float
            postInvalidate()
        }
    }

    /**
     * Uses the live width and height. If it runs before layout, the path is built at zero size,
     * and onSizeChanged later rewinds it so that onDraw rebuilds it.
     */
    fun setReverse(reverse: Boolean) {
        // The geometry is rebuilt from the current layout size.
        if (this.reverse == reverse) return
        this.reverse = reverse
        mPath.rewind()
        getAnimationPath(mPath, size * height, width.toFloat(), height.toFloat())
        mPathMeasure.setPath(mPath, false)
        postInvalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Empties mPath so that the next onDraw rebuilds the geometry at the new size.
        mPath.rewind()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts only if a detach interrupted a running animation and the animation is still
        // enabled. The flag is cleared either way.
        if (resumeOnAttach && mAnimationEnable) animator.start()
        resumeOnAttach = false
    }

    override fun onDetachedFromWindow() {
        // Only a running animator is flagged, so a stopped view stays stopped after it is
        // reattached.
        if (animator.isRunning) {
            resumeOnAttach = true
            animator.cancel()
        }
        super.onDetachedFromWindow()
    }

    fun startAnimation() {
        // Starts when the animation is disabled, or enabled but not running, for example enabled
        // from XML but never started. A running, enabled animation is left alone, so repeated
        // calls do not restart it.
        if (!mAnimationEnable || !animator.isRunning) {
            // While animating, mPath holds the last segment instead of the full shape, so
            // rewinding forces a rebuild.
            mPath.rewind()
            mAnimationEnable = true
            animator.start()
            postInvalidate()
        }
    }

    fun stopAnimation() {
        if (mAnimationEnable) {
            mPath.rewind()
            mAnimationEnable = false
            // Once the flag is false, onDraw skips the segment. The rewind above makes the next
            // draw restore mPath to the full shape.
            animator.end()
            postInvalidate()
        }
    }

    /**
     * Size is read on every frame, but the geometry is rebuilt only when mPath is empty. That
     * happens after start, stop, a size change or the first draw.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        viewWidth = width
        viewHeight = height

        // Computed on every frame. setLines always uses it, but the path uses it only when mPath
        // is rebuilt.
        nodeHeightSize = size * height
        if (mPath.isEmpty) {
            mPath.rewind()
            getAnimationPath(mPath, nodeHeightSize, viewWidth.toFloat(), viewHeight.toFloat())
            // From here on, mPathMeasure supplies the path length and the segments, because mPath
            // is overwritten below.
            mPathMeasure.setPath(mPath, false)
        }

        // The base line is drawn first, so the segment paints over it.
        setLines(viewWidth.toFloat(), viewHeight.toFloat(), nodeHeightSize, canvas)

        if (mAnimationEnable) {
            mPath.reset()
            // Keeps mPath non-empty even when getSegment adds nothing, so the isEmpty check does
            // not rebuild the geometry on the next frame.
            mPath.lineTo(0f, 0f)
            //填充块的终点位置
            val stop = mPathMeasure.length * animValue
            //填充块的起点位置
            //值小于0情况下，起点为0的位置，随着值增长，起点位置超过终点，路径会截取终点往后（未设置extractPath=true）或往前（extractPath=true）部分路径，值大约1后，mStop以前的路径会出现截取曲线部分直线路径的现象
            val start = stop - mLineLength * mPathMeasure.length
            // getSegment clamps start and stop to [0, length]. With length 300 and mLineLength
            // 0.2: animValue 0.1 gives 0..30; 0.6 gives 120..180; 1.1 gives 270..300; 1.2 gives
            // nothing.
            mPathMeasure.getSegment(start, stop, mPath, true)
            canvas?.drawPath(mPath, mAnimationPaint)
            // approximate needs API 26. The dot appears only while the head is still moving, that
            // is while animValue <= 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && animator.isRunning && animValue<=1){
                // The array holds a triple (fraction, x, y) for each point, so its last two
                // entries are the x and y of the segment's head.
                val path2Points = mPath.approximate(0.5f)
                if (path2Points.size >= 2)
                    // Marks the head with a circle of radius 2dp, drawn with the segment's stroked
                    // paint.
                    canvas?.drawCircle(path2Points[path2Points.lastIndex-1],path2Points[path2Points.lastIndex], 2.getDp,mAnimationPaint)
            }
        }
    }

    /**
     * Builds, as one contour, the shape that setLines draws. The forward direction starts at the
     * top or bottom edge and ends on the horizontal run; reverse starts at the far end. The
     * reverse branch returns early; otherwise else null sends control to the block after ?:. Each
     * branch repeats its start point with lineTo right after moveTo.
     */
    private fun getAnimationPath(
        path: Path,
        nodeHeightSize: Float,
        viewWidth: Float,
        viewHeight: Float
    ) {
        when (mMode) {
            // Example: width 300, height 100, size 0.5, both paddings 10. The path goes down from
            // (10,0) to (10,35), arcs to (25,50), then runs right to (275,50).
            TOP_START -> {
                val top_start_x = mStartPadding + 0f
                val top_start_y = mStartPadding + 0f
                val top_end_x = viewWidth - mEndPadding
                reverse.let {
                    if (it) {
                        path.moveTo(top_end_x - radius, nodeHeightSize);
                        path.lineTo(top_end_x - radius, nodeHeightSize);
                        path.lineTo(top_start_y + radius, nodeHeightSize);
                        // Sweeps from 90° (the bottom point, (25,50) in the example) clockwise to
                        // 180° (the left point), then heads up to the top edge.
                        path.arcTo(RectF(top_start_y, nodeHeightSize - radius * 2, top_start_y + radius * 2, nodeHeightSize),  90f, 90f) //圆弧
                        path.lineTo(top_start_x,0f);
                        return
                    } else null
                } ?: path.run {
                    path.moveTo(top_start_x,0f);
                    path.lineTo(top_start_x,0f);
                    path.lineTo(top_start_y,nodeHeightSize-radius)
                    // Sweeps counter-clockwise from the left point (180°) to the bottom point
                    // (90°), turning the downward run to the right.
                    path.arcTo(RectF(top_start_y, nodeHeightSize - radius * 2, top_start_y + radius * 2, nodeHeightSize), 180f, -90f) //圆弧
                    path.lineTo(top_end_x - radius, nodeHeightSize);
                }
            }
            // Uses the view's width field instead of viewWidth. width / 2 is integer division
            // before the Float paddings are added. nodeHeightSize plays no part in CENTER modes.
            TOP_CENTER -> {
                reverse.let {
                    if (it) {
                        path.moveTo(width / 2 - mEndPadding, viewHeight.toFloat());
                        path.lineTo(width / 2 - mEndPadding, viewHeight.toFloat());
                        path.lineTo(width / 2 + mStartPadding, 0f);
                        return
                    } else null
                } ?: run {
                    path.moveTo(width / 2 + mStartPadding, 0f);
                    path.lineTo(width / 2 + mStartPadding, 0f);
                    path.lineTo(width / 2 - mEndPadding, viewHeight.toFloat());
                }
            }
            // Mirror of TOP_START. The vertical run sits at viewWidth - mEndPadding, and the
            // horizontal run ends at mStartPadding + radius.
            TOP_END -> {
                val top_start_x = viewWidth - mEndPadding
                val top_start_y = viewWidth - mEndPadding
                val top_end_x = mStartPadding + 0f
                reverse.let {
                    if (it) {
                        path.moveTo(top_end_x + radius, nodeHeightSize)
                        path.lineTo(top_end_x + radius, nodeHeightSize)
                        path.lineTo(top_start_y - radius,nodeHeightSize)
                        path.arcTo(RectF(top_start_y - radius * 2, nodeHeightSize - radius * 2, top_start_y, nodeHeightSize), 90f, -90f) //圆弧
                        path.lineTo(top_start_x, 0f); //向右上角移动~~
                        return
                    } else null
                } ?: run {
                    path.moveTo(top_start_x, 0f);
                    path.lineTo(top_start_x, 0f);
                    path.lineTo(top_start_y, nodeHeightSize - radius);
                    // Sweeps from the right point (0°) clockwise to the bottom point (90°). The
                    // reverse branch sweeps the same quarter from 90° back to 0°.
                    path.arcTo(RectF(top_start_y - radius * 2, nodeHeightSize - radius * 2, top_start_y, nodeHeightSize), 0f, 90f) //圆弧
                    path.lineTo(top_end_x + radius, nodeHeightSize);
                }
            }
            BOTTOM_START -> {
                //0点为左下角
                val bottom_start_x = mStartPadding + 0f
                val bottom_start_y = mStartPadding + 0f
                // Despite the name, this is a y value. For height 100 and size 0.3 it is 70, so
                // the vertical run climbs from y 100 to 85 before the arc.
                val bottom_end_x = viewHeight - nodeHeightSize
                val bottom_end_y = viewWidth - mEndPadding
                reverse.let {
                    if (it) {
                        path.moveTo(bottom_end_y - radius,bottom_end_x)
                        path.lineTo(bottom_end_y - radius,bottom_end_x)
                        path.lineTo(bottom_start_y + radius,bottom_end_x)
                        path.arcTo(RectF(bottom_start_y, bottom_end_x, bottom_start_y + radius * 2, bottom_end_x + radius * 2), 270f, -90f) //圆弧
                        path.lineTo(bottom_start_x,viewHeight.toFloat())
                        return
                    } else null
                } ?: run {
                    path.moveTo(bottom_start_x,viewHeight.toFloat())
                    path.lineTo(bottom_start_x,viewHeight.toFloat())
                    path.lineTo(bottom_start_y,bottom_end_x + radius)
                    // Sweeps from the left point (180°) to the top point (270°), turning the
                    // upward run to the right.
                    path.arcTo(RectF(bottom_start_y, bottom_end_x, bottom_start_y + radius * 2, bottom_end_x + radius * 2), 180f, 90f) //圆弧
                    path.lineTo(bottom_end_y - radius,bottom_end_x)
                }
            }
            // Vertical mirror of TOP_CENTER: the forward path starts at the bottom edge.
            BOTTOM_CENTER -> {
                reverse.let {
                    if (it) {
                        path.moveTo(width / 2 - mEndPadding, 0f)
                        path.lineTo(width / 2 - mEndPadding, 0f)
                        path.lineTo(width / 2 + mStartPadding, viewHeight.toFloat())
                        return
                    } else null
                } ?:run {
                    path.moveTo(width / 2 + mStartPadding, viewHeight.toFloat())
                    path.lineTo(width / 2 + mStartPadding, viewHeight.toFloat())
                    path.lineTo(width / 2 - mEndPadding, 0f)
                }
            }
            BOTTOM_END -> {
                val bottom_end_x = mStartPadding + 0f
                val bottom_start_y = viewWidth - mEndPadding
                val bottom_end_y = viewWidth - mEndPadding
                // A y value, measured up from the bottom as in BOTTOM_START.
                val bottom_start_x = viewHeight - nodeHeightSize
                reverse.let {
                    if (it) {
                        path.moveTo(bottom_end_x + radius, bottom_start_x)
                        path.lineTo(bottom_end_x + radius, bottom_start_x)
                        path.lineTo(bottom_start_y - radius,bottom_start_x)
                        path.arcTo(RectF(bottom_end_y - radius * 2,bottom_start_x, bottom_end_y, bottom_start_x + radius * 2), 270f, 90f) //圆弧
                        path.lineTo(bottom_start_y,viewHeight.toFloat())
                        return
                    } else null
                } ?: run {
                    path.moveTo(bottom_start_y,viewHeight.toFloat())
                    path.lineTo(bottom_start_y,viewHeight.toFloat())
                    path.lineTo(bottom_end_y,bottom_start_x + radius)
                    // Sweeps counter-clockwise from the right point (0°) to the top point (270°),
                    // turning the upward run to the left.
                    path.arcTo(RectF(bottom_end_y - radius * 2,bottom_start_x, bottom_end_y, bottom_start_x + radius * 2), 0f, -90f) //圆弧
                    path.lineTo(bottom_end_x + radius, bottom_start_x)
                }
            }
        }
    }

    /**
     * Draws the base line for each mode: straight runs with mPaint and the corner with mPaint_Arc.
     * The endpoints match getAnimationPath, so the moving segment lies exactly over this line.
     */
    private fun setLines(
        viewWidth: Float,
        viewHeight: Float,
        nodeHeightSize: Float,
        canvas: Canvas?
    ) {
        when (mMode) {
            TOP_START -> {
                val top_start_x = mStartPadding + 0f
                val top_start_y = mStartPadding + 0f
                val top_end_x = viewWidth - mEndPadding

                canvas?.drawLine(top_start_x, 0f, top_start_y, nodeHeightSize-radius, mPaint)
                // A positive sweep from 90° covers the same quarter circle that the path traces
                // from 180° to 90°.
                canvas?.drawArc(RectF(top_start_y, nodeHeightSize-radius*2, top_start_y + radius * 2, nodeHeightSize), 90f, 90f, false, mPaint_Arc)
                // - +radius is a unary plus, so the run ends at top_end_x - radius, as in the
                // path.
                canvas?.drawLine(top_start_y+radius,nodeHeightSize,top_end_x - +radius,nodeHeightSize,mPaint)
            }
            TOP_CENTER -> canvas?.drawLine(
                (width / 2).toFloat() + mStartPadding,
                0f,
                width / 2 - mEndPadding,
                viewHeight.toFloat(),
                mPaint
            )
            TOP_END -> {
                val top_start_x = viewWidth - mEndPadding
                val top_start_y = viewWidth - mEndPadding
                val top_end_x = mStartPadding + 0f
                canvas?.drawLine(top_start_x, 0f, top_start_y, nodeHeightSize-radius, mPaint)
                canvas?.drawArc(
                    RectF(top_start_y - radius*2, nodeHeightSize-radius*2, top_start_y , nodeHeightSize ), 0f, 90f, false,  mPaint_Arc
                )
                // + +radius is a unary plus, so the run ends at mStartPadding + radius.
                canvas?.drawLine(top_start_y-radius,nodeHeightSize,top_end_x + +radius,nodeHeightSize,mPaint)
            }
            BOTTOM_START -> {
                //0点为左下角
                val bottom_start_x = mStartPadding + 0f
                val bottom_start_y = mStartPadding + 0f
                val bottom_end_x = viewHeight - nodeHeightSize
                val bottom_end_y = viewWidth - mEndPadding
                canvas?.drawLine(bottom_start_x, viewHeight.toFloat(), bottom_start_y, bottom_end_x+radius, mPaint)
                canvas?.drawArc(
                    RectF(bottom_start_y, bottom_end_x, bottom_start_y + radius * 2 ,bottom_end_x+radius*2), 180f, 90f, false,  mPaint_Arc
                )
                canvas?.drawLine(bottom_start_y+radius,bottom_end_x,bottom_end_y - +radius,bottom_end_x,mPaint)
            }
            BOTTOM_CENTER -> {
                canvas?.drawLine(
                    (width / 2).toFloat() + mStartPadding,
                    viewHeight.toFloat(),
                    width / 2 - mEndPadding,
                    0f,
                    mPaint
                )
            }
            BOTTOM_END -> {
                val bottom_end_x = mStartPadding + 0f
                val bottom_start_y = viewWidth - mEndPadding
                val bottom_end_y = viewWidth - mEndPadding
                val bottom_start_x = viewHeight - nodeHeightSize
                // Draws the vertical run at viewWidth - mEndPadding from the bottom edge up to
                // radius below the horizontal run, then a quarter arc from 0° to 270°, then the
                // run to mStartPadding + radius.
                canvas?.drawLine(bottom_start_y, viewHeight.toFloat(), bottom_end_y, bottom_start_x+radius, mPaint)
                canvas?.drawArc(
                    RectF(bottom_end_y - radius * 2, bottom_start_x,bottom_end_y, bottom_start_x+radius*2), 0f, -90f, false,  mPaint_Arc
                )
                canvas?.drawLine(bottom_end_y-radius,bottom_start_x,bottom_end_x + +radius,bottom_start_x,mPaint)
            }
        }
    }
}
