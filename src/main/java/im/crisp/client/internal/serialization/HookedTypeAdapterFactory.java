/*
 * Base for factories that wrap Gson's normal adapter for exactly one class with two hooks. When
 * writing, the value is first turned into a JSON tree that beforeWrite may edit before output.
 * When reading, the whole element is parsed first, and afterRead receives both that tree and the
 * built object, so a subclass can fill or adjust fields from raw JSON. Subclasses fix the target
 * class through the constructor.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Generic adapter for serializing and deserializing with hooks.
 */
public abstract class HookedTypeAdapterFactory<C> implements TypeAdapterFactory {

    private final Class<C> valueClass;

    HookedTypeAdapterFactory(Class<C> valueClass) {
        this.valueClass = valueClass;
    }

    /**
     * getDelegateAdapter(this, type) returns the adapter Gson would pick if this factory were
     * absent, so the wrapper never calls back into itself.
     */
    private TypeAdapter<C> createAdapter(final Gson gson, final TypeToken<C> type) {
        final TypeAdapter<C> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<C>() {
            @Override
            public void write(JsonWriter out, C value) throws IOException {
                // Writing goes through an in-memory tree rather than straight to the stream, so
                // beforeWrite can change it.
                JsonElement jsonTree = delegate.toJsonTree(value);
                beforeWrite(value, jsonTree);

                elementAdapter.write(out, jsonTree);
            }

            @Override
            public C read(JsonReader in) throws IOException {
                // The full element is read before delegating, so afterRead can see keys that the
                // delegate ignores.
                JsonElement element = elementAdapter.read(in);
                C value = delegate.fromJsonTree(element);

                afterRead(element, value);

                return value;
            }
        };
    }

    protected abstract void beforeWrite(C source, JsonElement toSerialize);

    protected abstract void afterRead(JsonElement deserialized, C value);

    @SuppressWarnings("unchecked")
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The raw class must match exactly. Subclasses of valueClass and all other types get null,
        // which tells Gson to try the next factory.
        if (type.getRawType() == valueClass) {
            return (TypeAdapter<T>) createAdapter(gson, (TypeToken<C>) type);
        }

        return null;
    }
}
