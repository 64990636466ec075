/*
 * Declares the hook Hilt uses to inject DeviceUpdate2Activity dependencies.
 */
package com.velrelix.epcube.ui.activity.debug;

public interface DeviceUpdate2Activity_GeneratedInjector {
  void injectDeviceUpdate2Activity(DeviceUpdate2Activity deviceUpdate2Activity);
}
