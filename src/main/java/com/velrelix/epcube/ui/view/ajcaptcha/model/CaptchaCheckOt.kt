package com.velrelix.epcube.ui.view.ajcaptcha.model

/** Request of open/common/captcha/check; pointJson is the piece position, AES-encrypted when the get reply had a key. */
data class CaptchaCheckOt(
    val pointJson: String,
    val token: String?,
    val captchaType: String = "blockPuzzle",
)
