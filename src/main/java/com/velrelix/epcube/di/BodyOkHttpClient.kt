package com.velrelix.epcube.di

import javax.inject.Qualifier

/**
 * desc   : 使用@BodyOkHttpClient修饰参数代表，使用基础的OkHttpClient客户端构建retrofit
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class BodyOkHttpClient

/*
                            1、用inject修饰类构造方法：一般用于修饰class类构造方法，会调用该方法传递进去；
                            2、用module/provides修饰方法：一般用于修饰接口时调用
                            总结：也就是说如果用于接口的注入时，需要指定传入接口的实现类，那么就用moudule类
                            */
