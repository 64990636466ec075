/*
 * Declares the hook Hilt uses to inject InstallBluetoothFragment dependencies.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment;

public interface InstallBluetoothFragment_GeneratedInjector {
  void injectInstallBluetoothFragment(InstallBluetoothFragment installBluetoothFragment);
}
