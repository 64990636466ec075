/*
 * Members-injection hook for BaseApplication, implemented by SingletonC.
 */
package com.velrelix.epcube.app;

public interface BaseApplication_GeneratedInjector {
  void injectBaseApplication(BaseApplication baseApplication);
}
