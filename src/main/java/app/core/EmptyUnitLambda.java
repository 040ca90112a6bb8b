package app.core;

/**
 * Shared action that does nothing and returns Unit.
 */
public final class EmptyUnitLambda extends LambdaBase implements NoArgAction {
    public static final EmptyUnitLambda INSTANCE = new EmptyUnitLambda();

    public EmptyUnitLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return UnitObject.INSTANCE;
    }
}
