/*
 * Shared zero-argument callback that does nothing and returns UnitObject.INSTANCE.
 */
package app.core;

public final class UnitAction extends kotlin.jvm.internal.Lambda implements NoArgAction {
   public static final UnitAction INSTANCE = new UnitAction();

   public UnitAction() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return UnitObject.INSTANCE;
   }
}
