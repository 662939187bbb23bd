/*
 * Plain holder pairing the JSON API with an image loader instance; it has no behaviour of its own.
 */
package app.search2;

import com.bumptech.glide.manager.g_2;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class ImageLoaderHolder {

    public final TeldetecJsonApi jsonApi;
    public final g_2 imageLoader;

    public ImageLoaderHolder(TeldetecJsonApi jsonApi, g_2 imageLoader) {

        this.jsonApi = jsonApi;
        this.imageLoader = imageLoader;
    }
}
