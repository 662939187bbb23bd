/*
 * Supplies the data layer's shared objects to Dagger: one HTTP client with 20-second connect, read
 * and write timeouts, a Retrofit OkClient that wraps that same client, and a PreferenceHelper and
 * SyncManager built from the injected Context. Including ApiModule brings its bindings along, and
 * @Singleton keeps one instance of each binding per component.
 */
package de.teldetec.kleinanzeigen.data;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.ApiModule;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import retrofit.client.OkClient;

@Module(includes = ApiModule.class)
public class DataModule {

	@Provides
	@Singleton
	OkHttpClient provideOkHttpClient() {
		OkHttpClient okHttpClient = new OkHttpClient();
		okHttpClient.setConnectTimeout(20, TimeUnit.SECONDS);
		okHttpClient.setReadTimeout(20, TimeUnit.SECONDS);
		okHttpClient.setWriteTimeout(20, TimeUnit.SECONDS);
		return okHttpClient;
	}

	@Provides
	@Singleton
	OkClient provideOkClient(OkHttpClient okHttpClient) {
		return new OkClient(okHttpClient);
	}

	@Provides
	@Singleton
	PreferenceHelper providePreferenceHelper(Context context) {
		return new PreferenceHelper(context);
	}
	
	@Provides
	@Singleton
	SyncManager provideSyncManager(Context appContext) {
		return new SyncManager(appContext);
	}
}
