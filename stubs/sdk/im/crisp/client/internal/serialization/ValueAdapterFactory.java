/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.serialization.ValueAdapterFactory:
 * a Gson TypeAdapterFactory registered by GsonProvider. What it adapts is not written anywhere in
 * the tree, so it adapts nothing (create answers null and Gson uses its other adapters).
 */
package im.crisp.client.internal.serialization;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class ValueAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return null;
    }
}
