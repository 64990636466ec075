/*
 * Holds key names for MMKV storage; email is its only key.
 */
package com.velrelix.epcube.constans

object MMKVKey {
    const val email = "email"
}
