/*
 * Converts a value to a JSON request body with the given Gson TypeAdapter, writing UTF-8 into an
 * in-memory okio Buffer.
 */
package app.network.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType mediaType = MediaType.get("application/json; charset=UTF-8");
    private static final Charset charset = Charset.forName("UTF-8");
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        // UTF-8 here matches the charset declared in mediaType.
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), charset);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the writer's buffered characters into the Buffer; without it the body
        // could be empty or cut short.
        jsonWriter.close();
        // Reads the buffer out as immutable bytes for the body.
        return RequestBody.create(mediaType, buffer.readByteString());
    }
}
