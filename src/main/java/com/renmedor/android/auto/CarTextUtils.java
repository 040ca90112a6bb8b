package com.renmedor.android.auto;

import android.text.SpannableString;
import android.text.Spanned;

import androidx.car.app.model.CarColor;
import androidx.car.app.model.CarText;
import androidx.car.app.model.ForegroundCarColorSpan;
import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.text.StringsKt;

/**
 * Utility for applying ForegroundCarColorSpan to car text for colored metadata.
 */
@StabilityInferred(parameters = 1)
public final class CarTextUtils {
  private CarTextUtils() {
    super();
  }

  /**
   * Create a CarText showing the text in the given color; the default color leaves it unstyled.
   */
  public static CarText colored(String text, CarColor color) {
    // The default color gets no span at all, so the text keeps the host's own styling.
    if (color.equals(CarColor.DEFAULT)) {
      CarText carText = new CarText.Builder(text).build();
      return carText;
    }
    SpannableString spannable = new SpannableString(text);
    // The span covers the whole string; exclusive ends mean it does not stretch over text later
    // inserted at either edge.
    spannable.setSpan(ForegroundCarColorSpan.create(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    CarText carText = new CarText.Builder(spannable).build();
    return carText;
  }

  /**
   * Format a duration from seconds into M:SS display.
   */
  public static String formatDuration(int durationSec) {
    // For example, 125 seconds gives 2:05. Minutes are not capped, so 3725 seconds gives 62:05.
    return durationSec / 60 + ":" + StringsKt.padStart(String.valueOf(durationSec % 60), 2, '0');
  }

  /**
   * Format a dB value for display; values at or below -60 dB show as "---".
   */
  public static String formatDB(float db) {
    // Exactly -60 dB also shows as the placeholder.
    if (db <= -60.0F) {
      return "---";
    }
    // The cast drops the fraction toward zero, so -12.7 shows as -12 dB and 3.9 shows as 3 dB.
    return (int) db + " dB";
  }

  public static final int $stable = 0;

  public static final CarTextUtils INSTANCE = new CarTextUtils();
}
