/*
 * Declares the hook Hilt uses to inject DeviceUpdateActivity dependencies.
 */
package com.velrelix.epcube.ui.activity.debug;

public interface DeviceUpdateActivity_GeneratedInjector {
  void injectDeviceUpdateActivity(DeviceUpdateActivity deviceUpdateActivity);
}
