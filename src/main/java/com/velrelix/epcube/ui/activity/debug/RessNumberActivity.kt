/*
 * Edits one draft settings object, mViewModel.data, and sends it with the submit button. Each
 * popup choice and each text field replaces that draft with a copy in which one or two fields have
 * changed. When the activity first resumes it asks the view model for the current values. It also
 * posts a dictionary query on a background thread; the handler parses the reply on the main thread
 * into bean fields that the status pickers read later. The chosen PV and GE statuses decide which
 * brand, model and rate rows are shown, through setPvView and setGeView. Pull-to-refresh needs
 * BluetoothUtils.connectDevice, and the wait dialog follows view model events.
 */
package com.velrelix.epcube.ui.activity.debug

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.dp
import com.brilevik.base.ext.filterNumber
import com.brilevik.base.ext.toNumberString
import com.velrelix.epcube.R
import com.velrelix.epcube.bean.QueryDataInfoBrandBean
import com.velrelix.epcube.bean.QueryDataInfoModelBean
import com.velrelix.epcube.databinding.ActivityRessNumberBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.http.HttpUtil
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.activity.debug.viewmodel.RessViewModel
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.ui.pop.ModeSelectPopup
import com.velrelix.epcube.utils.LogUtil
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.github.gzuliyujiang.wheelpicker.DatimePicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.google.gson.Gson
import java.io.IOException
import java.util.Calendar
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.RequestBody

/**
 * The binding type passed to BaseActivity supplies mBindingView, which every method here uses to
 * reach the layout's views.
 */
class RessNumberActivity : BaseActivity<ActivityRessNumberBinding>() {
    /**
     * Holds the draft in its data property, together with the option lists for the popups.
     * Listeners read data, copy it and write it back, so each edit keeps the fields set by earlier
     * edits.
     */
    val mViewModel by viewModels<RessViewModel>()
    /**
     * Created lazily, so it holds the time of the first tap on the time field. Later taps offer
     * that same moment as the picker's default and not the current time.
     */
    internal val calendar by lazy { Calendar.getInstance() }
    /**
     * Written only by handle for what == 1, on the main thread. It stays null until the brand
     * query's response has been parsed.
     */
    var queryDataInfoBrandBean: QueryDataInfoBrandBean? = null
    /**
     * Written by handle for what == 2, which postQueryDataInfoPort2Model sends after a successful
     * response.
     */
    var queryDataInfoModelPort2Bean: QueryDataInfoModelBean? = null
    /**
     * Written by handle for what == 3. None of the request methods in this class sends that code.
     */
    var queryDataInfoModelPort1Bean: QueryDataInfoModelBean? = null
    /**
     * Built once on first show and reused by the refresh listener and the ShowBleDialog event.
     * Confirming opens DeviceConfigActivity so a device can be connected.
     */
    private val bleDialog: BaseDialog by lazy {
        CommonDialog.Builder(this).setTitle(R.string.warning_tips)
            .setMessage(R.string.tips_connect_devices)
            .setCancel(R.string.cancel)
            .setConfirm(R.string.connect)
            .setListener { dialog: BaseDialog? ->
                val intent = Intent(this@RessNumberActivity, DeviceConfigActivity::class.java)
                intent.putExtra("IS_ONLY_CONFIG", true)
                intent.putExtra("IS_Dialog_Style", true)
                startActivity(intent)
                // Called right after startActivity, so the bottom-in and fade-out animations apply
                // to this transition.
                overridePendingTransition(
                    com.brilevik.base.R.anim.window_bottom_in,
                    com.brilevik.base.R.anim.fade_out
                )
            }
            .create()
    }

    /**
     * Shared between the view model's ShowDialog and DismissDialog events and the refresh
     * indicator, through the dismiss listener added in initView.
     */
    internal val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(this)
            .setMessage(R.string.loading)
            .create()
    }

    /**
     * Registers listeners and observers before any data arrives, so the first values from the view
     * model and the dictionary query land on views that are already wired.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.ivLeft.setOnClickListener { this@RessNumberActivity.finish() }
        mBindingView.include.tvCenter.text = getString(R.string.install_ress_number)
        // Both rate fields take decimal input; their watchers in initObserver format the value to
        // two places and store it times 100.
        mBindingView.etPvEvRate.filterNumber(2)
        mBindingView.etGeEvRate.filterNumber(2)
        initListener()
        initObserver()
        // Waits until the activity is resumed before the first fetch. Unlike pull-to-refresh, this
        // path does not check BluetoothUtils.connectDevice first.
        lifecycleScope.launchWhenResumed {
            mViewModel.getRessNumber()
        }
        // Asks for two dictionary types in one request. The reply is parsed as
        // QueryDataInfoBrandBean, and the status pickers later read its entry at index 1 for the
        // brand label.
        postQueryDataInfoBrand(
            Api.url + "dict/queryDataInfo",
            "{\n" +
                    "    \"dictTypes\": [\n" +
                    "        \"device_expand_port_1\",\n" +
                    "        \"device_expand_port_2\"\n" +
                    "    ]\n" +
                    "}"
        )

        mBindingView.srlRefresh.setOnRefreshListener {
            // With no connected device, the refresh indicator is ended at once and the connect
            // dialog is shown instead of fetching.
            if (BluetoothUtils.connectDevice == null) {
                mBindingView.srlRefresh.finishRefresh()
                bleDialog.show()
                return@setOnRefreshListener
            }
            mViewModel.getRessNumber()
        }
        // The wait dialog's dismissal is the only place this activity ends a refresh that did
        // reach getRessNumber, so the spinner stops when the view model sends DismissDialog.
        waitDialog.addOnDismissListener(object : BaseDialog.OnDismissListener {

            override fun onDismiss(dialog: BaseDialog?) {
                mBindingView.srlRefresh.finishRefresh()
            }

        })
    }

    /**
     * Returns at once; the request and its error handling run on a new thread. Headers carry the
     * stored token and the current language. A successful body goes to handle as what = 1.
     */
    @Throws(IOException::class)
    fun postQueryDataInfoBrand(url: String, json: String)  {

        // The call uses a synchronous execute(), so it runs on its own thread. Only a successful
        // response reaches the handler. A non-2xx status is logged and closed, and an IOException is
        // just printed, so the bean keeps its previous value in both cases.
        Thread{

            //创建 request 对象
            //包装完成的 request 对象
            try {
                LogUtil.e("请求接口"+url);
                LogUtil.e("请求参数"+json);
                val body: RequestBody = RequestBody.create(HttpUtil.JSON, json);
                var request2 = Request.Builder()
                    .url(url)
                    .post(body);

                // Reads the token from MMKV under the key "token" on each call, so a token stored
                // after the activity opened is still used.
                request2.addHeader(Api.authorization, MMKVUtil.decodeString("token")
                )
                request2.addHeader(Api.currentLanguage, Api.localLanguage)
                request2.addHeader("Content-Type","application/json")
                var build=request2.build()
                //创建 call 对象
                //同步执行请求
                val response = HttpUtil.client.newCall(build).execute()
                if (response.isSuccessful) {
                    LogUtil.e("请求成功");
                    // string() reads the whole body into memory and closes it, so the body is read
                    // only once here.
                    val re = response.body!!.string()
                    LogUtil.e("请求返回"+re);
                    // obj carries the raw JSON text, and what tells handle which bean class to
                    // parse it into.
                    var msg = Message()
                    msg.obj = re
                    msg.what=1
                    handle.sendMessage(msg)

                } else {
                    LogUtil.e("请求失败");
                    // Closes the unsuccessful response so its connection is released, since its
                    // body is never read.
                    response.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Same request steps as postQueryDataInfoBrand, but a successful body is sent as what = 2. The
     * handler parses that as a model bean and sets the PV model label from it.
     */
    @Throws(IOException::class)
    fun postQueryDataInfoPort2Model(url: String, json: String)  {

        Thread{

            //创建 request 对象
            //包装完成的 request 对象
            try {
                LogUtil.e("请求接口"+url);
                LogUtil.e("请求参数"+json);
                val body: RequestBody = RequestBody.create(HttpUtil.JSON, json);
                var request2 = Request.Builder()
                    .url(url)
                    .post(body);

                request2.addHeader(Api.authorization, MMKVUtil.decodeString("token")
                )
                request2.addHeader(Api.currentLanguage, Api.localLanguage)
                request2.addHeader("Content-Type","application/json")
                var build=request2.build()
                //创建 call 对象
                //同步执行请求
                val response = HttpUtil.client.newCall(build).execute()
                if (response.isSuccessful) {
                    LogUtil.e("请求成功");
                    val re = response.body!!.string()
                    LogUtil.e("请求返回"+re);
                    var msg = Message()
                    msg.obj = re
                    msg.what=2
                    handle.sendMessage(msg)

                } else {
                    LogUtil.e("请求失败");
                    response.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity.
     * handleMessage therefore runs there, so bean fields and views are written outside the request
     * threads.
     */
    val handle =object : Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if(msg.what==1){
                queryDataInfoBrandBean = Gson().fromJson(msg.obj.toString(), QueryDataInfoBrandBean::class.java)
                LogUtil.e("状态码="+queryDataInfoBrandBean?.status)

            }else if(msg.what==2){
                queryDataInfoModelPort2Bean = Gson().fromJson(msg.obj.toString(), QueryDataInfoModelBean::class.java)
                LogUtil.e("状态码="+queryDataInfoModelPort2Bean?.status)
                // Shows the first dictionary label of the first data entry; both lists need at
                // least one element here.
                mBindingView?.txvPvEvModel?.text=(queryDataInfoModelPort2Bean!!.data[0].dictDatas[0].dictLabel)
            }else if(msg.what==3){
                queryDataInfoModelPort1Bean = Gson().fromJson(msg.obj.toString(), QueryDataInfoModelBean::class.java)
                LogUtil.e("状态码="+queryDataInfoModelPort1Bean?.status)
            }
        }
    }
    /**
     * Links each input field to one field of the draft, then starts the event observer and the
     * flow collectors.
     */
    private fun initObserver() {
        mBindingView.etGeEvBrand.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // An empty field stores -1; other text is parsed as an Int, so "12" stores 12. The
                // three watchers below follow the same rule for their own fields.
                mViewModel.data = mViewModel.data.copy(geBrand = s?.let { if (it.isEmpty()) -1 else it.toString().toInt() }?:-1)
            }

        })
        mBindingView.etGeEvModel.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mViewModel.data = mViewModel.data.copy(geModel = s?.let { if (it.isEmpty()) -1 else it.toString().toInt() }?:-1)
            }

        })
        mBindingView.etPvEvModel.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mViewModel.data = mViewModel.data.copy(pvModel = s?.let { if (it.isEmpty()) -1 else it.toString().toInt() }?:-1)
            }

        })
        mBindingView.etPvEvBrand.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mViewModel.data = mViewModel.data.copy(pvBrand = s?.let { if (it.isEmpty()) -1 else it.toString().toInt() }?:-1)
            }

        })
        mBindingView.etGeEvRate.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Empty text stores -1. Otherwise the text is parsed, formatted to two places,
                // parsed again and scaled by 100 with rounding. For example, 12.34 becomes 1234,
                // because roundToInt absorbs float error such as 1233.9999. Text that cannot be
                // parsed stores 0.
                if (s==null|| s.isEmpty()){
                    mViewModel.data = mViewModel.data.copy(geRate  = -1)
                }else{
                    val  str = s.toString().toFloatOrNull()?:0F
                    val str1 = str.toNumberString(2).toFloatOrNull()?:0F
                    mViewModel.data = mViewModel.data.copy( geRate =  (str1*100).roundToInt())

                }
            }

        })
        mBindingView.etPvEvRate.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Same conversion as the GE rate above, stored in pvRate.
                if (s==null|| s.isEmpty()){
                    mViewModel.data = mViewModel.data.copy(pvRate  = -1)
                }else{
                    val  str = s.toString().toFloatOrNull()?:0F
                    val str1 = str.toNumberString(2).toFloatOrNull()?:0F
                    mViewModel.data = mViewModel.data.copy(pvRate = (str1*100).roundToInt())

                }
            }

        })
        // Maps each view model event to one UI action: the wait dialog, a toast or the connect
        // dialog.
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                ViewEvent.DismissDialog -> {
                    waitDialog.dismiss()
                }

                ViewEvent.ShowDialog -> {
                    waitDialog.show()
                }

                is ViewEvent.ShowToast -> toast(it.message)
                ViewEvent.ShowBleDialog -> bleDialog.show()
            }
        }
        // Each collector runs in its own child coroutine, so the two run side by side and not one
        // after the other.
        lifecycleScope.launch {
            launch { observeRessNumber(this@RessNumberActivity) }
            launch { collectConnectState() }
        }
        lifecycleScope.launch {
            // collectReadFlow starts each time the activity resumes and is cancelled when it
            // leaves RESUMED.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectReadFlow()
            }
        }
    }

    /**
     * Sets up one popup per selectable field. Each choice updates both the view's text and the
     * matching field of the draft.
     */
    private fun initListener() {
        mBindingView.btnSubmit.setOnClickListener {
            // Sends the draft as it stands. Fields the user never touched keep whatever values the
            // draft held before.
            mViewModel.setValue(mViewModel.data)
        }
        //Ress数量
        mBindingView.tvNumber.setOnClickListener {
            // The popup lists mViewModel.ressNumberList; the chosen entry's value goes to
            // ressNumber, and its string resource becomes the label.
            ModeSelectPopup.Builder(this@RessNumberActivity)
                .setList(mViewModel.ressNumberList)
                .setListener { _, _, data ->
                    mBindingView.tvNumber.text = getString(data.stringInt)
                    mViewModel.data = mViewModel.data.copy(ressNumber = data.value)
                }
                .create()
                .showAsDropDown(mBindingView.tvNumber, 0, 0, Gravity.END)
        }
        //Pv状态
        mBindingView.tvPvStatus.setOnClickListener {
            ModeSelectPopup.Builder(this@RessNumberActivity)
                .setList(mViewModel.mPvState)
                .setListener { _, _, data ->
                    LogUtil.d("tvPvStatus value:${data.value}")

                    mViewModel.data = mViewModel.data.copy(
                        pvStatus = data.value
                    )
                    // Changes row visibility before the labels and values below are set, so the
                    // rows that hold them are already shown or hidden.
                    setPvView(data.value)
                    mBindingView.tvPvStatus.text = getString(data.stringInt)
                    // This reads entry 1 of the brand query's data. Until the brand response has
                    // arrived the label is cleared; once it has, it needs at least two entries.
                    mBindingView.txvPvEvBrand.text=(queryDataInfoBrandBean?.data?.get(1)?.dictDatas?.get(0)?.remark)
                    // Resets the model label to text_8, which makes the next tap on the PV model
                    // field open mModel1.
                    mBindingView.txvPvEvModel.setText(R.string.text_8)
                    // Status 1 copies the typed brand and model into the draft; empty or
                    // non-integer text gives 0 here, not the -1 the watchers use. Status 2 sets
                    // both to 1. Any other status leaves them unchanged.
                    when (data.value) {
                        1 -> {
                            val integer = mBindingView.etPvEvBrand.text.toString().toIntOrNull() ?: 0
                            val pvModel = mBindingView.etPvEvModel.text.toString().toIntOrNull() ?: 0
                            mViewModel.data =  mViewModel.data.copy(
                                pvBrand =integer,
                                pvModel =pvModel,
                            )
                        }
                        2 -> {
                            mViewModel.data =  mViewModel.data.copy(
                                pvBrand =1,
                                pvModel =1,
                            )
                        }
                    }
                }
                .create()
                .showAsDropDown(mBindingView.tvPvStatus, 0, 0, Gravity.END)
        }
        //Ge状态
        mBindingView.tvGeStatus.setOnClickListener {
            ModeSelectPopup.Builder(this@RessNumberActivity)
                .setList(mViewModel.mGeState)
                .setListener { _, _, data ->
                    mViewModel.data = mViewModel.data.copy(
                        geStatus = data.value)
                    // setGeView shows the typed fields for statuses 1 and 3 and the dropdown
                    // labels for the others, which matches the branches below.
                    setGeView(data.value)
                    mBindingView.tvGeStatus.text = getString(data.stringInt)
                    when (data.value) {
                        // Statuses 1 and 3 take brand and model from the typed fields; empty or
                        // non-integer text gives 0.
                        1, 3 -> {
                            val integer =mBindingView.etGeEvBrand.text.toString().toIntOrNull()?:0
                            val geModel =mBindingView.etGeEvModel.text.toString().toIntOrNull()?:0
                            mViewModel.data =   mViewModel.data.copy(
                                geBrand = integer,
                                geModel = geModel)

                        }
                        // Status 2 resets the dropdown labels, reading entry 1 of the brand
                        // query's data the same way the PV status handler does, and sets brand and
                        // model to 1.
                        2->{
                            mBindingView.txvGeEvBrand.text=(queryDataInfoBrandBean?.data?.get(1)?.dictDatas?.get(0)?.remark)
                            mBindingView.txvGeEvModel.setText(R.string.text_8)
                            mViewModel.data =   mViewModel.data.copy(
                                geBrand =1,
                                geModel =1)
                        }
                    }
                }
                .create()
                .showAsDropDown(mBindingView.tvGeStatus, 0, 0, Gravity.END)
        }
        //Ge操作模式
        mBindingView.tvGeOpMode.setOnClickListener {
            ModeSelectPopup.Builder(this@RessNumberActivity)
                .setList(mViewModel.mGeOpModel)
                .setListener { _, _, data ->
                    mViewModel.data = mViewModel.data.copy(geOpModel = data.value)
                    mBindingView.tvGeOpMode.text = getString(data.stringInt)

                }
                .create()
                .showAsDropDown(mBindingView.tvGeOpMode, 0, 0, Gravity.END)
        }
        //EStop
        mBindingView.tvEStop.setOnClickListener {
            ModeSelectPopup.Builder(this@RessNumberActivity)
                .setList(mViewModel.mEStop)
                .setListener { _, _, data ->
                    mViewModel.data = mViewModel.data.copy(eStop = data.value)
                    mBindingView.tvEStop.text = getString(data.stringInt)
                }
                .create()
                .showAsDropDown(mBindingView.tvEStop, 0, 0, Gravity.END)
        }
        //时间
        mBindingView.tvSelectTime.setOnClickListener {
            // A new picker is built on each tap, so none of the styling below carries over between
            // taps.
            val picker = DatimePicker(this)
            picker.cancelView.setTextColor(ContextCompat.getColor(this, R.color.white))
            picker.okView.setTextColor(ContextCompat.getColor(this, R.color.color_8cdfa5))
            picker.cancelView.setText(R.string.cancel)
            picker.okView.setText(R.string.ok)
            picker.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_272727
                )
            )
            // Passes the chosen date and time to mViewModel.setTime without changing them.
            picker.setOnDatimePickedListener { year, month, day, hour, minute, second ->
                mViewModel.setTime(year, month, day, hour, minute, second)
            }
            val topLineView: View = picker.topLineView
            topLineView.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_4a4a4a
                )
            )
            // These padding values are in raw pixels; only the curtain radii are converted with
            // dp.
            picker.wheelLayout.setPaddingRelative(20, 10, 20, 50)
            picker.wheelLayout.yearWheelView.setCurtainCorner(4)
            picker.wheelLayout.yearWheelView.setCurtainRadius(2.dp)
            picker.wheelLayout.secondWheelView.setCurtainCorner(5)
            picker.wheelLayout.secondWheelView.setCurtainRadius(2.dp)
            val layout = picker.wheelLayout
            layout.setDateMode(0)
            layout.setTimeMode(1)
            // Limits the wheels to the span between yearOnFuture(-10) and yearOnFuture(10).
            layout.setRange(DatimeEntity.yearOnFuture(-10), DatimeEntity.yearOnFuture(10))
            val first = DatimeEntity()
            val time = TimeEntity()
            time.setHour(calendar.get(Calendar.HOUR_OF_DAY))
            time.setMinute(calendar.get(Calendar.MINUTE))
            time.setSecond(calendar.get(Calendar.SECOND))
            first.setTime(time)
            val date = DateEntity()
            date.setYear(calendar.get(Calendar.YEAR))
            // Calendar.MONTH counts from 0, so adding 1 gives the month number the picker's
            // DateEntity uses; January becomes 1.
            date.setMonth(calendar.get(Calendar.MONTH) + 1)
            date.setDay(calendar.get(Calendar.DAY_OF_MONTH))
            first.setDate(date)
            // The default comes from the lazily created calendar, so it is the time of the first
            // tap, not the current tap.
            layout.setDefaultValue(first)
            layout.setCurvedEnabled(true)
            layout.setCurvedMaxAngle(45)
            layout.setItemSpace(70)
            layout.setSelectedTextBold(false)
            layout.setSelectedTextColor(ContextCompat.getColor(this, R.color.white))
            layout.setCurtainColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_3e3e40
                )
            )
            layout.setCurtainEnabled(true)
            picker.show()
        }
        //Pv品牌
        mBindingView.txvPvEvBrand.setOnClickListener {
            // The index of the chosen brand decides the model label: index 0 sets text_8 and index
            // 1 sets text_9. Other indices leave the label, and so the model list, as they were.
            ModeSelectPopup.Builder(this@RessNumberActivity)
                .setList(mViewModel.mPvEvBrand)
                .setListener { _, i, data ->
                    mViewModel.data = mViewModel.data.copy(pvBrand = data.value)
                    mBindingView.txvPvEvBrand.text = getString(data.stringInt)
                    when (i) {
                        0 -> {
                            mBindingView.txvPvEvModel.text = resources.getText(R.string.text_8)
                        }

                        1 -> {
                            mBindingView.txvPvEvModel.text = resources.getText(R.string.text_9)
                        }
                    }
                }
                .create()
                .showAsDropDown(mBindingView.txvPvEvBrand, 0, 0, Gravity.END)
        }
        //Pv型号
        mBindingView.txvPvEvModel.setOnClickListener {
            // The model list is chosen by comparing the label with resource strings. text_8 opens
            // mModel1, and text_9 or text_10 opens mModel2. Any other label, such as one set from
            // the server reply in handle, opens no popup.
            if (mBindingView.txvPvEvModel.text.toString() == resources.getString(R.string.text_8)) {
                ModeSelectPopup.Builder(this@RessNumberActivity)
                    .setList(mViewModel.mModel1)
                    .setListener { _, i, data ->
                        mViewModel.data = mViewModel.data.copy( pvModel = data.value)
                        mBindingView.txvPvEvModel?.text = getString(data.stringInt)

                    }
                    .create()
                    .showAsDropDown(mBindingView.txvPvEvModel, 0, 0, Gravity.END)
            } else if (mBindingView.txvPvEvModel.text.toString() == resources.getString(R.string.text_9) ||
                mBindingView.txvPvEvModel.text.toString() == resources.getString(R.string.text_10)
            ) {
                ModeSelectPopup.Builder(this@RessNumberActivity)
                    .setList(mViewModel.mModel2)
                    .setListener { _, i, data ->
                        mViewModel.data = mViewModel.data.copy( pvModel = data.value)
                        mBindingView.txvPvEvModel?.text = getString(data.stringInt)

                    }
                    .create()
                    .showAsDropDown(mBindingView.txvPvEvModel, 0, 0, Gravity.END)
            }

        }
        //Ge品牌
        mBindingView.txvGeEvBrand.setOnClickListener {
            // GE brand uses the same mPvEvBrand list as PV, and its index sets the GE model label
            // the same way.
            ModeSelectPopup.Builder(this@RessNumberActivity)
                .setList(mViewModel.mPvEvBrand)
                .setListener { _, i, data ->
                    mViewModel.data = mViewModel.data.copy(geBrand = data.value)
                    mBindingView.txvGeEvBrand.text = getString(data.stringInt)
                    when (i) {
                        0 -> {
                            mBindingView.txvGeEvModel.text = resources.getText(R.string.text_8)
                        }

                        1 -> {
                            mBindingView.txvGeEvModel.text = resources.getText(R.string.text_9)
                        }
                    }
                }
                .create()
                .showAsDropDown(mBindingView.txvGeEvBrand, 0, 0, Gravity.END)
        }
        //Ge型号
        mBindingView.txvGeEvModel.setOnClickListener {
            // Same label-based choice between mModel1 and mModel2 as the PV model field, writing
            // geModel.
            if (mBindingView.txvGeEvModel.text.toString() == resources.getString(R.string.text_8)) {
                ModeSelectPopup.Builder(this@RessNumberActivity)
                    .setList(mViewModel.mModel1)
                    .setListener { _, i, data ->
                        mViewModel.data = mViewModel.data.copy(geModel = data.value)
                        mBindingView.txvGeEvModel?.text = getString(data.stringInt)

                    }
                    .create()
                    .showAsDropDown(mBindingView.txvGeEvModel, 0, 0, Gravity.END)
            } else if (mBindingView.txvGeEvModel.text.toString() == resources.getString(R.string.text_9) ||
                mBindingView.txvGeEvModel.text.toString() == resources.getString(R.string.text_10)
            ) {
                ModeSelectPopup.Builder(this@RessNumberActivity)
                    .setList(mViewModel.mModel2)
                    .setListener { _, i, data ->
                        mViewModel.data = mViewModel.data.copy( geModel = data.value)
                        mBindingView.txvGeEvModel?.text = getString(data.stringInt)

                    }
                    .create()
                    .showAsDropDown(mBindingView.txvGeEvModel, 0, 0, Gravity.END)
            }

        }
    }

    /**
     * Status 0 hides every PV row. Status 1 shows the brand and model rows with text fields, and
     * status 2 shows them with dropdown labels plus the rate row. Any other value shows the brand
     * and model rows with neither inputs nor rate.
     */
    internal fun setPvView(pvStatus: Int) {
        com.brilevik.base.helper.LogUtil.d("setPvView--$pvStatus")
        mBindingView.llPvBrand.visibility = if (pvStatus == 0) View.GONE else View.VISIBLE
        mBindingView.llPvModel.visibility = if (pvStatus == 0) View.GONE else View.VISIBLE
        mBindingView.llPvRate.visibility = if (pvStatus == 2) View.VISIBLE else View.GONE
        mBindingView.vLineBrand.visibility = if (pvStatus == 0) View.GONE else View.VISIBLE
        mBindingView.vLineModel.visibility = if (pvStatus == 0) View.GONE else View.VISIBLE
        mBindingView.vLineRate.visibility = if (pvStatus == 2) View.VISIBLE else View.GONE
        mBindingView.etPvEvBrand.visibility = if (pvStatus == 1) View.VISIBLE else View.GONE
        mBindingView.etPvEvModel.visibility = if (pvStatus == 1) View.VISIBLE else View.GONE
        mBindingView.txvPvEvBrand.visibility = if (pvStatus == 2) View.VISIBLE else View.GONE
        mBindingView.txvPvEvModel.visibility = if (pvStatus == 2) View.VISIBLE else View.GONE
    }

    /**
     * Status 0 hides the rows. Statuses 1 and 3 show the brand and model text fields without rate,
     * and status 2 shows the dropdown labels with the rate row. Any other value shows the dropdown
     * labels without rate.
     */
    internal fun setGeView(geStatus: Int) {
        com.brilevik.base.helper.LogUtil.d("setGeView--$geStatus")
        mBindingView.llGeBrand.visibility = if (geStatus == 0) View.GONE else View.VISIBLE
        mBindingView.vLineGeBrand.visibility = if (geStatus == 0) View.GONE else View.VISIBLE
        mBindingView.vLineGeModel.visibility = if (geStatus == 0) View.GONE else View.VISIBLE
        mBindingView.llGeModel.visibility = if (geStatus == 0) View.GONE else View.VISIBLE
        mBindingView.llGeRate.visibility = if (geStatus == 2) View.VISIBLE else View.GONE
        mBindingView.vLineGeRate.visibility = if (geStatus == 2) View.VISIBLE else View.GONE
        mBindingView.etGeEvBrand.visibility =
            if (geStatus == 1 || geStatus == 3) View.VISIBLE else View.GONE
        mBindingView.etGeEvModel.visibility =
            if (geStatus == 1 || geStatus == 3) View.VISIBLE else View.GONE
        mBindingView.txvGeEvBrand.visibility =
            if (geStatus == 1 || geStatus == 3) View.GONE else View.VISIBLE
        mBindingView.txvGeEvModel.visibility =
            if (geStatus == 1 || geStatus == 3) View.GONE else View.VISIBLE
    }

}
