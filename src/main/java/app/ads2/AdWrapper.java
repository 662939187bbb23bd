package app.ads2;

public final class AdWrapper extends wc.a_2.a_3 {
    public final AdSession session;

    /**
     * Holds the session it was created for, alongside the base class state.
     */
    public AdWrapper(final AdSession session) {
        super();
        this.session = session;
    }
}
