/*
 * Declares the hook Hilt uses to inject LiteInstallActivity dependencies.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall;

public interface LiteInstallActivity_GeneratedInjector {
  void injectLiteInstallActivity(LiteInstallActivity liteInstallActivity);
}
