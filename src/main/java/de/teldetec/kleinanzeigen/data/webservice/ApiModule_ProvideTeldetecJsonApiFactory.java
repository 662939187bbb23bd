/*
 * Dagger factory that hands out TeldetecJsonApi instances by calling
 * ApiModule.provideTeldetecJsonApi with an OkClient drawn from its provider. The static create
 * method is the way to build the factory.
 */
package de.teldetec.kleinanzeigen.data.webservice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.client.OkClient;

public final class ApiModule_ProvideTeldetecJsonApiFactory implements Factory<TeldetecJsonApi>
{
    private final ApiModule module;

    private final Provider<OkClient> okClientProvider;

    public ApiModule_ProvideTeldetecJsonApiFactory(ApiModule module, Provider<OkClient> okClientProvider)
    {
        this.module = module;
        this.okClientProvider = okClientProvider;
    }

    @Override
    public TeldetecJsonApi get()
    {
        // A fresh OkClient is requested from the provider on every get().
        return provideTeldetecJsonApi(module, okClientProvider.get());
    }

    public static ApiModule_ProvideTeldetecJsonApiFactory create(ApiModule module,
            Provider<OkClient> okClientProvider)
    {
        return new ApiModule_ProvideTeldetecJsonApiFactory(module, okClientProvider);
    }

    public static TeldetecJsonApi provideTeldetecJsonApi(ApiModule instance, OkClient okClient)
    {
        // If the module returns null, this becomes a NullPointerException with the given message
        // instead of the null being handed on.
        return Preconditions
                .checkNotNull(instance.provideTeldetecJsonApi(okClient),
                        "Cannot return null from a non-@Nullable @Provides method");
    }
}
