package com.velrelix.epcube.ui.fragment

// Counts the decimal places needed for a formatted value; a multiple of ten above ten needs only one.
internal object LineChartDecimalDigitCounter : (String) -> Int {
    override fun invoke(value: String): Int {
        val split = value.split(".")
        // Without a fractional part the empty string fails to parse and counts as zero.
        val splitValue = if (split.lastIndex >= 1) split[1] else ""
        val digits = splitValue.toIntOrNull() ?: 0
        if (digits > 10 && digits % 10 == 0) return 1
        return if (digits == 0) 0 else splitValue.length
    }
}
