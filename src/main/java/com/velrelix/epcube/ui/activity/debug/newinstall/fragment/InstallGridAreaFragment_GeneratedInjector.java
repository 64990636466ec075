/*
 * Declares the hook Hilt uses to inject InstallGridAreaFragment dependencies.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment;

public interface InstallGridAreaFragment_GeneratedInjector {
  void injectInstallGridAreaFragment(InstallGridAreaFragment installGridAreaFragment);
}
