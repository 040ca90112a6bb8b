package com.renmedor.android.auto;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Declares the entry point that the service component implements. The cast in
 * Hilt_RenmeDorCarAppService.inject() works only because the component exposes this method, which
 * fills the car app service's injected fields.
 */
@InstallIn(ServiceComponent.class)
@OriginatingElement(topLevelClass = RenmeDorCarAppService.class)
@GeneratedEntryPoint
public interface RenmeDorCarAppService_GeneratedInjector {
  /**
   * Called from Hilt_RenmeDorCarAppService.inject() to fill the service's injected fields.
   */
  void injectRenmeDorCarAppService(RenmeDorCarAppService renmeDorCarAppService);
}
