/*
 * Holds a fixed state and a mutable attempt count that starts at one; states 2 and 3 count as
 * final.
 */
package model.holder;

public final class StateCounter {

    public final int state;
    public int attempts;


    public StateCounter(final int state) {
        this.state = state;
        this.attempts = 1;
    }

    public boolean isFinalState() {
        return state == 2 || state == 3;
    }

}
