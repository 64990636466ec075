/*
 * Collects the settings for two expansion ports in an install or debug flow and sends them through
 * RessViewModel. Each port has a status, brand, model and rate; date and time, stop and operation
 * mode are also set. Text watchers and popup pickers write each user choice into `mViewModel.data`
 * as a fresh copy. Each change also re-runs `checkNextEnable`, which decides whether the submit
 * button works. A background HTTP call loads a dictionary that supplies brand labels. View events
 * from the view model show or hide the wait dialog, show toasts and, after a success, move the
 * host flow on through the listener.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.base.BaseFragment
import com.brilevik.base.ext.filterNumber
import com.brilevik.base.ext.getDp
import com.brilevik.base.ext.toNumberString
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.bean.QueryDataInfoBrandBean
import com.velrelix.epcube.bean.QueryDataInfoModelBean
import com.velrelix.epcube.databinding.FragmentRessNumberBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.http.HttpUtil
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.activity.debug.newinstall.OnInstallListener
import com.velrelix.epcube.ui.activity.debug.viewmodel.RessViewModel
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.ui.pop.ModeSelectPopup
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.github.gzuliyujiang.wheelpicker.DatimePicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.google.gson.Gson
import java.io.IOException
import java.util.Calendar
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * The constructor arguments go into fields or the arguments bundle rather than being kept
 * directly, so a restored instance still gets a usable `fromInstall` and listener. The class is
 * itself a TextWatcher whose only effect is to re-run the button check.
 */
class InstallRessFragment(
    listener: OnInstallListener? = null, fromInstall: Boolean? = true
) : BaseFragment<FragmentRessNumberBinding>(), TextWatcher {
    /**
     * Runs on every construction, so a fragment built with the default `true` stores `true`, while
     * an explicit `null` stores `null`.
     */
    init { arguments = bundleOf("fromInstall" to fromInstall) }
    /** A fragment that the system restores is built without arguments; its listener is then the host activity. */
    val listener by lazy { listener ?: requireActivity() as OnInstallListener }
    /** Read from the arguments, which a restore brings back. */
    private val fromInstall get() = arguments?.get("fromInstall") as Boolean?

    internal val mViewModel: RessViewModel by viewModels()

    /**
     * Lazy, so the picker's default date and time are fixed at the first picker opening and do not
     * move forward on later openings.
     */
    internal val calendar: Calendar by lazy { Calendar.getInstance() }

    /**
     * Filled on the main thread by `handle` once the dictionary request succeeds; it stays null if
     * the request fails, and the status pickers then keep their default brand labels.
     */
    var queryDataInfoBrandBean: QueryDataInfoBrandBean? = null

    var queryDataInfoModelPort1Bean: QueryDataInfoModelBean? = null
    var queryDataInfoModelPort2Bean: QueryDataInfoModelBean? = null

    /**
     * Built lazily because `requireContext()` needs the fragment to be attached; the view events
     * show and hide this one shared instance.
     */
    internal val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(requireContext()).setMessage(R.string.loading).create()
    }

    // what: 1 = brand dictionary, 2 = port 2 model, 3 = port 1 model
    private val handle = object : Handler() {
        // A no-argument Handler posts to the looper of the thread that creates the fragment, so
        // the view writes here run on that thread and not on the request thread.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                val jsonStr = msg.obj.toString()
                // A new Gson instance is made for each message; the parsed bean replaces any
                // earlier one, so the latest response wins.
                queryDataInfoBrandBean = Gson().fromJson(jsonStr, QueryDataInfoBrandBean::class.java)
                LogUtil.e("状态码=${queryDataInfoBrandBean?.status}")
            } else if (msg.what == 2) {
                val jsonStr = msg.obj.toString()
                queryDataInfoModelPort2Bean =
                    Gson().fromJson(jsonStr, QueryDataInfoModelBean::class.java)
                LogUtil.e("状态码=${queryDataInfoModelPort2Bean?.status}")
                // Assumes the parsed model response has at least one data entry with at least one
                // dictionary item; the first item's label becomes the PV model text.
                mBindingView.txvPvEvModel.text = queryDataInfoModelPort2Bean!!.data[0].dictDatas[0].dictLabel
            } else if (msg.what == 3) {
                val jsonStr = msg.obj.toString()
                queryDataInfoModelPort1Bean =
                    Gson().fromJson(jsonStr, QueryDataInfoModelBean::class.java)
                LogUtil.e("状态码=${queryDataInfoModelPort1Bean?.status}")
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Only an explicit `false` switches to submit mode; `null` keeps the install layout.
        if (fromInstall == false) {
            mBindingView.btnNext.text = getString(R.string.forget_submit)
            mBindingView.tvContentTitle.visibility = GONE
        }

        // Here `null` counts as false, so with null arguments the view model is not in install
        // mode even though the install layout stays.
        mViewModel.fromInstall = fromInstall == true

        // The shared extension with argument 2 is applied to both rate fields; the watchers below
        // later scale the entered value by 100.
        mBindingView.etPvEvRate.filterNumber(2)
        mBindingView.etGeEvRate.filterNumber(2)

        // Listeners and observers are wired before the first button check, so later text changes
        // keep the button state in step.
        initListener()
        initObserver()

        // Waits until the fragment is resumed before asking for the current values; `onRefreshUi`
        // asks again on each refresh.
        lifecycleScope.launchWhenResumed {
            mViewModel.getRessNumber()
        }
        // Asks the dictionary endpoint for two dictionary types in one POST; the JSON body is
        // built by hand as a fixed string.
        postQueryDataInfoBrand(
            Api.url + "dict/queryDataInfo",
            "{\n" + "    \"dictTypes\": [\n" + "        \"device_expand_port_1\",\n" + "        \"device_expand_port_2\"\n" + "    ]\n" + "}"
        )
        // Sets the starting button state: with the time field empty, the button starts disabled.
        checkNextEnable()
    }

    override fun onRefreshUi() {
        super.onRefreshUi()
        LogUtil.d("onRefreshUi--ress")
        // The toast only warns; the read below is still requested when no device is connected.
        if (BluetoothUtils.connectDevice == null) {
            toast(R.string.ble_disconnect)
        }
        mViewModel.getRessNumber()
    }

    @Throws(IOException::class)
    fun postQueryDataInfoBrand(url: String, json: String) {
        // `execute()` blocks, so the request runs on a plain new thread and passes its result back
        // through `handle` instead of touching views here.
        Thread {
            try {
                LogUtil.e("请求接口$url")
                LogUtil.e("请求参数$json")
                val requestBody =
                    RequestBody.create(HttpUtil.JSON, json)
                val request: Request = Request
                    .Builder()
                    .url(url)
                    .post(requestBody)
                    .addHeader(
                        Api.authorization, MMKVUtil.decodeString("token")
                    )
                    .addHeader(Api.currentLanguage, Api.localLanguage)
                    .addHeader("Content-Type", "application/json")
                    .build()
                // Uses the shared client from HttpUtil, so its timeouts and interceptors apply to
                // this call too.
                val response: Response = HttpUtil.client.newCall(request).execute()
                if (response.isSuccessful) {
                    LogUtil.e("请求成功")
                    // A successful response is assumed to have a body; its text is read once and
                    // posted with what = 1.
                    val body = response.body!!
                    val html = body.string()
                    LogUtil.e("请求返回$html")
                    val message = Message()
                    message.obj = html
                    message.what = 1
                    handle.sendMessage(message)
                } else {
                    LogUtil.e("请求失败")
                    // On a non-success status nothing is posted, so the brand bean keeps its
                    // previous value, which is null on first load.
                    response.close()
                }
            } catch (e: IOException) {
                // Network failures are caught inside the thread, so the caller gets no exception,
                // only a log of the stack trace.
                e.printStackTrace()
            }
        }.start()
    }

    private fun initObserver() {
        // The time text is set elsewhere through the view model, so this watcher is how a picked
        // time enables the button.
        mBindingView.tvSelectTime.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                checkNextEnable()
            }
        })
        mBindingView.etGeEvBrand.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                checkNextEnable()
                // Empty text is stored as -1; otherwise the text must parse as an Int, for example
                // "12" is stored as 12.
                mViewModel.data = mViewModel.data.copy(geBrand = if (s.isNullOrEmpty()) -1 else s.toString().toInt())
            }
        })
        mBindingView.etGeEvModel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                checkNextEnable()
                mViewModel.data = mViewModel.data.copy(geModel = if (s.isNullOrEmpty()) -1 else s.toString().toInt())
            }
        })
        mBindingView.etPvEvModel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                checkNextEnable()
                mViewModel.data = mViewModel.data.copy(pvModel = if (s.isNullOrEmpty()) -1 else s.toString().toInt())
            }
        })

        mBindingView.etPvEvBrand.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                checkNextEnable()
                mViewModel.data = mViewModel.data.copy(pvBrand = if (s.isNullOrEmpty()) -1 else s.toString().toInt())
            }

        })
        // Rates are kept as integers in hundredths. The text is parsed as a float, formatted with
        // two decimals by `toNumberString(2)`, parsed back, multiplied by 100 and rounded. For
        // example, if the formatted string is "12.35", geRate becomes 1235.
        mBindingView.etGeEvRate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                checkNextEnable()
                if (s.isNullOrEmpty()) {
                    mViewModel.data = mViewModel.data.copy(geRate = -1)
                } else {
                    // Text that does not parse as a float, such as a lone ".", falls back to 0f
                    // before formatting.
                    val float = (s.toString().toFloatOrNull() ?: 0f).toNumberString(2)
                    mViewModel.data = mViewModel.data.copy(geRate = ((float.toFloatOrNull() ?: 0f) * 100).roundToInt())
                }
            }
        })
        // Same conversion as the generator rate above, but it writes `pvRate`; empty text again
        // stores -1.
        mBindingView.etPvEvRate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                checkNextEnable()
                if (s.isNullOrEmpty()) {
                    mViewModel.data = mViewModel.data.copy(pvRate = -1)
                } else {
                    val float = (s.toString().toFloatOrNull() ?: 0f).toNumberString(2)
                    mViewModel.data = mViewModel.data.copy(pvRate = ((float.toFloatOrNull() ?: 0f) * 100).roundToInt())
                }
            }
        })
        // One collector handles every view event; event types not listed here are ignored.
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                ViewEvent.DismissDialog -> {
                    waitDialog.dismiss()
                }

                ViewEvent.ShowDialog -> {
                    waitDialog.show()
                }

                is ViewEvent.ShowToast -> {
                    toast(it.message)
                    // Only a toast flagged as a success moves the flow on, and only after a
                    // one-second pause so the toast can be read first. A null or false flag just
                    // shows the message.
                    if (it.isSuccess == true) {
                        delay(1000)
                        listener.onInstallNext()
                    }
                }

                ViewEvent.ShowBleDialog -> listener.showBleDialog()

                else -> {}
            }
        }
        // Both collectors run as children of one lifecycle-scoped job, so they are cancelled
        // together when the fragment's lifecycle ends.
        lifecycleScope.launch {

            launch { collectRessEvents() }
            launch { ConnectStateCollectBlock(this@InstallRessFragment).collectConnectState() }
        }

        // `repeatOnLifecycle` starts the read flow each time the fragment is resumed and cancels
        // it when it drops below RESUMED, so reads only run while the screen is in front.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                ReadFlowLaunchBlock(this@InstallRessFragment).launchReadFlow(this)
            }
        }
    }

    private fun initListener() {
        // Sends the whole data snapshot built up by the watchers and pickers; the button can only
        // be clicked while `checkNextEnable` allows it.
        mBindingView.btnNext.setOnClickListener {
            mViewModel.setValue(mViewModel.data)
        }
        mBindingView.tvNumber.setOnClickListener {
            // The popup shows the view model's list; the chosen item's string resource becomes the
            // label and its value becomes `ressNumber`.
            ModeSelectPopup.Builder(requireContext()).setList(mViewModel.ressNumberList).setListener { _, _, data ->
                mBindingView.tvNumber.text = getString(data.stringInt)
                mViewModel.data =
                    mViewModel.data.copy(ressNumber = data.value)
            }.showOnAnchor(mBindingView.tvNumber, 1, 4, 0, 0)
        }
        mBindingView.tvPvStatus.setOnClickListener {
            // Picking a PV status stores it, switches the visible rows, resets the brand and model
            // labels, then sets brand and model by status. Status 1 re-reads the edit fields,
            // where non-integer or empty text becomes 0. Status 2 fixes both values to 1. Any
            // other status leaves the earlier brand and model.
            ModeSelectPopup.Builder(requireContext()).setList(mViewModel.mPvState)
                .setListener { _, _, data ->
                    LogUtil.d("tvPvStatus value:" + data.value)
                    mViewModel.data = mViewModel.data.copy(pvStatus = data.value)
                    setPvView(data.value)
                    mBindingView.tvPvStatus.text = getString(data.stringInt)
                    // Takes the remark of the first item in the second dictionary entry. Any
                    // missing step in the chain leaves the current brand label unchanged.
                    queryDataInfoBrandBean?.data?.getOrNull(1)?.dictDatas?.getOrNull(0)?.remark?.let {
                        mBindingView.txvPvEvBrand.text = it
                    }
                    // Resetting the model label to `text_8` decides which model list the model
                    // label opens next.
                    mBindingView.txvPvEvModel.setText(R.string.text_8)
                    when (data.value) {
                        1 -> {
                            val pvBrand =
                                mBindingView.etPvEvBrand.text.toString().toIntOrNull() ?: 0
                            val pvModel =
                                mBindingView.etPvEvModel.text.toString().toIntOrNull() ?: 0
                            mViewModel.data = mViewModel.data.copy(pvBrand = pvBrand, pvModel = pvModel)
                        }

                        2 -> {
                            // Overwrites any brand and model typed earlier in the edit fields.
                            mViewModel.data = mViewModel.data.copy(pvBrand = 1, pvModel = 1)
                        }
                    }
                }.create().showAsDropDown(mBindingView.tvPvStatus, 0, 0, Gravity.END)
        }
        mBindingView.tvGeStatus.setOnClickListener {
            // Works like the PV status picker, but statuses 1 and 3 both take brand and model from
            // the edit fields, and only status 2 resets the labels and fixes both values to 1.
            ModeSelectPopup.Builder(requireContext()).setList(mViewModel.mGeState)
                .setListener { _, _, data ->
                    mViewModel.data = mViewModel.data.copy(geStatus = data.value)
                    setGeView(data.value)
                    mBindingView.tvGeStatus.text = getString(data.stringInt)
                    when (data.value) {
                        1 -> {
                            val geBn =
                                mBindingView.etGeEvBrand.text.toString().toIntOrNull() ?: 0
                            val geModel =
                                mBindingView.etGeEvModel.text.toString().toIntOrNull() ?: 0
                            mViewModel.data = mViewModel.data.copy(geBrand = geBn, geModel = geModel)
                        }

                        2 -> {
                            // Unlike the PV picker, the generator labels are reset only for status
                            // 2.
                            queryDataInfoBrandBean?.data?.getOrNull(1)?.dictDatas?.getOrNull(0)?.remark?.let {
                                mBindingView.txvGeEvBrand.text = it
                            }
                            mBindingView.txvGeEvModel.setText(R.string.text_8)
                            mViewModel.data = mViewModel.data.copy(
                                geBrand = 1, geModel = 1
                            )
                        }

                        3 -> {
                            val geBn =
                                mBindingView.etGeEvBrand.text.toString().toIntOrNull() ?: 0
                            val geModel =
                                mBindingView.etGeEvModel.text.toString().toIntOrNull() ?: 0
                            mViewModel.data = mViewModel.data.copy(geBrand = geBn, geModel = geModel)
                        }
                    }
                }.create().showAsDropDown(mBindingView.tvGeStatus, 0, 0, Gravity.END)
        }
        mBindingView.tvGeOpMode.setOnClickListener {
            ModeSelectPopup.Builder(requireContext()).setList(mViewModel.mGeOpModel)
                .setListener { _, _, data ->
                    mViewModel.data = mViewModel.data.copy(geOpModel = data.value)
                    mBindingView.tvGeOpMode.text = getString(data.stringInt)
                }.create().showAsDropDown(mBindingView.tvGeOpMode, 0, 0, Gravity.END)
        }
        mBindingView.tvEStop.setOnClickListener {
            ModeSelectPopup.Builder(requireContext()).setList(mViewModel.mEStop)
                .setListener { _, _, data ->
                    mViewModel.data = mViewModel.data.copy(eStop = data.value)
                    mBindingView.tvEStop.text = getString(data.stringInt)
                }.create().showAsDropDown(mBindingView.tvEStop, 0, 0, Gravity.END)
        }
        mBindingView.tvSelectTime.setOnClickListener {
            // The picker opens with the calendar's stored date and time, within ten years before
            // and after the current year. The chosen parts go to `setTime` unchanged.
            val picker = DatimePicker(requireActivity())
            picker.cancelView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            picker.okView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8cdfa5))
            picker.cancelView.setText(R.string.cancel)
            picker.okView.setText(R.string.ok)
            picker.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_272727))
            picker.setOnDatimePickedListener { year, month, day, hour, minute, second ->
                mViewModel.setTime(year, month, day, hour, minute, second)
            }
            picker.topLineView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_4a4a4a))
            // Padding is given in raw pixels, while the curtain radius is converted from dp.
            picker.wheelLayout.setPaddingRelative(20, 10, 20, 50)
            picker.wheelLayout.yearWheelView.setCurtainCorner(4)
            picker.wheelLayout.yearWheelView.setCurtainRadius(getDp(2).toFloat())
            picker.wheelLayout.secondWheelView.setCurtainCorner(5)
            picker.wheelLayout.secondWheelView.setCurtainRadius(getDp(2).toFloat())
            picker.wheelLayout.setDateMode(0)
            picker.wheelLayout.setTimeMode(1)
            picker.wheelLayout.setRange(
                DatimeEntity.yearOnFuture(-10),
                DatimeEntity.yearOnFuture(10)
            )
            val datimeEntity = DatimeEntity()
            val timeEntity = TimeEntity()
            timeEntity.hour = calendar.get(Calendar.HOUR_OF_DAY)
            timeEntity.minute = calendar.get(Calendar.MINUTE)
            timeEntity.second = calendar.get(Calendar.SECOND)
            datimeEntity.time = timeEntity
            val dateEntity = DateEntity()
            dateEntity.year = calendar.get(Calendar.YEAR)
            // `Calendar.MONTH` counts from 0, while the picker's DateEntity counts from 1, so
            // March (2) is passed as 3.
            dateEntity.month = calendar.get(Calendar.MONTH) + 1
            dateEntity.day = calendar.get(Calendar.DAY_OF_MONTH)
            datimeEntity.date = dateEntity
            picker.wheelLayout.setDefaultValue(datimeEntity)
            picker.wheelLayout.setCurvedEnabled(true)
            picker.wheelLayout.setCurvedMaxAngle(45)
            picker.wheelLayout.setItemSpace(70)
            picker.wheelLayout.setSelectedTextBold(false)
            picker.wheelLayout.setSelectedTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            picker.wheelLayout.setCurtainColor(ContextCompat.getColor(requireContext(), R.color.color_3e3e40))
            picker.wheelLayout.setCurtainEnabled(true)
            picker.show()
        }
        // The brand list position decides the model list: position 0 sets the model label to
        // `text_8`, which opens `mModel1`, and position 1 sets `text_9`, which opens `mModel2`.
        // Other positions leave the model label as it is.
        mBindingView.txvPvEvBrand.setOnClickListener {
            ModeSelectPopup.Builder(requireContext()).setList(mViewModel.mPvEvBrand)
                .setListener { _, position, data ->
                    mViewModel.data = mViewModel.data.copy(pvBrand = data.value)
                    mBindingView.txvPvEvBrand.text = getString(data.stringInt)
                    when (position) {
                        0 -> {
                            mBindingView.txvPvEvModel.text = resources.getText(R.string.text_8)
                        }

                        1 -> {
                            mBindingView.txvPvEvModel.text = resources.getText(R.string.text_9)
                        }
                    }
                }.create().showAsDropDown(mBindingView.txvPvEvBrand, 0, 0, Gravity.END)
        }
        // The model list is picked by comparing the label's current text with string resources.
        // Once a model is chosen, its own label replaces that text, so a later click opens a popup
        // only if that label equals one of the compared strings.
        mBindingView.txvPvEvModel.setOnClickListener {
            if (mBindingView.txvPvEvModel.text.toString() == resources.getString(R.string.text_8)) {
                ModeSelectPopup.Builder(requireContext()).setList(mViewModel.mModel1)
                    .setListener { _, _, data ->
                        mViewModel.data = mViewModel.data.copy(pvModel = data.value)
                        mBindingView.txvPvEvModel.text = getString(data.stringInt)
                    }.create().showAsDropDown(mBindingView.txvPvEvModel, 0, 0, Gravity.END)
            } else if (mBindingView.txvPvEvModel.text.toString() == resources.getString(R.string.text_9) || mBindingView.txvPvEvModel.text.toString() == resources.getString(
                    R.string.text_10
                )
            ) {
                ModeSelectPopup.Builder(requireContext()).setList(mViewModel.mModel2)
                    .setListener { _, _, data ->
                        mViewModel.data = mViewModel.data.copy(pvModel = data.value)
                        mBindingView.txvPvEvModel.text = getString(data.stringInt)
                    }.create().showAsDropDown(mBindingView.txvPvEvModel, 0, 0, Gravity.END)
            }
        }


        // The generator brand picker reuses the PV brand list and follows the same rule for
        // position and model label.
        mBindingView.txvGeEvBrand.setOnClickListener {
            ModeSelectPopup.Builder(requireContext()).setList(mViewModel.mPvEvBrand)
                .setListener { _, position, data ->
                    mViewModel.data = mViewModel.data.copy(geBrand = data.value)
                    mBindingView.txvGeEvBrand.text = getString(data.stringInt)
                    when (position) {
                        0 -> {
                            mBindingView.txvGeEvModel.text = resources.getText(R.string.text_8)
                        }

                        1 -> {
                            mBindingView.txvGeEvModel.text = resources.getText(R.string.text_9)
                        }
                    }
                }.create().showAsDropDown(mBindingView.txvGeEvBrand, 0, 0, Gravity.END)
        }
        // Same label-based choice of list as the PV model picker, but it writes `geModel`.
        mBindingView.txvGeEvModel.setOnClickListener {
            if (mBindingView.txvGeEvModel.text.toString() == resources.getString(R.string.text_8)) {
                ModeSelectPopup.Builder(requireContext()).setList(mViewModel.mModel1)
                    .setListener { _, _, data ->
                        mViewModel.data = mViewModel.data.copy(geModel = data.value)
                        mBindingView.txvGeEvModel.text = getString(data.stringInt)
                    }.create().showAsDropDown(mBindingView.txvGeEvModel, 0, 0, Gravity.END)
            } else if (mBindingView.txvGeEvModel.text.toString() == resources.getString(R.string.text_9) || mBindingView.txvGeEvModel.text.toString() == resources.getString(
                    R.string.text_10
                )
            ) {
                ModeSelectPopup.Builder(requireContext()).setList(mViewModel.mModel2)
                    .setListener { _, _, data ->
                        mViewModel.data = mViewModel.data.copy(geModel = data.value)
                        mBindingView.txvGeEvModel.text = getString(data.stringInt)
                    }.create().showAsDropDown(mBindingView.txvGeEvModel, 0, 0, Gravity.END)
            }
        }
    }

    /**
     * Status 0 hides every PV row. Status 1 shows brand and model as edit fields. Status 2 shows
     * them as pickers and adds the rate row. For any other value, such as 3, the brand and model
     * rows show but neither their fields nor their pickers do.
     */
    internal fun setPvView(pvStatus: Int) {
        LogUtil.d("setPvView--$pvStatus")
        mBindingView.llPvBrand.visibility = if (pvStatus == 0) GONE else VISIBLE
        mBindingView.llPvModel.visibility = if (pvStatus == 0) GONE else VISIBLE
        mBindingView.llPvRate.visibility = if (pvStatus == 2) VISIBLE else GONE
        mBindingView.vLineBrand.visibility = if (pvStatus == 0) GONE else VISIBLE
        mBindingView.vLineModel.visibility = if (pvStatus == 0) GONE else VISIBLE
        mBindingView.vLineRate.visibility = if (pvStatus == 2) VISIBLE else GONE
        mBindingView.etPvEvBrand.visibility = if (pvStatus == 1) VISIBLE else GONE
        mBindingView.etPvEvModel.visibility = if (pvStatus == 1) VISIBLE else GONE
        mBindingView.txvPvEvBrand.visibility = if (pvStatus == 2) VISIBLE else GONE
        mBindingView.txvPvEvModel.visibility = if (pvStatus == 2) VISIBLE else GONE
        // The button check reads visibility, so it must run after the visibility changes above.
        checkNextEnable()
    }

    /**
     * Statuses 1 and 3 show the editable brand and model, and only status 1 adds the generator
     * row. Status 2 shows the picker labels and the rate row. Status 0 hides the brand and model
     * rows.
     */
    internal fun setGeView(geStatus: Int) {
        LogUtil.d("setGeView--$geStatus")
        mBindingView.llGeBrand.visibility = if (geStatus == 0) GONE else VISIBLE
        mBindingView.vLineGeBrand.visibility = if (geStatus == 0) GONE else VISIBLE
        mBindingView.vLineGeModel.visibility = if (geStatus == 0) GONE else VISIBLE
        mBindingView.llGeModel.visibility = if (geStatus == 0) GONE else VISIBLE
        mBindingView.llGeRate.visibility = if (geStatus == 2) VISIBLE else GONE
        mBindingView.vLineGeRate.visibility = if (geStatus == 2) VISIBLE else GONE
        mBindingView.etGeEvBrand.visibility = if (geStatus == 1 || geStatus == 3) VISIBLE else GONE
        mBindingView.etGeEvModel.visibility = if (geStatus == 1 || geStatus == 3) VISIBLE else GONE
        mBindingView.txvGeEvBrand.visibility = if (geStatus == 1 || geStatus == 3) GONE else VISIBLE
        mBindingView.txvGeEvModel.visibility = if (geStatus == 1 || geStatus == 3) GONE else VISIBLE
        mBindingView.llGenerator.visibility = if (geStatus == 1) VISIBLE else GONE
        mBindingView.vLineGenerator.visibility = if (geStatus == 1) VISIBLE else GONE
        checkNextEnable()
    }

    /**
     * Needs a non-empty time, and each input counts only while visible; a hidden input never
     * blocks the button. For example, with PV status 0 the empty PV brand field is ignored, but
     * with status 1 it must hold text. The rate inputs are judged by the visibility of their rows,
     * not of the fields.
     */
    private fun checkNextEnable() {
        val enable =
            mBindingView.tvSelectTime.text.toString().isNotEmpty() && (mBindingView.etGeEvBrand.visibility != VISIBLE || mBindingView.etGeEvBrand.text.toString()
                .isNotEmpty()) && (mBindingView.etGeEvModel.visibility != VISIBLE || mBindingView.etGeEvModel.text.toString()
                .isNotEmpty()) && (mBindingView.llGeRate.visibility != VISIBLE || mBindingView.etGeEvRate.text.toString()
                .isNotEmpty()) && (mBindingView.etPvEvBrand.visibility != VISIBLE || mBindingView.etPvEvBrand.text.toString()
                .isNotEmpty()) && (mBindingView.etPvEvModel.visibility != VISIBLE || mBindingView.etPvEvModel.text.toString()
                .isNotEmpty()) && (mBindingView.llPvRate.visibility != VISIBLE || mBindingView.etPvEvRate.text.toString()
                .isNotEmpty())
        mBindingView.btnNext.apply {
            isEnabled = enable
            // Background and text color follow the enabled state, so a disabled button also looks
            // disabled.
            setBackgroundResource(if (enable) R.drawable.iv_button_bg else R.drawable.iv_button_cancel_bg)
            setTextColor(ContextCompat.getColor(requireContext(), if (enable) R.color.color_8cdfa5 else R.color.color_747474))
        }
    }

    /**
     * The class-level watcher only re-runs the button check and changes no data.
     */
    override fun afterTextChanged(s: Editable?) {
        checkNextEnable()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
