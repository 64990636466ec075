/*
 * Displays the account-cancellation notice opened from the agreement link on the log-off screen;
 * its only action is the back icon, which closes it.
 */
package com.velrelix.epcube.ui.activity.user

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.ext.setOnClickListener
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityLogOffNotifyBinding

class LogOffNotifyActivity : BaseActivity<ActivityLogOffNotifyBinding>(), View.OnClickListener {
    override fun initView(savedInstanceState: Bundle?) {
        getMBindingView().include.tvCenter.text = getString(R.string.log_off_check_title)
        setOnClickListener(
            this, R.id.iv_left
        )
        // Lets the notice TextView scroll its own long text without a surrounding ScrollView.
        getMBindingView().tvCurrentVersion.movementMethod = ScrollingMovementMethod.getInstance()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left -> {
                finish()
            }
        }
    }
}
