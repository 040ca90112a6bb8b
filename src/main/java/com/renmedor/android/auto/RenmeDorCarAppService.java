package com.renmedor.android.auto;

import android.content.pm.ApplicationInfo;

import androidx.car.app.Session;
import androidx.compose.runtime.internal.StabilityInferred;

import com.renmedor.android.audio.AudioDeviceMonitor;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import androidx.car.app.validation.HostValidator;
import app.core.AppLogger;

/**
 * Car app service for Android Auto. Creates a RenmeDorCarSession on connection.
 */
@AndroidEntryPoint
@StabilityInferred(parameters = 0)
public final class RenmeDorCarAppService extends Hilt_RenmeDorCarAppService {
  private static final String TAG = "RenmeDorCarAppService";

  /**
   * Both fields stay public and non-final so the members injector can assign them; they are null
   * until Hilt_RenmeDorCarAppService.onCreate has run inject().
   */
  @Inject
  public AutoStateManager autoStateManager;

  @Inject
  public AudioDeviceMonitor audioDeviceMonitor;

  public RenmeDorCarAppService() {
    super();
  }

  // Debug builds accept any host; release builds accept only the hosts known to the car app library.
  @Override
  public HostValidator createHostValidator() {
    // The debuggable flag is read from the installed app at runtime, so the same code gives
    // different validators in debug and release builds.
    if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
      return HostValidator.ALLOW_ALL_HOSTS_VALIDATOR;
    }
    return new HostValidator.Builder(getApplicationContext())
        .addAllowedHosts(androidx.car.app.R.array.hosts_allowlist_sample)
        .build();
  }

  public final AudioDeviceMonitor getAudioDeviceMonitor() {
    return audioDeviceMonitor;
  }

  public final AutoStateManager getAutoStateManager() {
    return autoStateManager;
  }

  @Override
  public Session onCreateSession() {
    AppLogger.log.info("RenmeDorCarAppService: Creating new car session - Android Auto CONNECTED");
    // The connected flag is set before audio is initialised, so ensureAudioInitialized already
    // sees Android Auto as connected.
    getAudioDeviceMonitor().setAndroidAutoConnected(true);
    getAutoStateManager().ensureAudioInitialized();
    // Every session shares the one injected AutoStateManager instead of creating its own.
    return new RenmeDorCarSession(getAutoStateManager());
  }

  @Override
  public void onDestroy() {
    AppLogger.log.info("RenmeDorCarAppService: Service destroyed - Android Auto DISCONNECTED");
    // The flag is cleared before super.onDestroy() so the monitor is updated even though the
    // service is going away.
    getAudioDeviceMonitor().setAndroidAutoConnected(false);
    super.onDestroy();
  }

  public final void setAudioDeviceMonitor(AudioDeviceMonitor audioDeviceMonitor) {
    this.audioDeviceMonitor = audioDeviceMonitor;
  }

  public final void setAutoStateManager(AutoStateManager autoStateManager) {
    this.autoStateManager = autoStateManager;
  }

  public static final int $stable = 8;

  public static final RenmeDorCarAppService.Companion Companion = new Companion();

  public static final class Companion {
    private Companion() {
    }
  }
}
