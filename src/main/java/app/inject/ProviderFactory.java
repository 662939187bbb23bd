/*
 * One Provider class that builds one of two objects, chosen by which constructor set kind. With
 * kind 0, get() reads a Context from provider and returns a CacheStore given a LinkedList holding
 * a LastLocationRequester and then a LocationManagerProvider. With kind 1 it reads a LoginUseCase
 * from provider and a ReplyApiHolder from source, and returns a MessageRepository. Every call to
 * get() builds a new object.
 */
package app.inject;

import android.content.Context;

import app.inbox2.MessageRepository;
import app.inbox2.ReplyApiHolder;
import app.location.LastLocationRequester;
import app.location2.LocationManagerProvider;
import app.upsell.UpsellProvider;

import account2.LoginUseCase;

import com.google.android.gms.internal.ads.gl0;

import java.util.LinkedList;

import login.LoginUseCaseProvider;

import provider.Provider;

import store.CacheStore;

public final class ProviderFactory implements Provider {
    // 0 builds a CacheStore, 1 a MessageRepository
    public final int kind;
    public final Object source;
    public final Provider provider;

    public ProviderFactory(gl0 source, Provider provider) {
        kind = 0;
        this.source = source;
        this.provider = provider;
    }

    /**
     * Arguments come in the opposite order to the first constructor: provider first, then source.
     */
    public ProviderFactory(LoginUseCaseProvider provider, UpsellProvider source) {
        kind = 1;
        this.provider = provider;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                gl0 module = (gl0) source;
                Context context = (Context) provider.get();
                // Calling getClass() throws a NullPointerException when module is null, before any
                // list is built.
                module.getClass();
                LinkedList list = new LinkedList();
                list.add(new LastLocationRequester());
                list.add(new LocationManagerProvider());
                return new CacheStore(context, list);

            default:
                LoginUseCase loginUseCase = (LoginUseCase) provider.get();
                ReplyApiHolder replyApiHolder = (ReplyApiHolder) ((Provider) source).get();
                return new MessageRepository(loginUseCase, replyApiHolder);
        }
    }
}
