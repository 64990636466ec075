/*
 * Pairs a sent Modbus request (currentData) with the hex reply that Gson fills from the RawModbus
 * field, and interprets the two together. isModel reads the reply's function byte, and isSuccess
 * uses that mode to check either the reply header or the write echo. value and originalValue
 * extract registers only when isSuccess holds. Every check decodes responseData again, and only
 * value is cached after its first read.
 */
package com.velrelix.epcube.utils.ble

import com.brilevik.base.ext.decodeHex
import com.brilevik.base.ext.toHexStr
import com.velrelix.epcube.R
import com.google.gson.annotations.SerializedName

/**
 * BLE 反馈的 Modbus 数据
 */
data class RawModbusBean(
    val currentData: ByteArray = byteArrayOf(),
    @SerializedName("RawModbus")
    val responseData: String?,
) {

    /**
     * 解析后的数据，可以根据不同返回数据类型分场景处理
     */
    val value: List<Int> by lazy {
        if (isSuccess()) {
            val data = responseData?.decodeHex()
            val list = mutableListOf<Int>()
            when (isModel()) {
                CommandMode.Read -> {
                    // Byte 2 is the data byte count. The loop is inclusive, so its last pair
                    // starts at count+3, past the data: count 4 and size 9 read pairs at 3, 5 and
                    // 7, and the pair at 7 is dropped below. The count byte is read as unsigned,
                    // so 0x80 or more gives 128 to 255.
                    val endIndex = data?.get(2)?.toInt()?.and(0xFF)?.plus(3) ?: -1
                    if (data?.size ?: 0 >= 3 && endIndex < (data?.size ?: 0)) {
                        for (i in 3..endIndex step 2) {
                            // Each pair is read big-endian through its hex text: bytes 0x01 and
                            // 0x2C give "012C", which is 300.
                            list.add(data?.slice(setOf(i, i + 1))?.toByteArray()?.toHexStr()?.toInt(16) ?: 0)
                        }
                    }
                    // 移除末尾的一组数据
                    if (list.size > 1) {
                        list.removeLastOrNull()
                    }
                }

                CommandMode.BatchWrite -> {
                    if (data != null) {
                        // A batch-write reply carries its value in bytes 4 and 5, which give one
                        // entry read big-endian like the Read pairs.
                        list.add(data.sliceArray(4..5).toHexStr().toInt(16))
                    }
                }
                else -> {}
            }
            list
        } else emptyList()
    }

    /**
     * Kotlin would name this getter isModel(), which clashes with the function of the same name,
     * so the JVM name is changed; isSuccess below does the same.
     */
    @get:JvmName("getIsModel")
    val isModel: CommandMode get() = isModel()

    @get:JvmName("getIsSuccess")
    val isSuccess: Boolean get() = isSuccess()

    /**
     * Returns the same array as currentData, not a copy.
     */
    val cmd: ByteArray get() = currentData

    /**
     * 判断返回数据包类型
     */
    fun isModel(): CommandMode {
        val data = responseData?.decodeHex() ?: byteArrayOf()
        // Replies of two bytes or fewer have no function code to test and count as Unknown.
        return if (data.size > 2) {
            // Byte 1 of the reply is compared with each known function code in turn, and the first
            // match wins.
            val mode = data.sliceArray(1..1)
            when {
                mode.contentEquals(BleAddress.READ_COMMAND) -> {
                    CommandMode.Read
                }

                mode.contentEquals(BleAddress.WRITE_COMMAND) -> {
                    CommandMode.SingleWrite
                }

                mode.contentEquals(BleAddress.WRITE_MORE_COMMAND) -> {
                    CommandMode.BatchWrite
                }

                mode.contentEquals(BleAddress.WRITE_TIMEOUT_CUSTOM_COMMAND) -> {
                    CommandMode.SetTimeout
                }

                mode.contentEquals(BleAddress.READ_TIMEOUT_CUSTOM_COMMAND) -> {
                    CommandMode.GetTimeout
                }

                else -> CommandMode.Unknown
            }
        } else {
            CommandMode.Unknown
        }
    }

    /**
     * 返回 Command
     */
    val command: ByteArray get() {
        // Bytes 2 and 3 of the sent request; a request shorter than four bytes gives an empty
        // array.
        return if (currentData.size >= 4) currentData.sliceArray(2..3) else byteArrayOf()
    }

    /**
     * 是否是指定 Command 的操作返回
     */
    fun isCommand(command: ByteArray): Boolean {
        // Uses the same slice as command, so a request under four bytes never matches.
        return if (currentData.size >= 4) currentData.sliceArray(2..3).contentEquals(command) else false
    }

    /**
     * 是否请求成功
     */
    fun isSuccess(): Boolean {
        return when (isModel()) {
            CommandMode.Read -> {
                val data = responseData?.decodeHex() ?: byteArrayOf()
                if (data.size > 2) {
                    // A Read reply counts as successful only if its first two bytes equal ADDRESS
                    // followed by READ_COMMAND.
                    data.sliceArray(0..1).contentEquals(BleAddress.ADDRESS + BleAddress.READ_COMMAND)
                } else false
            }

            CommandMode.SingleWrite -> {
                // A single write succeeds only when the reply echoes the sent request byte for
                // byte; a null reply is not equal.
                currentData.contentEquals(responseData?.decodeHex())
            }

            CommandMode.BatchWrite -> {
                val data = responseData?.decodeHex() ?: byteArrayOf()
                if (data.size > 2) {
                    data.sliceArray(0..1).contentEquals(BleAddress.ADDRESS + BleAddress.WRITE_MORE_COMMAND)
                } else false
            }

            else -> {
                // Timeout modes and Unknown are never successful here, so value and originalValue
                // stay empty for them.
                false
            }
        }
    }

    /**
     * 解析后的原始字节数据，可以根据不同返回数据类型分场景处理
     */
    val originalValue: List<ByteArray> get() {
        // Unlike value, this is rebuilt on every read and keeps each pair as raw bytes, using the
        // same Read indexes and dropping the last pair in the same way.
        return if (isSuccess()) {
            val data = responseData?.decodeHex()
            val list = mutableListOf<ByteArray>()
            when (isModel()) {
                CommandMode.Read -> {
                    val endIndex = data?.get(2)?.toInt()?.and(0xFF)?.plus(3) ?: -1
                    if (data?.size ?: 0 >= 3 && endIndex < (data?.size ?: 0)) {
                        for (i in 3..endIndex step 2) {
                            list.add(data?.sliceArray(setOf(i, i + 1)) ?: byteArrayOf())
                        }
                    }
                    // 移除末尾的一组数据
                    if (list.size > 1) {
                        list.removeLastOrNull()
                    }
                }

                CommandMode.BatchWrite -> {
                    if (data != null) {
                        list.add(data.sliceArray(4..5))
                    }
                }
                else -> {}
            }
            list
        } else emptyList()
    }

    /**
     * 获取对应异常场景的提示文字
     */
    val errorMessage: Int get() {
        // Returns a string resource id; Read, SingleWrite and BatchWrite map to request_success
        // whether or not isSuccess holds.
        return when (isModel()) {
            CommandMode.SetTimeout -> {
                R.string.ble_set_data_message
            }

            CommandMode.GetTimeout -> {
                R.string.ble_get_data_message
            }

            CommandMode.Unknown -> {
                R.string.request_error
            }

            else -> R.string.request_success
        }
    }
}
