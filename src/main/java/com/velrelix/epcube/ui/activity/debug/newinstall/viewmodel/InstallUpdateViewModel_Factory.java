/*
 * Dagger factory that builds an InstallUpdateViewModel, taking its DeviceRepository from a
 * provider at the moment get is called.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.viewmodel;

import com.velrelix.epcube.di.domain.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstallUpdateViewModel_Factory implements Factory<InstallUpdateViewModel> {
  /**
   * The repository is resolved lazily through this provider, not when the factory is built.
   */
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public InstallUpdateViewModel_Factory(Provider<DeviceRepository> deviceRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public InstallUpdateViewModel get() {
    return newInstance(deviceRepositoryProvider.get());
  }

  /**
   * Static entry point Dagger uses to wire the provider in.
   */
  public static InstallUpdateViewModel_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new InstallUpdateViewModel_Factory(deviceRepositoryProvider);
  }

  /**
   * Creates a fresh view model on every call, with no caching.
   */
  public static InstallUpdateViewModel newInstance(DeviceRepository deviceRepository) {
    return new InstallUpdateViewModel(deviceRepository);
  }
}
