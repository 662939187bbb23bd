/*
 * Holder whose only flag is always false; the constructor takes no input.
 */
package model.holder;

public final class FlagHolder {

    public final boolean flag;

    public FlagHolder() {
        this.flag = false;
    }
}
