/*
 * Provides UdpAudioManager objects through a no-argument constructor, sharing one factory held by
 * InstanceHolder while making a new manager on each get().
 */
package com.renmedor.android.network;

import javax.inject.Provider;

import app.core.UdpAudioManager;

public final class UDPAudioManager_Factory implements Provider<UdpAudioManager> {
  @Override
  public UdpAudioManager get() {
    return newInstance();
  }

  public static UDPAudioManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UdpAudioManager newInstance() {
    return new UdpAudioManager();
  }

  public static final class InstanceHolder {
    /**
     * Initialized once, when create() first loads InstanceHolder.
     */
    public static final UDPAudioManager_Factory INSTANCE = new UDPAudioManager_Factory();

    private InstanceHolder() {}
  }
}
