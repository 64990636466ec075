/*
 * Sends a device's country binding and emits the returned device on _deviceBeanFlow, with a
 * loading dialog for the length of the request. Exceptions from the request pass to the caller.
 */
package com.velrelix.epcube.ui.activity.config

import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.GsonUtils
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.toRequestBody

suspend fun AddDeviceViewModel.deviceBindAddressInfoBody(devId:String,countryCode:String,countryNameEn:String){
    _viewEvent.setEvent(ViewEvent.ShowDialog)
    val hashMap = HashMap<String, String>()
    hashMap["devId"] = devId
    // Empty country fields are left out of the body, not sent as empty strings.
    if (countryCode.isNotEmpty()){
        hashMap["countryCode"] = countryCode
    }
    if (countryNameEn.isNotEmpty()){
        hashMap["countryNameEn"] = countryNameEn
    }
    val requestBean = Api.api().deviceBindAddressInfo(hashMap.toRequestBody())
    LogUtil.d("deviceBindAddressInfo--hashMap:$hashMap,requestBean:${GsonUtils.toJson(requestBean)}")
    if (requestBean.isSuccess()){
        _viewEvent.setEvent(ViewEvent.DismissDialog)
        // A successful response must carry data; null data throws here.
        _deviceBeanFlow.emit(requestBean.data!!)
    }else{
        _viewEvent.setEvent(ViewEvent.DismissDialog,ViewEvent.ShowToast(requestBean.message ?: ""))
    }
}
