// Stand-in for EngageLab's push message classes, written for this project.
package com.engagelab.privates.push.api

import android.os.Bundle

class AliasMessage(val sequence: Int, val code: Int, val alias: String?)

/** extras is transient: the app logs messages as JSON, and a Bundle is not plain data. */
class CustomMessage(val messageId: String?, val title: String?, val content: String?, @Transient val extras: Bundle?)

class NotificationMessage(val messageId: String?, val title: String?, val content: String?, @Transient val extras: Bundle?)

class PlatformTokenMessage(val token: String?)
