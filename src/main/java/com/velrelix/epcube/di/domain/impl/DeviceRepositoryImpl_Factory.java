package com.velrelix.epcube.di.domain.impl;

import dagger.internal.Factory;

/**
 * The type Device repository impl factory.
 */
public final class DeviceRepositoryImpl_Factory implements Factory<DeviceRepositoryImpl> {
  @Override
  public DeviceRepositoryImpl get() {
    // No instance is kept, so every get() returns a new repository.
    return newInstance();
  }

  /**
   * Create device repository impl factory.
   *
   * @return the device repository impl factory
   */
  public static DeviceRepositoryImpl_Factory create() {
    // The factory holds no state, so one shared instance serves all callers. The holder class
    // creates it on first use.
    return InstanceHolder.INSTANCE;
  }

  /**
   * New instance device repository impl.
   *
   * @return the device repository impl
   */
  public static DeviceRepositoryImpl newInstance() {
    return new DeviceRepositoryImpl();
  }

  private static final class InstanceHolder {
    private static final DeviceRepositoryImpl_Factory INSTANCE = new DeviceRepositoryImpl_Factory();
  }
}
