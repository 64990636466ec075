/*
 * Kinds of Modbus reply that RawModbusBean.isModel derives from the reply's second byte; Unknown
 * covers short replies and unmatched codes.
 */
package com.velrelix.epcube.utils.ble

sealed class CommandMode {

    /**
     * 未知
     */
    object Unknown : CommandMode()

    /**
     * 读指令
     */
    object Read : CommandMode()

    /**
     * 单个写指令
     */
    object SingleWrite : CommandMode()

    /**
     * 批量写指令
     */
    object BatchWrite : CommandMode()

    /**
     * 获取超时时间指令
     */
    object GetTimeout : CommandMode()

    /**
     * 设置超时时间指令
     */
    object SetTimeout : CommandMode()
}
