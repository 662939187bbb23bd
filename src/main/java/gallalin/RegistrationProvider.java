package gallalin;

public final class RegistrationProvider implements sm.a_2 {

    /**
     * Returns a new GallaLinCall on every call; nothing is cached.
     */
    @Override
    public final GallaLinCall get() {
        return new GallaLinCall();
    }

    /**
     * INSTANCE is created once, thread-safely, when Holder is first used.
     */
    public static final class Holder {
        public static final RegistrationProvider INSTANCE = new RegistrationProvider();
    }
}
