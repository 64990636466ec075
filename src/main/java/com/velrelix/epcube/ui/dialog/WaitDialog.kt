/*
 * Builds a dimmed waiting dialog that back can cancel but an outside touch cannot, with optional
 * message text set through the builder.
 */
package com.velrelix.epcube.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.brilevik.base.base.BaseDialog
import com.velrelix.epcube.R

class WaitDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        /**
         * The view is looked up on first use, after init has set the layout. If it is null,
         * setMessage changes nothing.
         */
        private val messageView: TextView? by lazy {
            findViewById(R.id.tv_wait_message)
        }

        init {
            setContentView(R.layout.dialog_wait)
            setAnimStyle(android.R.style.Animation_Toast)
            setBackgroundDimEnabled(true)
            setCancelable(true)
            setCanceledOnTouchOutside(false)
        }

        fun setMessage(@StringRes id: Int): Builder {
            // If getString yields null, the message is hidden.
            return setMessage(getString(id))
        }

        fun setMessage(text: CharSequence?): Builder {
            messageView?.text = text
            // Only null hides the view. An empty string keeps it visible.
            messageView?.visibility = if (text == null) View.GONE else View.VISIBLE
            return this
        }
    }
}
