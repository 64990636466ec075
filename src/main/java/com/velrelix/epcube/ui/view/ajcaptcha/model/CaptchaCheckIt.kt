package com.velrelix.epcube.ui.view.ajcaptcha.model

/** Reply of open/common/captcha/check. */
data class CaptchaCheckIt(
    val result: Boolean? = null,
    val token: String? = null,
)
