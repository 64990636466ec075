package com.brilevik.base.ext

fun String.decodeHex(): ByteArray = chunked(2).map { it.toInt(16).toByte() }.toByteArray()

/** Upper case, no separator. */
fun ByteArray.toHexStr(): String = joinToString("") { "%02X".format(it) }

/** At least 8 digits, zero-padded. */
fun Int.toBinaryString(): String = Integer.toBinaryString(this).padStart(8, '0')

fun Byte.toBinaryString(): String = (toInt() and 0xFF).toBinaryString()

/** Two bytes, big-endian (a register address). */
fun Int.int2ByteArray2(): ByteArray = byteArrayOf((this shr 8).toByte(), toByte())

@JvmName("int2ByteArray2Of")
fun int2ByteArray2(value: Int): ByteArray = value.int2ByteArray2()
