/*
 * Declares the hook Hilt uses to inject InstallUpdateFragment dependencies.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment;

public interface InstallUpdateFragment_GeneratedInjector {
  void injectInstallUpdateFragment(InstallUpdateFragment installUpdateFragment);
}
