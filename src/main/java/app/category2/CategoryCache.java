/*
 * Loads the category envelope for one category id, first from a serialized file in the app's
 * private files directory and otherwise from the web API, whose result is then written to that
 * file. A cached file is reused whenever it exists and deserializes; no age check is made here.
 * Failed reads and writes fall through without an error, while a failed web request surfaces as an
 * ApiException wrapping the RetrofitError.
 */
package app.category2;

import android.content.Context;
import android.text.TextUtils;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

import app.category.CategoryEnvelope;

import api.errors.ApiException;
import api.result.ServiceInfo2;

import retrofit.RetrofitError;

public final class CategoryCache {

	/**
	 * Goes into the cache file name and is sent as the third argument of getCategories, so each
	 * prefix keeps its own files.
	 */
	public final String cachePrefix;
	public final TeldetecJsonApi api;

	public CategoryCache(TeldetecJsonApi api, String cachePrefix) {
		this.api = api;
		this.cachePrefix = cachePrefix;
	}

	/**
	 * Returns the restored envelope when the file is readable, otherwise the web result; the
	 * result is null only if the API itself returns null.
	 */
	public CategoryEnvelope loadCategories(Context context, String categoryId) throws ApiException {

		// Rejects null and empty ids before any file access.
		if(TextUtils.isEmpty(categoryId)) {
			throw new IllegalArgumentException("Parameter 'categoryId' is mandatory.");
		}

		CategoryEnvelope data = null;
		// Example: prefix "search" and id "42" give <filesDir>/category_search_42.
		String filename = String.valueOf(context.getFilesDir().getAbsoluteFile())
				+ "/category_" + cachePrefix + "_" + categoryId;

		File file = new File(filename);
		if(file.exists()) {
			//restore
			try {

				// Closing the ObjectInputStream in the finally block also closes the buffered and
				// file streams beneath it.
				FileInputStream fis = new FileInputStream(filename);
				BufferedInputStream bis = new BufferedInputStream(fis);
				ObjectInputStream ois = new ObjectInputStream (bis);

				try {
					// A missing class, a corrupt stream or an I/O error leaves data null, which
					// sends control to the web request below.
					data = (CategoryEnvelope) ois.readObject();
				} finally {
					ois.close();
				}
			} catch (ClassNotFoundException e) {
				e.getMessage();
			} catch (StreamCorruptedException e) {
				e.getMessage();
			} catch (IOException e) {
				e.getMessage();
			}

			// Objects restored without service info get a default ServiceInfo2 built from an empty
			// builder, set on the result only when a result is present.
			if(data != null && data.getServiceInfo() == null){
				ServiceInfo2.ServiceInfoBuilder builder = new ServiceInfo2.ServiceInfoBuilder();
				ServiceInfo2 serviceInfo = new ServiceInfo2(builder);
				if (data.getResult() != null){
					data.getResult().serviceInfo = serviceInfo;
				}
			}

		}

		// Reached when no file exists or restoring it failed.
		if(data == null) {
			// load via webservice
			try {

				data = api.getCategories(categoryId, "1", cachePrefix);
				try {

					// A failed write is ignored: the fetched data is still returned, and the next
					// call fetches again because no readable file exists.
					FileOutputStream fos = new FileOutputStream(filename);
					BufferedOutputStream bos = new BufferedOutputStream(fos);
					ObjectOutputStream oos = new ObjectOutputStream (bos);

					try {
						oos.writeObject(data);
					} finally {
						oos.close();
					}
				} catch (IOException e) {
					e.getMessage();
				}

			} catch (RetrofitError e) {
				e.getMessage();
				// The RetrofitError is kept as the cause; CategoryListTask casts getCause() back
				// to RetrofitError.
				throw new ApiException("GetCategories failed. Msg: " + e.getMessage(), e);
			}

		}

		return data;
	}
}
