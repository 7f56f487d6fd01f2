package com.evtazo.http.conveter;

import com.evtazo.http.exception.IErrorException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for the reply bodies. A failed reply often carries a data of another type than
 * the declared one ("", [] or a text): when the body can't be parsed as declared but is a JSON
 * object with a code, an IErrorException with its code, msg and data (as text) is thrown instead
 * of the parse error, so the callback gets the server's message.
 */
public final class GsonCatchFactory extends Converter.Factory {

    private final Gson gson;

    private GsonCatchFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonCatchFactory create() {
        return new GsonCatchFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter for the declared type is looked up once here, not again for each reply.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CatchConverter<>(adapter);
    }

    private static final class CatchConverter<T> implements Converter<ResponseBody, T> {
        private final TypeAdapter<T> adapter;

        CatchConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // The whole body is read into a string so the same text can be parsed a second time
            // when the declared type doesn't fit.
            String json = value.string();
            try {
                return adapter.fromJson(json);
            } catch (JsonParseException | IllegalStateException e) {
                JsonElement element;
                try {
                    element = JsonParser.parseString(json);
                } catch (JsonParseException notJson) {
                    // The text is not JSON at all, so the original parse error is the one
                    // reported.
                    throw e;
                }
                // Only an object carrying a code is treated as a server reply. Arrays, primitives
                // and objects without a code keep the parse error.
                if (!element.isJsonObject() || !element.getAsJsonObject().has("code")) {
                    throw e;
                }
                JsonObject obj = element.getAsJsonObject();
                // getAsInt accepts a number or numeric text, so both 0 and "0" work. A non-numeric
                // code throws NumberFormatException out of convert instead.
                int code = obj.get("code").getAsInt();
                String msg = obj.has("msg") && !obj.get("msg").isJsonNull() ? obj.get("msg").getAsString() : "";
                JsonElement data = obj.get("data");
                // A primitive data becomes its plain text, with a string losing its quotes. An
                // array or object becomes its JSON, so [] stays "[]". A missing or null data gives
                // null.
                String dataText = data == null || data.isJsonNull() ? null
                        : data.isJsonPrimitive() ? data.getAsString() : data.toString();
                throw new IErrorException(code, msg, dataText);
            } finally {
                // The body is closed on every path, including each rethrow and the
                // IErrorException.
                value.close();
            }
        }
    }
}
