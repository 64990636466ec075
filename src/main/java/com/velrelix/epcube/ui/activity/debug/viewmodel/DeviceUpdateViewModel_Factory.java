/*
 * Dagger factory that builds a DeviceUpdateViewModel, taking its DeviceRepository from a provider
 * at the moment get is called.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel;

import com.velrelix.epcube.di.domain.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceUpdateViewModel_Factory implements Factory<DeviceUpdateViewModel> {
  /**
   * The repository is resolved lazily through this provider, not when the factory is built.
   */
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public DeviceUpdateViewModel_Factory(Provider<DeviceRepository> deviceRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public DeviceUpdateViewModel get() {
    return newInstance(deviceRepositoryProvider.get());
  }

  /**
   * Static entry point Dagger uses to wire the provider in.
   */
  public static DeviceUpdateViewModel_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new DeviceUpdateViewModel_Factory(deviceRepositoryProvider);
  }

  /**
   * Creates a fresh view model on every call, with no caching.
   */
  public static DeviceUpdateViewModel newInstance(DeviceRepository deviceRepository) {
    return new DeviceUpdateViewModel(deviceRepository);
  }
}
