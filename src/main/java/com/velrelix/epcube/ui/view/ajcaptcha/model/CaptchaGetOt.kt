package com.velrelix.epcube.ui.view.ajcaptcha.model

/** Request of open/common/captcha/get. */
data class CaptchaGetOt(val captchaType: String = "blockPuzzle")
