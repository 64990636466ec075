/*
 * Checks decimal text by regex: regexFloat allows one fractional digit, regexFloat2 up to two, and
 * each also tries a second pattern for a leading minus.
 */
package com.brilevik.base.ext

/**
 * 正则浮点型校验
 *
 * @return Boolean
 */
fun String.regexFloat(): Boolean {
    // "0.5" and "10" match; "01" and ".5" do not.
    val digit = "^(0|[1-9]+[0-9]*)(\\.[0-9])?$"
    val negativeDigit = "^-(0|[1-9]+[0-9]*)(\\.[0-9])?$"
    return this.matches(digit.toRegex())
            .or(this.matches(negativeDigit.toRegex()))
}

/**
 * 正则浮点型校验至多两位小数点
 *
 * @return Boolean
 */
fun String.regexFloat2(): Boolean {
    val digit = "^(0|[1-9]+[0-9]*)(\\.[0-9]{1,2})?$"
    val negativeDigit = "^-(0|[1-9]+[0-9]*)(\\.[0-9]{1,2})?$"
    return this.matches(digit.toRegex())
        .or(this.matches(negativeDigit.toRegex()))
}
