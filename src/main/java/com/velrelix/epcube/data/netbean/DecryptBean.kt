package com.velrelix.epcube.data.netbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 加密字符串解析后生成得bean对象，可直接传输
 */
@Parcelize
data class DecryptBean(
    var cipherText: String? = null,
    var needSecret: Boolean? = null,
) : Parcelable
