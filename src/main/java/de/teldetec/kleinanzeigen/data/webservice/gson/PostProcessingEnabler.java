package de.teldetec.kleinanzeigen.data.webservice.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * TypeAdapterFactory that allows POJOs to do further modifications after parsing is completed.
 */
public class PostProcessingEnabler implements TypeAdapterFactory {

	/**
	 * implement this interface on POJO's to get further post parsing operations
	 */
	public interface PostProcessable {
		void postProcess();
	}

	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		// The delegate skips this factory, so the wrapper never calls back into itself.
		final TypeAdapter delegate = gson.getDelegateAdapter(this, type);

		return new TypeAdapter<T>() {
			@Override
			public void write(JsonWriter out, T value) throws IOException {
				// Writing is left unchanged; postProcess runs only when reading.
				delegate.write(out, value);
			}

			@Override
			public T read(JsonReader in) throws IOException {
				T value = (T) delegate.read(in);
				// Runs once after the delegate has fully parsed the value; null and other types
				// pass through untouched.
				if (value instanceof PostProcessable) {
					((PostProcessable) value).postProcess();
				}
				return value;
			}
		};
	}
}
