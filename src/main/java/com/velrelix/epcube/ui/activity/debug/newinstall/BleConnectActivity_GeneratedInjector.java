/*
 * Declares the hook Hilt uses to inject BleConnectActivity dependencies.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall;

public interface BleConnectActivity_GeneratedInjector {
  void injectBleConnectActivity(BleConnectActivity bleConnectActivity);
}
