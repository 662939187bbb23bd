/*
 * Event kinds whose toString returns the string given to each constant, e.g. INVITATION_ACCEPTED
 * gives invitationAccept.
 */
package app.events2;

public enum EventType {
    CLICK("click"),
    INVITATION_ACCEPTED("invitationAccept");

    public final String value;

    private EventType(final String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
