package app.core;

/**
 * An action that does nothing when invoked; a shared instance is available as {@link #INSTANCE}.
 */
public final class NoOpAction extends Lambda implements NoArgAction {
   public static final NoOpAction INSTANCE = new NoOpAction();

   public NoOpAction() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return UnitObject.INSTANCE;
   }
}
