/*
 * Formats numbers as fixed-decimal or two-digit strings. It also wraps text in a SpannableString
 * that carries one color, size or click span over an index range.
 */
package com.brilevik.base.ext

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.annotation.ColorInt
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs

/** Fixed [scale] decimals, half up; null gives 0. */
fun Number?.toNumberString(scale: Int): String =
    BigDecimal((this ?: 0).toString()).setScale(scale, RoundingMode.HALF_UP).toPlainString()

/**
 * The sign is dropped first, so -3.456 with scale 2 gives "3.46" and null with scale 2 gives
 * "0.00".
 */
fun Double?.toPositiveNumberString(scale: Int): String = abs(this ?: 0.0).toNumberString(scale)

/** Two digits at least: 5 gives "05". */
fun Int.toDoubleString(): String = toString().padStart(2, '0')

/**
 * The three span helpers share this; it returns a new SpannableString and leaves the receiver
 * unchanged.
 */
private fun CharSequence.span(range: IntRange, what: Any): SpannableString =
    SpannableString(this).apply { setSpan(what, range.first, range.last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

/** The span covers [range].first until [range].last (exclusive). */
fun CharSequence.toColorSpan(range: IntRange, @ColorInt color: Int) = span(range, ForegroundColorSpan(color))

fun CharSequence.toSizeSpan(range: IntRange, proportion: Float) = span(range, RelativeSizeSpan(proportion))

/**
 * The click span paints its text in [color] and underlines it only when [underline] is true,
 * replacing the default link look.
 */
fun CharSequence.toClickSpan(range: IntRange, @ColorInt color: Int, underline: Boolean, onClick: () -> Unit) =
    span(range, object : ClickableSpan() {
        override fun onClick(widget: View) = onClick.invoke()

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = underline
        }
    })
