package com.velrelix.epcube.ui.adapter

enum class  EuErrorState{
    NORMAL,         // 正常场景
    OVERLAP,        // 重叠场景
    EQUAL           // 相等场景
}
