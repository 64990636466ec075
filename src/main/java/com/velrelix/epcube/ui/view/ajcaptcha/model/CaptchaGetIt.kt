package com.velrelix.epcube.ui.view.ajcaptcha.model

/** Reply of open/common/captcha/get: background and piece as base64 images, the token and the AES key of the point. */
data class CaptchaGetIt(
    val originalImageBase64: String? = null,
    val jigsawImageBase64: String? = null,
    val token: String? = null,
    val secretKey: String? = null,
)
