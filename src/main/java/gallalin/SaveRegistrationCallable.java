/*
 * Stores the dependencies and registration fields given at construction so that call() can pass
 * the fields, in constructor order, to gallaLinSaveRegistration. It then maps the returned value
 * with a Function built from 3 and the same dependencies.
 */
package gallalin;

import functions.CallableAction;
import functions.Function;

/**
 * Captures the registration arguments so gallaLinSaveRegistration is invoked only when call()
 * runs, not at construction.
 */
public final class SaveRegistrationCallable implements CallableAction {

    public final RegistrationDependencies dependencies;
    public final String customerId;
    public final String email;
    public final String phoneNumber;
    public final int newsletterOption;
    public final String source;

    public SaveRegistrationCallable(RegistrationDependencies dependencies, String customerId, String email, String phoneNumber, int newsletterOption, String source) {
        this.dependencies = dependencies;
        this.customerId = customerId;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.newsletterOption = newsletterOption;
        this.source = source;
    }

    @Override
    public final Object call() {
        // Each call() invokes gallaLinSaveRegistration again; nothing from an earlier call is
        // kept.
        return dependencies.api.gallaLinSaveRegistration(customerId, email, phoneNumber, newsletterOption, source)
                .map(new Function(3, dependencies));
    }
}
