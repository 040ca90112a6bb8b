/*
 * Represents one Android Auto connection. It keeps the AutoStateManager given by the car app
 * service and passes it to the AutoRadioScreen it builds as the first screen, so that screen works
 * on the same manager's state. Intents delivered to an existing session are only logged and do not
 * change the screen.
 */
package com.renmedor.android.auto;

import android.content.Intent;

import androidx.car.app.CarContext;
import androidx.car.app.Session;
import androidx.compose.runtime.internal.StabilityInferred;

import com.renmedor.android.auto.screen.AutoRadioScreen;

import androidx.car.app.Screen;
import app.core.AppLogger;
import app.core.VectorPaths;

/**
 * Session for Android Auto. Creates the AutoRadioScreen as the initial screen.
 */
@StabilityInferred(parameters = 0)
public final class RenmeDorCarSession extends Session {
  private static final String TAG = "RenmeDorCarSession";

  /**
   * This is the instance the car app service received by injection, handed on unchanged rather
   * than looked up again.
   */
  private final AutoStateManager autoStateManager;

  public RenmeDorCarSession(AutoStateManager autoStateManager) {
    super();
    this.autoStateManager = autoStateManager;
  }

  @Override
  public Screen onCreateScreen(Intent intent) {
    AppLogger.log.info("RenmeDorCarSession: Creating initial radio screen");
    CarContext carContext = getCarContext();
    AutoStateManager autoStateManager = this.autoStateManager;
    // A new screen object is built each time the host asks for the initial screen, but it always
    // wraps the same manager.
    return new AutoRadioScreen(carContext, autoStateManager);
  }

  @Override
  public void onNewIntent(Intent intent) {
    AppLogger.log.info(VectorPaths.concat("RenmeDorCarSession: onNewIntent - ", intent.getAction()));
  }

  public static final int $stable = 8;

  public static final RenmeDorCarSession.Companion Companion = new Companion();

  public static final class Companion {
    private Companion() {
    }
  }
}
