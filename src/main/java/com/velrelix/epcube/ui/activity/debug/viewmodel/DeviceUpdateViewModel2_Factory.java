/*
 * Dagger factory that builds a DeviceUpdateViewModel2, taking its DeviceRepository from a provider
 * at the moment get is called.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel;

import com.velrelix.epcube.di.domain.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceUpdateViewModel2_Factory implements Factory<DeviceUpdateViewModel2> {
  /**
   * The repository is resolved lazily through this provider, not when the factory is built.
   */
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public DeviceUpdateViewModel2_Factory(Provider<DeviceRepository> deviceRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public DeviceUpdateViewModel2 get() {
    return newInstance(deviceRepositoryProvider.get());
  }

  /**
   * Static entry point Dagger uses to wire the provider in.
   */
  public static DeviceUpdateViewModel2_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new DeviceUpdateViewModel2_Factory(deviceRepositoryProvider);
  }

  /**
   * Creates a fresh view model on every call, with no caching.
   */
  public static DeviceUpdateViewModel2 newInstance(DeviceRepository deviceRepository) {
    return new DeviceUpdateViewModel2(deviceRepository);
  }
}
