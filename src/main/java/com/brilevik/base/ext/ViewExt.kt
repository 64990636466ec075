/*
 * Collects view helpers for click wiring, dp conversion, password visibility, numeric input
 * filtering, compound drawables and tinting. Most have a @JvmName twin so that Java can call them
 * as plain static functions.
 */
package com.brilevik.base.ext

import android.app.Activity
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Activity.setOnClickListener(listener: View.OnClickListener, vararg ids: Int) {
    ids.forEach { findViewById<View>(it)?.setOnClickListener(listener) }
}

@JvmName("setOnClickListenerOf")
fun setOnClickListener(activity: Activity, listener: View.OnClickListener, vararg ids: Int) =
    activity.setOnClickListener(listener, *ids)

fun Fragment.setOnClickListener(listener: View.OnClickListener, vararg views: View) {
    views.forEach { it.setOnClickListener(listener) }
}

/**
 * Rounds to the nearest pixel by adding 0.5 before truncating: 10 at density 2.75 gives 27.5 + 0.5
 * = 28.
 */
fun Int.getDp(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("getDpOf")
fun getDp(value: Int): Int = value.getDp()

/**
 * Float form without rounding, so 10 at density 2.75 stays 27.5.
 */
val Int.getDp: Float get() = this * Resources.getSystem().displayMetrics.density

val Int.dp: Int
    @JvmName("dpOf") get() = getDp()

fun EditText.showPassword() {
    transformationMethod = HideReturnsTransformationMethod.getInstance()
    setSelection(text.length)
}

@JvmName("showPasswordOf")
fun showPassword(editText: EditText) = editText.showPassword()

fun EditText.hidePassword() {
    transformationMethod = PasswordTransformationMethod.getInstance()
    setSelection(text.length)
}

@JvmName("hidePasswordOf")
fun hidePassword(editText: EditText) = editText.hidePassword()

/** Accepts only numbers (optionally negative) with at most [decimalDigits] decimals. */
fun EditText.filterNumber(decimalDigits: Int) {
    // With 2 decimals the pattern accepts "-", "12." and "-3.45" but not "3.456". An empty field
    // also matches, so clearing the field is allowed.
    val regex = Regex(if (decimalDigits > 0) "-?\\d*(\\.\\d{0,$decimalDigits})?" else "-?\\d*")
    // The filter is added after any existing ones. It tests the text as it would read after the
    // edit, then returns "" to reject the edit or null to keep it.
    filters = filters + InputFilter { source, start, end, dest, dstart, dend ->
        if (dest.replaceRange(dstart, dend, source.subSequence(start, end)).matches(regex)) null else ""
    }
}

/** [direction]: 0 top, 1 left, 2 bottom, 3 right; the other compound drawables are cleared. */
fun TextView.setDrawable(direction: Int, @DrawableRes res: Int) {
    val drawables = arrayOfNulls<Drawable>(4)
    // Reorders into the left, top, right, bottom slots that the setter takes, so direction 2
    // (bottom) lands in slot 3. A direction outside 0..3 throws.
    drawables[intArrayOf(1, 0, 3, 2)[direction]] = ContextCompat.getDrawable(context, res)
    setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3])
}

/**
 * Here start always means left (1) and end means right (3), whatever the layout direction.
 */
fun TextView.setDrawable(isStart: Boolean, @DrawableRes res: Int) = setDrawable(if (isStart) 1 else 3, res)

@JvmName("setDrawableOf")
fun setDrawable(textView: TextView, direction: Int, @DrawableRes res: Int) = textView.setDrawable(direction, res)

/** Tints the image of an ImageView, the background of any other view. */
fun View.setTintColor(@ColorRes res: Int) {
    val tint = ColorStateList.valueOf(ContextCompat.getColor(context, res))
    if (this is ImageView) imageTintList = tint else backgroundTintList = tint
}
