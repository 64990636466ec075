/*
 * Block-puzzle check. load fetches a puzzle, keeps its token and secretKey, and shows the dialog.
 * A drag calls check with the x offset, which sends the encrypted point with the token. On success
 * the dialog closes and the listener gets encrypt("token---point"); on failure a new puzzle is
 * loaded. Both requests run in the context's lifecycleScope, and check always uses the token and
 * key of the last loaded puzzle.
 */
package com.velrelix.epcube.ui.view.ajcaptcha

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.Gravity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.action.AnimAction
import com.brilevik.base.base.BaseDialog
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.DialogBlockPuzzleBinding
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.view.ajcaptcha.model.CaptchaCheckOt
import com.velrelix.epcube.ui.view.ajcaptcha.model.CaptchaGetOt
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Block-puzzle check run before login, registration and password reset; hands the verification string to its listener. */
class BlockPuzzleDialog {

    interface OnResultsListener {
        fun onResultsClick(captchaVerification: String)
    }

    open class Builder<B : Builder<B>>(context: Context) : BaseDialog.Builder<B>(context) {
        private val binding: DialogBlockPuzzleBinding
        /**
         * The context must be a LifecycleOwner, such as an activity; any other context throws
         * here.
         */
        private val owner = context as LifecycleOwner
        private var listener: OnResultsListener? = null
        private var token: String? = null
        private var secretKey: String? = null

        init {
            setContentView(R.layout.dialog_block_puzzle)
            binding = DialogBlockPuzzleBinding.bind(getContentView()!!)
            setAnimStyle(AnimAction.ANIM_IOS)
            setGravity(Gravity.CENTER)
            setCanceledOnTouchOutside(false)
            setOnClickListener(binding.ivClose)
            binding.dragView.setOnDragListener { check(it) }
            binding.dragView.setOnRefreshListener { load(null) }
        }

        fun setOnResultsListener(listener: OnResultsListener): B {
            this.listener = listener
            // The cast returns the subclass type, so chained builder calls keep it.
            @Suppress("UNCHECKED_CAST")
            return this as B
        }

        /** Fetches a puzzle while [waitDialog] shows, then shows this dialog. */
        fun showDialog(waitDialog: BaseDialog) = load(waitDialog)

        /**
         * Only the first load gets a wait dialog. Refreshes and reloads pass null and show only
         * the rlPb spinner, and show() is skipped while the dialog is already showing.
         */
        private fun load(waitDialog: BaseDialog?) {
            owner.lifecycleScope.launch {
                waitDialog?.show()
                binding.rlPb.visibility = View.VISIBLE
                val reply = runCatching { Api.api().getAsync(CaptchaGetOt()) }
                waitDialog?.dismiss()
                binding.rlPb.visibility = View.GONE
                val data = reply.getOrNull()?.takeIf { it.isSuccess() }?.data
                // A failed request, a failed reply or a missing image shows the reply's message or
                // the network error. On the first load the dialog then never shows.
                if (data?.originalImageBase64 == null || data.jigsawImageBase64 == null) {
                    ToastUtils.show(reply.getOrNull()?.message ?: getString(R.string.network_error))
                    return@launch
                }
                token = data.token
                secretKey = data.secretKey
                binding.dragView.setUp(decodeImage(data.originalImageBase64), decodeImage(data.jigsawImageBase64))
                if (getDialog()?.isShowing != true) show()
            }
        }

        private fun check(x: Int) {
            owner.lifecycleScope.launch {
                // y is fixed at 5.0, and the linked map keeps x first; x 120 gives
                // {"x":120.0,"y":5.0}.
                val point = Gson().toJson(linkedMapOf("x" to x.toDouble(), "y" to 5.0))
                val reply = runCatching {
                    Api.api().checkAsync(CaptchaCheckOt(encrypt(point), token))
                }.getOrNull()
                // A successful reply without a result counts as passed; only an explicit false
                // fails.
                val success = reply != null && reply.isSuccess() && reply.data?.result != false
                binding.dragView.showResult(success)
                // The pause lets the result show before the dialog closes or reloads.
                delay(800)
                if (success) {
                    dismiss()
                    listener?.onResultsClick(encrypt("$token---$point"))
                } else {
                    load(null)
                }
            }
        }

        private fun encrypt(text: String): String {
            val key = secretKey
            // Without a key, the text is returned as it is.
            if (key.isNullOrEmpty()) return text
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            // The key's bytes must have a valid AES key length (16, 24 or 32).
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"))
            return Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
        }

        private fun decodeImage(base64: String) =
            Base64.decode(base64, Base64.DEFAULT).let { BitmapFactory.decodeByteArray(it, 0, it.size) }

        override fun onClick(view: View) {
            if (view.id == R.id.iv_close) dismiss()
        }
    }
}
