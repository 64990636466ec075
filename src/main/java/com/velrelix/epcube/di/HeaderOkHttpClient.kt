package com.velrelix.epcube.di

import javax.inject.Qualifier

/**
 * desc   : 使用@HeaderOkHttpClient修饰参数代表，使用高级的OkHttpClient客户端构建retrofit
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class HeaderOkHttpClient
