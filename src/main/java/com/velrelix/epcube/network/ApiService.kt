/*
 * Declares the Retrofit endpoints, each a suspend function called from a coroutine, with relative
 * paths resolved against the Retrofit base URL. Most return the server's BaseBean wrapper, while
 * the absolute-URL calls and downloadFile return their own types. Requests carry prebuilt
 * RequestBody objects, query maps, path segments or form fields, and default argument values are
 * sent as written, so getWeather() sends an empty deviceId and type 1. decrypt passes cipherText
 * with encoded = true, so it must already be URL-encoded. downloadFile is streamed, leaving its
 * ResponseBody for the caller to read and close. The two checkUpgrade overloads share one path.
 */
package com.velrelix.epcube.network

import com.velrelix.epcube.data.netbean.ActiveCardBean
import com.velrelix.epcube.data.netbean.AlertFaultBean
import com.velrelix.epcube.data.netbean.AppUpdateBean
import com.velrelix.epcube.data.netbean.BaseBean
import com.velrelix.epcube.data.netbean.CheckFirmWareBean
import com.velrelix.epcube.data.netbean.CheckSnBean
import com.velrelix.epcube.data.netbean.CountryCodeBean
import com.velrelix.epcube.data.netbean.DataSixBean
import com.velrelix.epcube.data.netbean.DataStatisticsBean
import com.velrelix.epcube.data.netbean.DeviceBean
import com.velrelix.epcube.data.netbean.DeviceUpdateBean
import com.velrelix.epcube.data.netbean.DeviceUpdateStatusBean
import com.velrelix.epcube.data.netbean.FileDetailBean
import com.velrelix.epcube.data.netbean.GridConfigBean
import com.velrelix.epcube.data.netbean.HelpFileBean
import com.velrelix.epcube.data.netbean.HomeDataStatusBean
import com.velrelix.epcube.data.netbean.HomeDeviceBean
import com.velrelix.epcube.data.netbean.HomeWeatherBean
import com.velrelix.epcube.data.netbean.InstallBean
import com.velrelix.epcube.data.netbean.LoginBean
import com.velrelix.epcube.data.netbean.MessageBean
import com.velrelix.epcube.data.netbean.MessageListBean
import com.velrelix.epcube.data.netbean.NetWifiBean
import com.velrelix.epcube.data.netbean.PowerCompanyBean
import com.velrelix.epcube.data.netbean.QueryCardBean
import com.velrelix.epcube.data.netbean.RefreshHomeDataStatusBean
import com.velrelix.epcube.data.netbean.SnDeviceInfo
import com.velrelix.epcube.data.netbean.TimeZoneBean
import com.velrelix.epcube.data.netbean.UpdateBean
import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.data.netbean.WarrantyBean
import com.velrelix.epcube.data.netbean.WeatherBean
import com.velrelix.epcube.ui.activity.mode.ModeStateBean
import com.velrelix.epcube.ui.view.ajcaptcha.model.CaptchaCheckIt
import com.velrelix.epcube.ui.view.ajcaptcha.model.CaptchaCheckOt
import com.velrelix.epcube.ui.view.ajcaptcha.model.CaptchaGetIt
import com.velrelix.epcube.ui.view.ajcaptcha.model.CaptchaGetOt

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 网络请求
 */
interface ApiService {

    /**
     * 密码登陆
     */
    @POST("open/common/login")
    suspend fun login(@Body requestBody: RequestBody): BaseBean<LoginBean>


    /**
     * 游客登录
     */
    @POST("open/common/visitorsLogin")
    suspend fun visitorsLogin(): BaseBean<LoginBean>

    /**
     * 注册
     */
    @POST("open/common/register")
    suspend fun register(@Body requestBody: RequestBody): BaseBean<Int>

    /**
     * 发送邮箱验证码
     */
    @POST("open/common/getEmailCode")
    suspend fun sendCode(@Body requestBody: RequestBody): BaseBean<String>

    /**
     * 邮箱更改的时候验证邮箱新旧问题
     */
    @POST("open/common/checkMailCode")
    suspend fun checkMailCode(@Body requestBody: RequestBody): BaseBean<Boolean>

    /**
     * 验证邮箱的验证码是否正确
     */
    @GET("open/common/checkEmailCode")
    suspend fun checkEmailCode(
        @Query("email") email: String,
        @Query("uuid") uuid: String,
        @Query("code") code: String
    ): BaseBean<String>

    /**
     * 重置密码
     */
    @POST("open/common/resetPwd")
    suspend fun resetPwd(@Body requestBody: RequestBody): BaseBean<String>

    /**
     * 获取用户信息
     */
    @GET("user/user/base")
    suspend fun base(): BaseBean<UserBean>

    /**
     * 修改用户信息
     */
    @PUT("user/user/editUserInfo")
    suspend fun editUserInfo(@Body requestBody: RequestBody): BaseBean<String>

    /**
     * 上传图片 头像
     */
    @Multipart
    @POST("open/common/uploadImg/avatar")
    suspend fun uploadImg(
        @Part file: List<MultipartBody.Part>
    ): BaseBean<String>


    /**
     * Batch-uploads installation images as one multipart request, with each MultipartBody.Part in
     * the list sent as its own part. The list needs at least one element, since OkHttp's multipart
     * builder rejects a body with no parts. The result list is typed with nullable entries, so
     * readers have to handle null items.
     */
    @Multipart
    @POST("open/common/batchUploadImg/deviceInstallImg")
    suspend fun deviceInstallImg(
        @Part file: List<MultipartBody.Part>
    ): BaseBean<List<String?>>

    @Multipart
    @POST("open/common/uploadImg/sysFile")
    suspend fun uploadSysFile(@Part file: MultipartBody.Part): BaseBean<String>


    /**
     * 下载文件
     */
    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody

    /**
     * 修改密码 源密码
     */
    @POST("user/user/changePwdByOld")
    suspend fun changePwdByOld(@Body requestBody: RequestBody): BaseBean<String>

    /**
     * 修改密码发送邮箱验证码
     */
    @GET("user/user/sendEmailCodeToChangePassword")
    suspend fun sendEmailCodeToChangePassword(): BaseBean<String>

    /**
     * 修改密码 验证码
     */
    @POST("user/user/changePwdByEmailCode")
    suspend fun changePwdByEmailCode(@Body requestBody: RequestBody): BaseBean<String>


    /**
     * 修改邮箱密码验证
     */
    @POST("user/user/changeEmailByPassword")
    suspend fun changeEmailByPassword(@Body requestBody: RequestBody): BaseBean<String>

    /**
     * 修改邮箱发送邮箱验证码
     */
    @POST("user/user/sendEmailCodeToChangeMail")
    suspend fun sendEmailCodeToChangeMail(@Body requestBody: RequestBody): BaseBean<String>

    /** 注销 */
    @GET("user/user/logOff")
    suspend fun logOff(): BaseBean<Any>

    /**
     * 获取服务数据
     */
    @GET("user/user/serviceData")
    suspend fun serviceData(): BaseBean<HashMap<String, Any>>

    /**
     * 获取国家代码信息
     */
    @GET("common/countryCode/list")
    suspend fun countryCodeList(): BaseBean<List<CountryCodeBean>>


    /**
     * 获取国家所有时区
     */
    @GET("common/locationCountryZone/getTimeZoneList")
    suspend fun timezoneList(@Query("countryId") countryId: String): BaseBean<List<TimeZoneBean>>


    /** ****************************HOME *********************************** */

    /**
     * 获取设备列表
     */
    @GET("device/deviceList")
    suspend fun deviceList(): BaseBean<List<HomeDeviceBean>>


    /**
     * sn查询设备
     */
    @GET("device/scanSgsn")
    suspend fun scanSgsn(@Query("sgSn") sgsn: String): BaseBean<SnDeviceInfo>

    /**
     * 首页常规信息 备用信息
     */
    @GET("device/homeDeviceInfo")
    suspend fun homeDeviceInfo(
        @Query("sgSn") sgSn: String,
        @Query("dayMonthYearFormat") type: String,
    ): BaseBean<HomeDataStatusBean>

    /**
     * 刷新设备数据
     */
    @POST("device/refreshData")
    suspend fun refreshHomeDeviceInfo(@Body requestBody: RequestBody): BaseBean<RefreshHomeDataStatusBean>

    /**
     * 获取当前默认显示和切换的设备
     */
    @GET("device/switchDevice")
    suspend fun switchDevice(@Query("id") sgsn: String): BaseBean<Boolean>


    /**
     * 历史信息查询
     */
    @GET("device/queryDataElectricity")
    suspend fun queryDataElectricity(@QueryMap map: HashMap<String, String>): BaseBean<DataSixBean>

    /**
     * 日期选择查询
     */
    @GET("device/queryDataGraph")
    suspend fun queryDataGraph(@QueryMap map: HashMap<String, String>): BaseBean<List<DataStatisticsBean>>

    /**
     * 历史信息查询 V2
     */
    @GET("device/queryDataElectricityV2")
    suspend fun queryDataElectricityV2(@QueryMap map: HashMap<String, String>): BaseBean<DataSixBean>

    /**
     * 日期选择查询 V2
     */
    @GET("device/queryDataGraphV2")
    suspend fun queryDataGraphV2(@QueryMap map: HashMap<String, String>): BaseBean<MutableList<DataStatisticsBean>>

    /**
     * 首页常规信息  卡片
     */
    @GET("device/homeDeviceInfoWeather")
    suspend fun homeDeviceInfoWeather(@Query("sgSn") sgSn: String): BaseBean<HomeWeatherBean>


    /**
     * 获取质保状态
     * @param id 设备id
     */
    @GET("device/getWarranty")
    suspend fun getWarranty(
        @Query("devId") id: String
    ): BaseBean<WarrantyBean?>

    /**
     * 获取天气
     */
    @GET("weatherApi/weather/getWeather")
    suspend fun getWeather(
        @Query("deviceId") deviceId: String = "",
        @Query("type") type: String = "1"
    ): BaseBean<WeatherBean?>


    /**
     * 绑定设备  同意协议
     */
    @POST("device/bindDevice")
    suspend fun bindDevice(@Body requestBody: RequestBody): BaseBean<String>


    /**
     * 协议内容
     */
    @GET("open/common/protocolLink/{type}")
    suspend fun protocolLink(@Path("type") type: String): BaseBean<String>


    /**
     * 绑定设备地址信息
     */
    @POST("device/deviceBindAddressInfo")
    suspend fun deviceBindAddressInfo(@Body requestBody: RequestBody): BaseBean<DeviceBean>

    /**
     * 获取所有的电力公司信息
     */
    @GET("powerCompany/companyList")
    suspend fun getCompanyList(): BaseBean<List<PowerCompanyBean>>

    /**
     * 修改地址时候检测设备
     */
    @GET("device/getAddressById")
    suspend fun getAddressById(@Query("id") sgSn: String): BaseBean<Map<String, String>>


    /**
     * 运行模式切换
     */
    @POST("device/switchMode")
    suspend fun switchMode(@Body requestBody: RequestBody?): BaseBean<Int>

    /**
     * 获取设备模式
     */
    @GET("device/getSwitchMode")
    suspend fun getSwitchMode(@Query("devId") devId: String?): BaseBean<ModeStateBean>

    /**
     * 网络信息
     */
    @GET("device/netWorkInfo")
    suspend fun netWorkInfo(@Query("devId") devId: String?): BaseBean<NetWifiBean>

    /**
     * 获取系统消息列表
     */
    @GET("message/messageTypeInfo")
    suspend fun messageTypeInfo(): BaseBean<List<MessageBean>>

    /**
     * 消息列表
     */
    @GET("message/messageList")
    suspend fun messageList(
        @Query("type") type: String,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): BaseBean<List<MessageListBean>>

    /**
     * 消息详情
     */
    @GET("message/message/{id}")
    suspend fun messageDetail(@Path("id") id: String): BaseBean<MessageListBean>

    /**
     * 一键已读
     */
    @GET("message/readAll{type}")
    suspend fun readAll(@Path("type") type: String = ""): BaseBean<Int>

    /**
     * Targets the bare message/readAll path with no parameter. readAll above appends its type
     * straight after "readAll" with no slash between them, so the two calls reach the same path
     * only when that type is empty.
     */
    @GET("message/readAll")
    suspend fun readAllMessage(): BaseBean<Int>

    /**
     * 某条消息已读
     */
    @GET("message/read/{id}")
    suspend fun readMessage(@Path("id") id: String = ""): BaseBean<Int>

    /**
     * 获取失败信息列表
     * @param devId 设备id
     */
    @GET("device/getAlertFaultList/{devId}/{type}")
    suspend fun getAlertFaultList(
        @Path("devId") devId: String = "",
        @Path("type") type: String = "",
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ):
            BaseBean<List<AlertFaultBean>>

    /**
     * 检查固件版本
     * @param devId 设备id
     */
    @GET("device/checkFirmarkVersion")
    suspend fun checkFirmwareVersion(
        @Query("devId") devId: String = "",
    ): BaseBean<CheckFirmWareBean>

    /**
     * 更新固件版本
     * @param devId 设备id
     */
    @GET("device/upgrade")
    suspend fun upgrade(
        @Query("devId") devId: String = "",
        @Query("currentVerNum") currentVerNum: String = "",
        @Query("upgradeTaskId") upgradeTaskId: String = "",
        @Query("newVerNum") newVerNum: String = "",
    ): BaseBean<CheckFirmWareBean>

    /**
     * 查询安装信息
     */
    @GET("installLog/queryInstallLogInfo")
    suspend fun queryInstallLogInfo(@QueryMap deviceId: Map<String, String>): BaseBean<InstallBean>

    /**
     * 提交安装信息
     */
    @POST("installLog/submit")
    suspend fun submitInstall(@Body requestBody: RequestBody): BaseBean<Boolean>



    /**
     * 获取固件信息
     */
    @GET("user/user/queryFirmwareInfo")
    suspend fun queryFirmwareInfo(
        @Query("devId") devId: String = "",
    ): BaseBean<UpdateBean>

    /**
     * 设置自动更新固件版本
     */
    @FormUrlEncoded
    @POST("user/user/commitAotuUpdateVersion")
    suspend fun commitAutoUpdateVersion(
        @Field("devId") devId: String = "",
        @Field("aotuUpdateFirmware") autoUpdateFirmware: String = "",
        @Field("onlySave") onlySave: String = "0",
    ): BaseBean<String>

    /**
     * 获取电网配置信息
     */
    @GET("device/getDebugConfig")
    suspend fun getDebugConfig(
        @Query("devId") devId: String = "",
    ): BaseBean<GridConfigBean>

    /**
     * 存储电网配置
     */
    @POST("device/saveDebugConfig")
    suspend fun saveDebugConfig(@Body requestBody: RequestBody): BaseBean<Int>

    /**
     * 提交调试升级
     */
    @POST("device/submitDebugUpgrade")
    suspend fun submitDebugUpgrade(@Body requestBody: RequestBody): BaseBean<Boolean>

    /**
     * 获取OSS下载链接
     */
    @GET("open/common/getOssDownloadLink")
    suspend fun getOssDownloadLink(@Query("key") key: String): BaseBean<String>

    /**
     * 解密
     */
    @GET("secure/decrypt")
    suspend fun decrypt(
        @Query(value = "cipherText", encoded = true) cipherText: String
    ): BaseBean<String>

    /**
     * 使用密码解密
     */
    @GET("secure/decryptWithPassword")
    suspend fun decryptWithPassword(
        @Query(value = "cipherText", encoded = true) cipherText: String,
        @Query(value = "password") password: String
    ): BaseBean<String>

    /**
     * 获取固件信息
     */
    @GET("device/checkUpgrade")
    suspend fun checkUpgrade(
        @Query("devId") devId: String,
        @Query("type") type: String,
        @Query("upgradeTotal") upgradeTotal: Int,
        @Query("currentDev") currentDev: Int,
    ): BaseBean<DeviceUpdateBean>

    /**
     * 提交固件更新
     */
    @POST("device/submitUpgrade")
    suspend fun submitUpgrade(@Body requestBody: RequestBody): BaseBean<DeviceUpdateStatusBean>

    /**
     * 获取固件更新进度
     */
    @GET("device/checkUpgradeResult")
    suspend fun checkUpgradeResult(
        @Query("devId") devId: String,
        @Query("type") type: String,
    ): BaseBean<DeviceUpdateStatusBean>

    /**
     * 获取固件信息
     */
    @GET("device/checkUpgrade")
    suspend fun checkUpgrade(
        @Query("devId") devId: String,
        @Query("type") type: String,
    ): BaseBean<DeviceUpdateBean>

    /**
     * 更新固件信息
     */
    @GET("device/debugUpgradeInfo")
    suspend fun debugUpgradeInfo(
        @Query("devId") devId: String,
        @Query("type") type: String,
    ): BaseBean<DeviceUpdateBean>

    /**
     * check sn
     */
    @POST("device/checkSn")
    suspend fun checkSn(@Body requestBody: RequestBody): BaseBean<CheckSnBean>

    /**
     * check app upgrade
     */
    @GET("open/version/update")
    suspend fun checkAPPUpgrade(
        @Query("sysType") sysType: String,
        @Query("currentVersionNumber") version: String,
    ): BaseBean<AppUpdateBean>

    /**
     * get help file list
     */
    @GET("help/helpList")
    suspend fun helpList(): BaseBean<List<HelpFileBean>>

    /**
     * get help file detail
     * @id is file id
     */
    @GET("help/helpDetail")
    suspend fun helpDetail(
        @Query("id") id: String = ""
    ): BaseBean<FileDetailBean>

    @FormUrlEncoded
    @POST("https://webto.salesforce.com/servlet/servlet.WebToCase")
    suspend fun supportPost(
        @FieldMap hashMap: HashMap<String, Any>
    ): String

    /**
     * 获取滑动图片base64
     */
    @POST("open/common/captcha/get")
    suspend fun getAsync(
        @Body captchaGetOt: CaptchaGetOt
    ): BaseBean<CaptchaGetIt>

    /**
     * 检查验证码
     */
    @POST("open/common/captcha/check")
    suspend fun checkAsync(
        @Body captchaCheckOt: CaptchaCheckOt
    ): BaseBean<CaptchaCheckIt>

    @FormUrlEncoded
    @POST("device/clearTouMode")
    suspend fun clearTouMode(
        @Field("devId") devId: String,
    ): BaseBean<String>


    /**
     * 信号卡激活
     */
    @POST("https://simcard-service.example/active")
    suspend fun activeCard(
        @Body requestBody: RequestBody
    ): ActiveCardBean

    /**
     * 查询使用率
     */
    @GET("https://simcard-service.example/queryusage")
    suspend fun queryUsage(
        @Query("start") start: String = "2022-02-10",
        @Query("end") end: String = "2022-02-10",
        @Query("devices") devices: MutableList<String>
    ): QueryCardBean

    /**
     * 查询状态
     */
    @POST("https://simcard-service.example/querystatus")
    suspend fun queryStatus(
        @Body requestBody: RequestBody
    ): QueryCardBean
}
