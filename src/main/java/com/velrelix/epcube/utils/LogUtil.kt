package com.velrelix.epcube.utils

/** The app's LogUtil is the base library's one. */
typealias LogUtil = com.brilevik.base.helper.LogUtil
