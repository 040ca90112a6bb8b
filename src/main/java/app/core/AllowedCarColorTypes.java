/*
 * Holds a set of CarColor type codes and rejects colors outside it. The shared instance all
 * accepts codes 0 through 7, and checkType throws IllegalArgumentException for any other code.
 */
package app.core;

import androidx.car.app.model.CarColor;

import java.util.HashSet;

/**
 * An object that holds information about the allowed car color types.
 *
 * @see #all
 */
public final class AllowedCarColorTypes {
  public static final AllowedCarColorTypes all =
      new AllowedCarColorTypes(new int[] {0, 1, 2, 3, 4, 5, 6, 7});

  static {
    new AllowedCarColorTypes(new int[] {1, 2, 3, 4, 5, 6, 7});
  }

  public final HashSet allowedTypes = new HashSet();

  private AllowedCarColorTypes(int[] types) {
    for (int type : types) {
      this.allowedTypes.add(type);
    }
  }

  /**
   * The lookup boxes the int type, so matching goes by Integer equality. For example, a color of
   * type 8 throws, with the color's own text in the message.
   */
  public final void checkType(CarColor color) {
    int type = color.getType();
    if (!this.allowedTypes.contains(type)) {
      throw new IllegalArgumentException("Car color type is not allowed: " + color);
    }
  }
}
