/*
 * Binds the two repository interfaces to their implementations in the application-wide component,
 * so anything that injects UserRepository or DeviceRepository receives the Impl class.
 */
package com.velrelix.epcube.di

import com.velrelix.epcube.di.domain.DeviceRepository
import com.velrelix.epcube.di.domain.UserRepository
import com.velrelix.epcube.di.domain.impl.DeviceRepositoryImpl
import com.velrelix.epcube.di.domain.impl.UserRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {
    @Singleton
    @Binds
    // bindUserRepository这个名字随便起
    abstract fun bindUserRepository(userRepositoryImpl: UserRepositoryImpl): UserRepository

    @Singleton
    @Binds
    abstract fun bindDeviceRepository(deviceRepositoryImpl: DeviceRepositoryImpl): DeviceRepository
}
