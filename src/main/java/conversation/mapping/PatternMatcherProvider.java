/*
 * Holds one cache field that either compiles regexes or supplies a client, depending on which
 * constructor built the object. The no-argument constructor stores a PatternCache of size 100,
 * which matches() uses to get compiled patterns. The other constructor stores a client provider,
 * which get() asks for a PhoneLinkifier and wraps in a new ConversationMapper. Each method casts
 * cache to the type it needs, so matches() and get() each work only on an object built by their
 * own constructor.
 */
package conversation.mapping;

import app.di.AppComponent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import patterns.PatternSpec;

import providers.Provider;

import app.regex.cache.PatternCache;

import app.util.PhoneLinkifier;

public final class PatternMatcherProvider implements Provider {

    public final Object cache;

    public PatternMatcherProvider(final AppComponent.ClientProvider cache) {
        this.cache = cache;
    }

    public final boolean matches(final CharSequence input, final PatternSpec regex) {
        final String pattern = regex.pattern;
        // An empty pattern returns false without compiling anything.
        if (pattern.length() == 0) {
            return false;
        }
        final Pattern compiled = ((PatternCache) cache).getPattern(pattern);
        final Matcher matcher = compiled.matcher(input);
        // Returns true only when the whole input fits the pattern.
        return matcher.lookingAt() && matcher.matches();
    }

    @Override
    public final Object get() {
        final PhoneLinkifier client = (PhoneLinkifier) ((Provider) cache).get();
        return new ConversationMapper(client);
    }

    public PatternMatcherProvider() {
        this.cache = new PatternCache(100);
    }

}
