package com.velrelix.epcube.ui.adapter

enum class ErrorState {
        NORMAL,         // 正常场景
        OVERLAP,        // 重叠场景
        EQUAL           // 相等场景
}
