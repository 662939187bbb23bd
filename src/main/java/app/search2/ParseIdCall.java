/*
 * Parses a string id into a Long wrapped in Success; "42" gives 42, while "abc", " 42" or null
 * give an error holding a new NumberFormatException without a message.
 */
package app.search2;

import app.rx.ApiCall;

import functions.CallableAction;

import scalar.Success;

public final class ParseIdCall implements CallableAction<ApiCall<Long>> {

    public final String id;

    public ParseIdCall(String id) {
        this.id = id;
    }

    @Override
    public ApiCall<Long> call() {
        long parsedId;
        try {
            parsedId = Long.parseLong(id);
            return new Success<>(parsedId);
        } catch (NumberFormatException e) {
            return ApiCall.error(new NumberFormatException());
        }
    }
}
