/*
 * Holds the extra keys read from push payloads and the sequence codes that tag alias get, set and
 * delete requests.
 */
package com.velrelix.epcube.push

object JPushConstants {
    const val notifyType="notifyType" //消息类型

    const val notifyId="notifyId"  //消息ID

    //别名set/get/delete
    const val GET_ALIAS=2001
    const val SET_ALIAS=2002
    const val DELETE_ALIAS=2003
}
