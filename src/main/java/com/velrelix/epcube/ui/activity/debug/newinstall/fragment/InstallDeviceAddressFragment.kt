/*
 * Drives the address step of an install flow: the user picks a country, a province or state and a
 * time zone in ListSelectActivity, types a postal code, and Next sends them for checking. The view
 * model sends address data through deviceBeanFlow. Country and province are preselected from the
 * stored comma-separated addressId, or else from the device's locale lookup. When
 * checkMailCodeFlow emits, the address is written into a copy of installStepBean and the listener
 * moves on. The country and province fields hold the selected values while the text views show
 * their labels. Every change is saved through MMKVUtil under installKey, and text watchers keep
 * the Next button's state in step with the four fields.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.base.BaseFragment
import com.brilevik.base.ext.setDrawable
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.FragmentInstallDeviceAddressBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.LocationUtils
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.config.ListSelectActivity
import com.velrelix.epcube.ui.activity.config.ViewEvent
import com.velrelix.epcube.ui.activity.debug.newinstall.OnInstallListener
import com.velrelix.epcube.ui.activity.debug.newinstall.viewmodel.InstallBindDeviceViewModel
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.utils.ble.installKey
import com.velrelix.epcube.utils.ble.installStepBean
import com.velrelix.epcube.utils.local.getLocal
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * 安装流程：设备地址设置
 */
class InstallDeviceAddressFragment(listener: OnInstallListener? = null) :
    BaseFragment<FragmentInstallDeviceAddressBinding>(),
    View.OnClickListener{
    /** A fragment that the system restores is built without arguments; its listener is then the host activity. */
    val listener by lazy { listener ?: requireActivity() as OnInstallListener }

    /**
     * Built on first use, because requireContext() only works once the fragment is attached. The
     * view model's ShowDialog and DismissDialog events show and hide it.
     */
    private val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(requireContext())
            .setMessage(R.string.loading)
            .create()
    }

    /**
     * Scoped to this fragment. It supplies the address data flow, the postal-code check flow and
     * the UI events observed in initObserver.
     */
    private val mViewModel: InstallBindDeviceViewModel by viewModels()

    /**
     * Selected country value (not its label). Empty means nothing is chosen, and the province
     * picker and Next both refuse to go on in that case.
     */
    private var country = ""
    /**
     * Selected province value. Empty blocks the time-zone picker and Next.
     */
    private var province = ""
    /**
     * Postal code taken from the input when Next is pressed. The checkMailCodeFlow collector later
     * saves it as mailCode.
     */
    private var post = ""

    /**
     * Observers and click listeners are set up before the fields are filled. The setText calls
     * below therefore already trigger checkNextEnable.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initObserver()
        nextObserver()
        setOnClickListener(
            this,
            mBindingView.tvTitle,
            mBindingView.btnNext,
            mBindingView.llSelectTimeZone,
            mBindingView.tvSelectCountry,
            mBindingView.tvSelectProvince
        )
        mBindingView.etPostCode.setText(installStepBean.mailCode)
        mBindingView.tvSelectTimeZone.setText(installStepBean.timeZoneKey)
    }

    /**
     * Null until initData first runs. onResume compares it with the current setting to spot a
     * change made outside the app.
     */
    private var gpsOpen: Boolean? = null
    private fun initData() {
        // The title's drawable at index 3 shows whether location is enabled.
        gpsOpen = LocationUtils.isAppGpsSettings(requireContext())
        setDrawable(
            mBindingView.tvTitle, 3, if (gpsOpen == true) R.drawable.ic_location_open else
                R.drawable.ic_location_close
        )
        // Asks the view model for this device's address data, using the country code and name that
        // getLocal returns for the English locale. If getLocal gives null, nothing is requested.
        lifecycleScope.launch {
            val bean = requireContext().getLocal(locale = Locale.ENGLISH)
            if (bean != null) {
                mViewModel.deviceBindAddressInfo(
                    installStepBean.deviceId,
                    bean.countryCode ?: "",
                    bean.countryName ?: ""
                )
            }
        }
    }

    /**
     * Resets the page to the stored mail code and time-zone key, then reloads the address data.
     * The country and province labels are filled again when deviceBeanFlow emits.
     */
    override fun onRefreshUi() {
        super.onRefreshUi()
        LogUtil.d("onRefreshUi--address")
        mBindingView.tvSelectCountry.setText("")
        mBindingView.tvSelectProvince.setText("")
        mBindingView.etPostCode.setText(installStepBean.mailCode)
        mBindingView.tvSelectTimeZone.setText(installStepBean.timeZoneKey)
        initData()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume gpsOpen is still null, so it never equals the Boolean and initData
        // always runs. Later it runs again only when the location setting has changed.
        if (gpsOpen != LocationUtils.isAppGpsSettings(requireContext())) {
            LogUtil.d("onResume refresh local--permission:$gpsOpen")
            initData()
        }
    }

    private fun initObserver() {
        // Maps each view-model UI event to the wait dialog or a toast.
        mViewModel.viewEvent.observeEvent(this) { viewEvent ->
            when (viewEvent) {
                is ViewEvent.ShowDialog -> {
                    waitDialog.show()
                }

                is ViewEvent.DismissDialog -> {
                    waitDialog.dismiss()
                }

                is ViewEvent.ShowToast -> {
                    toast(viewEvent.message)
                }
                is ViewEvent.ShowToastServiceMessage -> toast(viewEvent.message)
            }
        }
        // Each non-null device bean is saved into the install bean. The address labels are then
        // restored from addressId.
        lifecycleScope.launch {
            mViewModel.deviceBeanFlow.collect{
                // A null emission returns from this collect block, so nothing is saved or shown
                // for it.
                val installStepBeanTmp =
                    installStepBean.copy(deviceBean = it ?: return@collect)

                MMKVUtil.encode(installKey, installStepBeanTmp)
                // addressId has the form "country,province". For example, "".split(",") gives
                // [""], so index0 is empty and the locale fallback runs. "7,12" gives ["7","12"],
                // so both country and province are looked up.
                val list = installStepBeanTmp.addressId.split(",")
                val index0 = list.getOrNull(0)
                if (!index0.isNullOrEmpty()) {
                    LogUtil.d("setLocalText--addressId:${installStepBeanTmp.addressId}")
                    // The country is matched by value against the top-level list, and the province
                    // is then looked up among that country's children. If nothing matches, the
                    // label becomes null and the value empty.
                    val indexCountry = installStepBeanTmp.deviceBean.list?.firstOrNull { it.value == list[0] }
                    mBindingView.tvSelectCountry.text = indexCountry?.label
                    country = indexCountry?.value?:""
                    // A stored id with no comma sets only the country and leaves the province as
                    // it was.
                    if(list.size>1) {
                        val provinceTmp = indexCountry?.children?.firstOrNull { it.value == list[1] }
                        mBindingView.tvSelectProvince.text = provinceTmp?.label
                        province = provinceTmp?.value?:""
                    }
                } else {
                    // With no stored address, the device location is used instead.
                    setLocalText()
                }
            }
        }
        // Runs after Next passes its local checks and the view model emits a postal-code result.
        lifecycleScope.launch {
            mViewModel.checkMailCodeFlow.collect {
                // The address name joins the displayed labels, giving
                // "CountryLabel/ProvinceLabel".
                val city = mBindingView.tvSelectCountry.text.toString()+"/"+mBindingView.tvSelectProvince.text.toString()
                LogUtil.d("addressName--$city")
                // The same "country,province" format is written back, so initObserver can parse it
                // the next time the page loads.
                val installStepBeanTmp =
                    installStepBean.copy(addressId = "$country,$province", addressName = city, mailCode = post)
                MMKVUtil.encode(installKey, installStepBeanTmp)
                // Moves on only after the updated bean has been stored.
                listener.onInstallNext()
            }
        }
    }

    /**
     * Preselects country and province from the device's location. Country is matched by code and
     * province by label.
     */
    private fun setLocalText(){
        lifecycleScope.launch {
            val bean = context?.getLocal(locale = Locale.ENGLISH)
            if (bean != null) {
                LogUtil.d("setLocalText--countryName:${bean.countryName},province:${bean.province},countryCode:${bean.countryCode}")
                // This reads installStepBean.deviceBean, not the local copy used in the
                // deviceBeanFlow collector.
                val indexCountry =
                    installStepBean.deviceBean.list?.firstOrNull { it.code== bean.countryCode  }
                if(indexCountry!=null) {
                    mBindingView.tvSelectCountry.text = indexCountry.label
                    country = indexCountry.value?:""
                    // Province labels are compared in upper case with Locale.ROOT, so "Ontario"
                    // and "ONTARIO" match. If no province matches, the province stays unset.
                    val provinceTmp = indexCountry.children?.firstOrNull {
                        it.label?.uppercase(Locale.ROOT) == bean.province.uppercase(Locale.ROOT)
                    }
                    if(provinceTmp!=null) {
                        mBindingView.tvSelectProvince.text = provinceTmp.label
                        province = provinceTmp.value?:""
                    }
                }
            }
        }
    }
    /**
     * Each picker requires the step before it: a country for the province picker, and a province
     * for the time-zone picker. Next then checks every value.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_title -> {
                // When location is off, a dialog offers to open its settings, and onResume picks
                // up the change afterwards. When location is on, tapping the title does nothing.
                if (!LocationUtils.isAppGpsSettings(requireContext())) {
                    CommonDialog.Builder(requireContext())
                        .setTitle(getString(R.string.warning_tips))
                        .setConfirm(R.string.ok)
                        .setMessage(R.string.unenable_gps)
                        .setListener { dialog: BaseDialog? ->
                            LocationUtils.openGpsSettings()
                        }
                        .create().show()
                    return
                }
            }

            R.id.tv_select_country -> {
                val intent = Intent(context, ListSelectActivity::class.java)
                intent.putExtra("COMMAND_TITLE", getString(R.string.please_select_country))
                // REQUEST_TYPE 0, 1 and 2 choose the country, province or time-zone list. The
                // result handler switches on the same numbers.
                intent.putExtra("REQUEST_TYPE", 0)
                intent.putExtra("REQUEST_DEVICE_DATA", installStepBean.deviceBean)
                toHomePage.launch(intent)
                activity?.overridePendingTransition(com.brilevik.base.R.anim.window_bottom_in,
                    com.brilevik.base.R.anim.fade_out
                )
            }
            R.id.tv_select_province -> {
                // Without a country value the province list cannot be filtered, so the picker is
                // not opened.
                if (country.isEmpty()) {
                    toast(getString(R.string.select_country))
                    return
                }
                val intent = Intent(context, ListSelectActivity::class.java)
                intent.putExtra("COMMAND_TITLE", getString(R.string.text_state))
                intent.putExtra("REQUEST_TYPE", 1)
                intent.putExtra("REQUEST_DEVICE_DATA", installStepBean.deviceBean)
                // The time-zone list receives only the country id, not the province.
                intent.putExtra("REQUEST_COUNTRY_ID", country)
                toHomePage.launch(intent)
                activity?.overridePendingTransition(com.brilevik.base.R.anim.window_bottom_in,
                    com.brilevik.base.R.anim.fade_out
                )
            }
            R.id.ll_select_time_zone -> {
                // The time zone can only be picked after a province is chosen, even though only
                // the country is sent.
                if (province.isEmpty()) {
                    toast(getString(R.string.select_state))
                    return
                }
                val intent = Intent(context, ListSelectActivity::class.java)
                intent.putExtra("COMMAND_TITLE", getString(R.string.title_time_zone))
                intent.putExtra("REQUEST_TYPE", 2)
                intent.putExtra("REQUEST_DEVICE_DATA", installStepBean.deviceBean)
                intent.putExtra("REQUEST_COUNTRY_ID", country)
                toHomePage.launch(intent)
                activity?.overridePendingTransition(com.brilevik.base.R.anim.window_bottom_in,
                    com.brilevik.base.R.anim.fade_out
                )
            }
            R.id.btn_next -> {
                // Read before the checks, so post always holds the latest input even when a check
                // fails.
                post = mBindingView.etPostCode.text.toString()
                if (country.isEmpty()) {
                    toast(getString(R.string.select_country))
                    return
                }
                if (province.isEmpty()) {
                    toast(getString(R.string.select_state))
                    return
                }
                // The stored time-zone value is checked, not the label. The label can be showing
                // while the value is empty, because a country or province change clears only the
                // value.
                if (installStepBean.timeZoneValue.isEmpty()) {
                    toast(getString(R.string.timezone_empty))
                    return
                }
                if (post.isEmpty()) {
                    toast(getString(R.string.zip_code_empty))
                    return
                }
                // Passes the same "country,province" id that checkMailCodeFlow later saves.
                mViewModel.checkMailCode("$country,$province", post)
            }
        }
    }
    /**
     * 下个页面选择的
     */
    private val toHomePage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The label comes back under RESPONSE_KEY and the value under RESPONSE_VALUE.
                // Labels go to the text views and values go to the fields or the bean.
                val type = result.data?.getStringExtra("RESPONSE_KEY")
                val value = result.data?.getStringExtra("RESPONSE_VALUE")
                result.data?.let {
                    // If the result intent has no REQUEST_TYPE, the default of 1 treats the result
                    // as a province pick.
                    when (it.getIntExtra("REQUEST_TYPE", 1)) {
                        0 -> {
                            val old = mBindingView.tvSelectCountry.text.toString()
                            country = value ?: ""
                            mBindingView.tvSelectCountry.text = type
                            // Dependent fields are wiped only when the label really changed and a
                            // previous label existed. The first pick leaves them as they are. The
                            // stored time-zone value, which Next checks, goes with its label.
                            if (old != type && old.isNotEmpty()) {
                                var installStepBeanTmp = installStepBean
                                installStepBeanTmp = installStepBeanTmp.copy(timeZoneValue = "")
                                MMKVUtil.encode(installKey, installStepBeanTmp)
                                province = ""
                                mBindingView.tvSelectProvince.text = ""
                                mBindingView.tvSelectTimeZone.text = ""
                                mBindingView.etPostCode.setText("")
                            }
                        }

                        1 -> {
                            // Changing an existing province clears the stored time-zone value, the
                            // time-zone label and the postal code. The country stays.
                            val old = mBindingView.tvSelectProvince.text.toString()
                            province = value ?: ""
                            mBindingView.tvSelectProvince.text = type
                            if (old != type && old.isNotEmpty()) {
                                var installStepBeanTmp = installStepBean
                                installStepBeanTmp = installStepBeanTmp.copy(
                                    timeZoneValue = "")
                                MMKVUtil.encode(installKey, installStepBeanTmp)
                                mBindingView.tvSelectTimeZone.text = ""
                                mBindingView.etPostCode.setText("")
                            }
                        }

                        // The time-zone key and value are always saved. The postal code is cleared
                        // only when an earlier, different label is replaced.
                        2 -> {
                            val old = mBindingView.tvSelectTimeZone.text.toString()
                            mBindingView.tvSelectTimeZone.text = type
                            val installStepBeanTmp = installStepBean.copy(

                                timeZoneKey = type?:"", timeZoneValue = value?:"")
                            MMKVUtil.encode(installKey, installStepBeanTmp)
                            if (old != type && old.isNotEmpty()) {
                                mBindingView.etPostCode.setText("")
                            }
                        }
                    }
                }
            }
            // Runs for every result, including a cancel, so the closing animation always plays.
            activity?.overridePendingTransition(
                0,
                com.brilevik.base.R.anim.window_bottom_out
            )
        }

    /**
     * Each of the four fields rechecks the Next button after any text change, including changes
     * made by code.
     */
    private fun nextObserver() {
        mBindingView.tvSelectCountry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkNextEnable()
            }
        })
        mBindingView.tvSelectProvince.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkNextEnable()
            }
        })
        mBindingView.tvSelectTimeZone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkNextEnable()
            }
        })
        mBindingView.etPostCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkNextEnable()
            }
        })
    }

    /**
     * Sets the enabled state, background and text colour of Next together, so they never disagree.
     */
    private fun checkNextEnable() {
        // Enabled only when all four texts are non-empty. The click handler still checks the
        // stored values, because a label can show while its value is empty.
        val isEnable = !(mBindingView.tvSelectCountry.text.isNullOrEmpty()
                || mBindingView.tvSelectProvince.text.isNullOrEmpty()
                || mBindingView.tvSelectTimeZone.text.isNullOrEmpty()
                || mBindingView.etPostCode.text.isNullOrEmpty())
        mBindingView.btnNext.isEnabled = isEnable
        mBindingView.btnNext.setBackgroundResource(if (isEnable)
            R.drawable.iv_button_bg else R.drawable.iv_button_cancel_bg)
        mBindingView.btnNext.setTextColor(
            ContextCompat.getColor(
                requireContext(), if (isEnable)
                    R.color.color_8cdfa5 else R.color.color_747474
            )
        )
    }

}
