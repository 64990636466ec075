/*
 * Closed set of commands for the password-reset screen's view; ShowToast carries an Int message,
 * while NetShowToast carries its message as a String.
 */
package com.velrelix.epcube.ui.activity.forget

sealed class ForgetViewEvent {
    //展示toast
    data class ShowToast(val message: Int) : ForgetViewEvent()

    //展示发送网络请求等待提示框
    object ShowDialog : ForgetViewEvent()

    //关闭发送网络请求等待提示框
    object DismissDialog : ForgetViewEvent()

    //展示网络Toast
    data class NetShowToast(val message: String) : ForgetViewEvent()

    //发送验证码
    data class SendCode(val s: Int) : ForgetViewEvent()
}
