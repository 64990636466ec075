/*
 * Collects a device's address, meaning country, province, time zone, post code and a contact
 * email, before the add-device request held in AddDeviceViewModel is submitted. The scanned
 * request and the device option tree come from the launching intent. Country and province are
 * pre-filled either from comma-joined ids already in the request or from the current location.
 * Each picker opens ListSelectActivity, and one result launcher, keyed by COMMAND_TYPE, writes the
 * chosen label and value back. Confirm copies the picks into requestBean and calls submitDevice,
 * and a fully successful bind closes this screen and the add-device screen behind it.
 */
package com.velrelix.epcube.ui.activity.config

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.helper.ActivityStackManager
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.DeviceBean
import com.velrelix.epcube.data.requestbean.AddDeviceBean
import com.velrelix.epcube.databinding.ActivityAddDeviceAddressBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.utils.ble.userTypeIsNormal
import com.velrelix.epcube.utils.local.getLocal
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *    desc   : 添加设备地址
 */
class AddDeviceAddressActivity : BaseActivity<ActivityAddDeviceAddressBinding>(), View.OnClickListener {
    /**
     * Intent keys shared with ListSelectActivity. COMMAND_TYPE carries 0 for country, 1 for
     * province and 2 for time zone, both in the outgoing request and in the returned result.
     */
    companion object {
        const val COMMAND_TYPE = "REQUEST_TYPE"
        const val COMMAND_SCAN_DATA = "COMMAND_SCAN_DATA"
        const val REQUEST_DEVICE_DATA = "REQUEST_DEVICE_DATA"
        const val REQUEST_COUNTRY_ID = "REQUEST_COUNTRY_ID"
        const val COMMAND_TITLE = "COMMAND_TITLE"
        const val RESPONSE_KEY = "RESPONSE_KEY"
        const val RESPONSE_VALUE = "RESPONSE_VALUE"
    }

    /**
     * Built on first use, so the dialog exists only once a ShowDialog or DismissDialog event
     * arrives.
     */
    private val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(this).setMessage(R.string.loading).create()
    }
    val mViewModel: AddDeviceViewModel by viewModels()
    /**
     * Hold the value ids of the selected country and province nodes, not their labels. An empty
     * string means nothing is picked, and it blocks confirm and the dependent pickers.
     */
    private var country = ""
    private var province = ""

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.tvCenter.text = resources.getString(R.string.device_address)
        // Both extras are required: if either is missing, the !! throws and the screen cannot
        // start.
        mViewModel.requestBean = intent.getParcelableExtra<AddDeviceBean>(COMMAND_SCAN_DATA)!!
        mViewModel.deviceBean = intent.getParcelableExtra<DeviceBean>(REQUEST_DEVICE_DATA)!!
        setOnClickListener(
            this,
            R.id.iv_left,
            R.id.btn_confirm,
            R.id.ll_select_time_zone,
            R.id.tv_select_country,
            R.id.tv_select_province
        )
        // Runs only after requestBean and deviceBean are set above, because initData reads both of
        // them.
        initData()
        initNet()
        //日本屏蔽 邮编和时区
        if (BaseApplication.isJP()) {
            // With these hidden, Japan has no time zone picker, so confirm supplies the time zone
            // itself.
            mBindingView.etPostCode.visibility = View.GONE
            mBindingView.underlinePost.visibility = View.GONE
            mBindingView.llSelectTimeZone.visibility = View.GONE
        }
    }

    private fun initNet() {
        // Maps view-model events onto the wait dialog and toasts.
        mViewModel.viewEvent.observeEvent(this) { event ->
            when (event) {
                ViewEvent.DismissDialog -> waitDialog.dismiss()
                ViewEvent.ShowDialog -> waitDialog.show()
                is ViewEvent.ShowToast -> toast(event.message)
                is ViewEvent.ShowToastServiceMessage -> toast(event.message)
            }
        }
        lifecycleScope.launch {
            // Collects only while the screen is resumed. Collection stops on pause and starts
            // again on the next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED){
                launch {
                    // Destructures only the first component of each emission. The success toast
                    // shows on every emission, but only a fully successful bind goes on to close
                    // the screens.
                    mViewModel.bindDeviceFlow.collect { (isAllSuccess) ->
                        toast(BaseApplication.context.getString(R.string.request_success))
                        if(!isAllSuccess) return@collect
                        // Waits one second before the screens are closed.
                        delay(1000)
                        // NA closes AddDeviceActivity, and every other region closes
                        // JPAddDeviceActivity, together with this screen.
                        if (BaseApplication.isNA()) {
                            ActivityStackManager.finishActivities(
                                AddDeviceActivity::class.java,
                                AddDeviceAddressActivity::class.java
                            )
                        } else {
                            ActivityStackManager.finishActivities(
                                JPAddDeviceActivity::class.java,
                                AddDeviceAddressActivity::class.java
                            )
                        }
                    }
                }
            }
        }
    }

    private fun initData() {
        //普通用户隐藏邮箱输入框
        mBindingView.llLinkEmail.visibility = if (!userTypeIsNormal() && !BaseApplication.isJP()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        mBindingView.etEmail.setText(mViewModel.requestBean.userEmail ?: "")
        lifecycleScope.launchWhenResumed {
            // An addressIds value of "12,34" splits into ["12","34"]. A null value becomes [""],
            // which has a zero-length first id and so falls through to the location branch. An
            // empty string behaves the same way.
            val addressIdArr = (mViewModel.requestBean.addressIds?.split(",") ?: listOf(""))
            if ((addressIdArr.getOrNull(0)?.length ?: 0) > 0) {
                //需要自己匹配到指定
                val findCountry = mViewModel.deviceBean.list?.firstOrNull {
                    it.value == addressIdArr[0]
                }
                mBindingView.tvSelectCountry.text = findCountry?.label
                country = findCountry?.value ?: ""
                // A single id such as "12" sets only the country and leaves province empty.
                if (addressIdArr.size > 1) {
                    val findProvince = findCountry?.children?.firstOrNull {
                        it.value == addressIdArr[1]
                    }
                    mBindingView.tvSelectProvince.text = (findProvince?.label)
                    province = findProvince?.value ?: ""
                }
            } else {
                // A null location result skips pre-filling entirely, so the user picks both
                // country and province by hand.
                getLocal(
                    this@AddDeviceAddressActivity,
                    locale = Locale.ENGLISH
                )?.run {
                    // Latitude and longitude are stored as strings on a copy of the request,
                    // whether or not a country then matches.
                    mViewModel.requestBean =
                        mViewModel.requestBean.copy(
                            lat = "$latitude",
                            lon = "$longitude",
                        )
                    //自动获取国家和省
                    val findCountry = mViewModel.deviceBean.list?.firstOrNull {
                        // Here the country is matched by its code, while the province below is
                        // matched by label, ignoring case.
                        it.code == countryCode
                    }
                    // With no matching country, neither field is set.
                    if (null != findCountry) {
                        mBindingView.tvSelectCountry.text = (findCountry.label)
                        this@AddDeviceAddressActivity.country = findCountry.value ?: ""
                        val findProvince =
                            findCountry.children?.firstOrNull { it.label?.uppercase() == province.uppercase() }
                        if (null != findProvince) {
                            mBindingView.tvSelectProvince.text = findProvince.label
                            this@AddDeviceAddressActivity.province = findProvince.value ?: ""
                        }
                    }
                }
            }

        }
    }

    override fun hideSoftByEditViewIds(): IntArray {
        return intArrayOf(R.id.et_post_code, R.id.et_email)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_confirm -> {
                // Checked in order, country first and then province. Time zone, post code and
                // email are not validated here.
                if (country.isEmpty()) {
                    toast(getString(R.string.select_country))
                    return
                }
                if (province.isEmpty()) {
                    toast(getString(R.string.select_state))
                    return
                }
                val email = mBindingView.etEmail.text.toString()
                val postCode = mBindingView.etPostCode.text.toString()
                // Writes addressIds in the same "country,province" form, for example "12,34", that
                // initData parses on entry.
                mViewModel.requestBean =
                    mViewModel.requestBean.copy(
                        addressIds = "$country,$province",
                        mailCode = postCode,
                        userEmail = email
                    )
                // Applied after the copy above, so for Japan the time zone is always fixed,
                // whatever was stored before.
                if (BaseApplication.isJP()) {
                    mViewModel.requestBean =
                        mViewModel.requestBean.copy(timeZone = "Asia/Tokyo")
                }
                mViewModel.submitDevice()
            }
            R.id.iv_left -> {
                finish()
            }
            R.id.ll_select_time_zone -> {
                // The time zone picker requires a province, yet only the country id is passed on
                // to it.
                if (province.isEmpty()) {
                    toast(getString(R.string.select_state))
                    return
                }
                val intent = Intent(this, ListSelectActivity::class.java)
                intent.putExtra(COMMAND_TITLE, getString(R.string.title_time_zone))
                intent.putExtra(COMMAND_TYPE, 2)
                intent.putExtra(REQUEST_DEVICE_DATA, mViewModel.deviceBean)
                intent.putExtra(REQUEST_COUNTRY_ID, country)
                // The same launcher serves all three pickers. The returned COMMAND_TYPE tells the
                // callback which field to update.
                toHomePage.launch(intent)
            }
            R.id.tv_select_country -> {
                // Country needs no precondition. The picker receives the whole device option tree.
                val intent = Intent(this, ListSelectActivity::class.java)
                intent.putExtra(COMMAND_TITLE, getString(R.string.please_select_country))
                intent.putExtra(COMMAND_TYPE, 0)
                intent.putExtra(REQUEST_DEVICE_DATA, mViewModel.deviceBean)
                toHomePage.launch(intent)
            }
            R.id.tv_select_province -> {
                if (country.isEmpty()) {
                    toast(getString(R.string.select_country))
                    return
                }
                val intent = Intent(this, ListSelectActivity::class.java)
                intent.putExtra(COMMAND_TITLE, getString(R.string.text_state))
                intent.putExtra(COMMAND_TYPE, 1)
                intent.putExtra(REQUEST_DEVICE_DATA, mViewModel.deviceBean)
                intent.putExtra(REQUEST_COUNTRY_ID, country)
                toHomePage.launch(intent)
            }
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private val toHomePage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            //选择地址回调
            if (Activity.RESULT_OK == it.resultCode) {
                val data = it.data
                val key = data?.getStringExtra(RESPONSE_KEY)
                val value = data?.getStringExtra(RESPONSE_VALUE)
                // A null intent skips the update. A missing type defaults to 1, which is treated
                // as a province pick.
                data?.getIntExtra(COMMAND_TYPE, 1)?.run {
                    when (this) {
                        0 -> {
                            // Holds the old label so it can be compared with the newly returned
                            // label key.
                            val cur = mBindingView.tvSelectCountry.text
                            country = value ?: ""
                            mBindingView.tvSelectCountry.text = key
                            //国家变了，省清空
                            if (!cur.equals(key)) {
                                // Dependent fields, the stored time zone with its label, are
                                // cleared only when a different value replaces a non-empty one.
                                // A first pick or the same country again clears nothing.
                                if (cur.isNotEmpty()) {
                                    province = ""
                                    mBindingView.tvSelectProvince.text = ""
                                    mViewModel.requestBean = mViewModel.requestBean.copy(timeZone = "")
                                    mBindingView.tvSelectTimeZone.text = ""
                                    // The post code is cleared along with province and time zone.
                                    mBindingView.etPostCode.setText("")
                                }
                            }
                        }
                        1 -> {
                            val cur = mBindingView.tvSelectProvince.text
                            // A null value leaves province empty, which confirm then rejects.
                            province = value ?: ""
                            mBindingView.tvSelectProvince.text = key
                            //省变了，时区清掉
                            // The stored time zone goes with its label, so the same province
                            // again keeps both.
                            if (!cur.equals(key)) {
                                if (cur.isNotEmpty()) {
                                    mViewModel.requestBean = mViewModel.requestBean.copy(timeZone = "")
                                    mBindingView.tvSelectTimeZone.text = ""
                                    // The post code is cleared under the same condition.
                                    mBindingView.etPostCode.setText("")
                                }
                            }
                        }
                        2 -> {
                            // For example, changing the zone from one label to another clears the
                            // post code. A first pick, when cur is empty, keeps it.
                            val cur = mBindingView.tvSelectTimeZone.text
                            mBindingView.tvSelectTimeZone.text = key
                            // A null value is stored as an empty time zone.
                            mViewModel.requestBean = mViewModel.requestBean.copy(timeZone = value ?: "")
                            if (!cur.equals(key)) {
                                if (cur.isNotEmpty()) {
                                    mBindingView.etPostCode.setText("")
                                }
                            }
                        }
                    }
                }
            }
        }


}
