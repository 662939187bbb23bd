package account;

public final class SuccessResult {

    /**
     * Primitive, so it reads false unless explicitly set to true.
     */
    @qa.a_2
    public boolean success;
}
