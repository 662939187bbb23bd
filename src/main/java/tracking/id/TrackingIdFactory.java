package tracking.id;

import android.content.Context;

import app.device.SdkSettings;
import app.device.SessionInfo;

import app.core.ApiConfig;

import java.util.UUID;

/**
 * Fabrik die Tracking-Ids generiert.
 */
public final class TrackingIdFactory {
	/**
	 * System-Context als Fabrikdaten.
	 */
	public final Context context;

	public TrackingIdFactory(Context context) {
		this.context = context;
	}

	/**
	 * Erzeugt eine Tracking-Id und meldet sie so dem SDK.
	 *
	 * @return Tracking-Id.
	 */
	public final String createTrackingId() {
		SessionInfo info = new SessionInfo();
		info.context = context;
		info.userId = ApiConfig.appName;
		// A new random UUID is created on every call. It is both registered and returned, so two
		// calls never share an id.
		String token = info.token = UUID.randomUUID().toString();
		info.suffix = "eu";
		SdkSettings settings;
		// Einzelinstanz bei Bedarf anlegen
		synchronized (SdkSettings.class) {
			// The null check and the creation both happen under the lock, so concurrent callers
			// all get the same instance.
			if (SdkSettings.instance == null) {
				SdkSettings.instance = new SdkSettings();
			}
			settings = SdkSettings.instance;
		}
		// Registration runs outside the lock, so only the instance creation is serialized.
		settings.register(info);
		return token;
	}
}
