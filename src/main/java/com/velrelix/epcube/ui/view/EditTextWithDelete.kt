/*
 * Edit text with a clear icon in its end drawable slot, shown only while it has focus and
 * non-empty text. updateIcon runs on every text change, every focus change and once at creation,
 * and keeps the other three drawables as they are. Releasing a touch over the icon clears the
 * text.
 */
package com.velrelix.epcube.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.velrelix.epcube.R

/** Edit text that shows a clear icon at its end while it has focus and text. */
class EditTextWithDelete @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Bounds are set once because setCompoundDrawablesRelative draws with the drawable's own
     * bounds. A missing resource gives null, and then no icon appears.
     */
    private val deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = updateIcon()
            override fun afterTextChanged(s: Editable?) {}
        })
        setOnFocusChangeListener { _, _ -> updateIcon() }
        updateIcon()
    }

    private fun updateIcon() {
        val show = hasFocus() && !text.isNullOrEmpty()
        val d = compoundDrawablesRelative
        // Only the end slot changes; start, top and bottom stay as they are.
        setCompoundDrawablesRelative(d[0], d[1], if (show) deleteIcon else null, d[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        // Only ACTION_UP on the end side counts. In LTR, with width 600, paddingEnd 20 and a 48 px
        // icon, any x of 532 or more clears the text. In RTL the end is on the left, so x must be
        // at most 68.
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            (if (layoutDirection == View.LAYOUT_DIRECTION_RTL) event.x <= paddingEnd + icon.bounds.width()
            else event.x >= width - paddingEnd - icon.bounds.width())
        ) {
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
