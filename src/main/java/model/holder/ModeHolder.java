/*
 * Mode is 1 when built from text, which is ignored, and 4 otherwise.
 */
package model.holder;

public final class ModeHolder {

    public final int mode;

    public ModeHolder(final String text) {
        mode = 1;
    }

    public ModeHolder() {
        this.mode = 4;
    }
}
