package de.teldetec.kleinanzeigen.data.webservice.request.category;

import android.content.Context;
import android.text.TextUtils;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ServiceInfoEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.CategoryResponse;
import de.teldetec.kleinanzeigen.data.webservice.request.exception.GetCategoriesFailedException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StreamCorruptedException;

import retrofit.RetrofitError;

import timber.log.Timber;

/**
 * Get categories and sub categories. This class takes care of using the cached object when it
 * actually exists; otherwise the response is loaded from the webservice and written to the cache.
 */
public class GetCategoriesRequest {

    /**
     * The cache file name combines this prefix, the list mode and the id, e.g.
     * "category_search_42", so insert and search caches for the same id stay separate.
     */
    public static final String CATEGORY_FILE_PREFIX = "category_";

    private TeldetecJsonApi api;
    private String listMode;

    /**
     * Create a new request to get categories.
     *
     * @param api      retrofit API
     * @param listMode required for search in regard to reduced root level categories.
     */
    public GetCategoriesRequest(TeldetecJsonApi api, String listMode) {
        this.api = api;
        this.listMode = listMode;
    }

    /**
     * Get categories for passed ID.
     *
     * @param appContext Application context
     * @param id         Category ID to retrieve children for.
     * @return {@link CategoryResponse} containing child categories.
     * @throws GetCategoriesFailedException if the webservice call fails
     */
    public CategoryResponse execute(Context appContext, String id) throws GetCategoriesFailedException {
        // Rejects both null and empty ids before any cache path is built.
        if (TextUtils.isEmpty(id)) {
            throw new IllegalArgumentException("Parameter 'categoryId' is mandatory.");
        }

        String cacheFilePath = appContext.getFilesDir().getAbsoluteFile() + "/"
                + CATEGORY_FILE_PREFIX + listMode + "_" + id;
        CategoryResponse categoryResponse;

        // try to load from cache
        categoryResponse = getFromCache(cacheFilePath);
        if (categoryResponse != null) {
            return categoryResponse;
        }

        try {
            // get from webservice and write to cache.
            categoryResponse = api.getCategories(id, "1", listMode);
            // A failed write is only logged, and the fresh response is still returned.
            writeToCache(cacheFilePath, categoryResponse);
            return categoryResponse;

        } catch (RetrofitError re) {
            Timber.e("GetCategories failed. Msg: %s", re.getMessage());
            // The RetrofitError is kept as the cause. LoadCategoriesTask casts getCause() back to
            // RetrofitError.
            throw new GetCategoriesFailedException("GetCategories failed. Msg: " + re.getMessage(), re);
        }
    }

//--------------------------------------------------------------------------------------------------
// Privates
//--------------------------------------------------------------------------------------------------

    /**
     * Try getting the object from cache.
     *
     * @param filePath path of the cache file
     * @return The object read from cache.
     */
    private CategoryResponse getFromCache(String filePath) {
        // Returns null when the file is missing or any read fails, so the caller falls back to the
        // webservice and overwrites the file.
        CategoryResponse categoryResponse = null;
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        // read from file
        try {
            InputStream fis = new FileInputStream(filePath);
            InputStream buffer = new BufferedInputStream(fis);
            ObjectInput input = new ObjectInputStream(buffer);
            try {
                categoryResponse = (CategoryResponse) input.readObject();
            } finally {
                // Closing the ObjectInputStream also closes the buffered and file streams beneath
                // it.
                input.close();
            }
        } catch (ClassNotFoundException e) {
            Timber.e("Class not found: %s", e.getMessage());
        } catch (StreamCorruptedException e) {
            Timber.e("Stream corrupted. No serialized objects to read: %s", e.getMessage());
        } catch (IOException e) {
            Timber.e("IOException: %s", e.getMessage());
        }
        // Set a default service info if the cached response has none
        if (categoryResponse != null && categoryResponse.getServiceInfo() == null) {
            ServiceInfoEntity info = new ServiceInfoEntity.Builder("OK", 1L).build();
            categoryResponse.setServiceInfo(info);
        }
        return categoryResponse;
    }

    /**
     * Try persisting the response.
     *
     * @param filePath         path of the cache file
     * @param categoryResponse response to persist
     */
    private void writeToCache(String filePath, CategoryResponse categoryResponse) {

        // write to file
        try {
            // FileOutputStream truncates an existing file. A partly written file fails on the next
            // read and is then fetched again.
            OutputStream fos = new FileOutputStream(filePath);
            OutputStream buffer = new BufferedOutputStream(fos);
            ObjectOutput output = new ObjectOutputStream(buffer);
            try {
                // CategoryResponse has to be Serializable. Otherwise NotSerializableException, an
                // IOException, is only logged.
                output.writeObject(categoryResponse);
            } finally {
                output.close();
            }
        } catch (IOException e) {
            Timber.e("Could not serialize object: %s", e.getMessage());
        }
    }
}
