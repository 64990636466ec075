/*
 * Dagger factory that builds a DebugGridViewModel, taking its DeviceRepository from a provider at
 * the moment get is called.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel;

import com.velrelix.epcube.di.domain.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebugGridViewModel_Factory implements Factory<DebugGridViewModel> {
  /**
   * The repository is resolved lazily through this provider, not when the factory is built.
   */
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public DebugGridViewModel_Factory(Provider<DeviceRepository> deviceRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public DebugGridViewModel get() {
    return newInstance(deviceRepositoryProvider.get());
  }

  /**
   * Static entry point Dagger uses to wire the provider in.
   */
  public static DebugGridViewModel_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new DebugGridViewModel_Factory(deviceRepositoryProvider);
  }

  /**
   * Creates a fresh view model on every call, with no caching.
   */
  public static DebugGridViewModel newInstance(DeviceRepository deviceRepository) {
    return new DebugGridViewModel(deviceRepository);
  }
}
