/*
 * Dagger module that builds the single Retrofit client for TeldetecJsonApi on top of an injected
 * OkClient. Every request passes through the interceptor, which adds a User-Agent header naming
 * the app and the device's Android release.
 */
package de.teldetec.kleinanzeigen.data.webservice;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

@Module
public class ApiModule
{

    private RequestInterceptor requestInterceptor = new RequestInterceptor()
    {
        @Override
        public void intercept(RequestFacade request)
        {
            request.addHeader("User-Agent", "Teldetec Kleinanzeigen/8.0.1 Android/" + Build.VERSION.RELEASE);
        }
    };

    @Provides
    @Singleton
    TeldetecJsonApi provideTeldetecJsonApi(OkClient okClient)
    {
        // Only @Expose fields are read or written, and lenient parsing accepts slightly malformed
        // JSON.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create();

        RestAdapter adapter = new RestAdapter.Builder().setConverter(new GsonConverter(gson)).setClient(okClient)
                .setEndpoint(TeldetecJsonApi.BASE_URL).setRequestInterceptor(requestInterceptor).build();

        return adapter.create(TeldetecJsonApi.class);
    }

}
