package com.velrelix.epcube.push

import com.engagelab.privates.common.component.MTCommonService

/**
 *    desc   : 消息集成
 */
class PushService : MTCommonService()
