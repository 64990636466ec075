/*
 * Declares the hook Hilt uses to inject NewInstallActivity dependencies.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall;

public interface NewInstallActivity_GeneratedInjector {
  void injectNewInstallActivity(NewInstallActivity newInstallActivity);
}
