package app.core;

import androidx.datastore.core.Serializer;

import com.renmedor.android.data.model.ConnectionProfile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.SerializationException;

public final class ConnectionProfileSerializer implements Serializer {
    public static final ConnectionProfileSerializer INSTANCE = new ConnectionProfileSerializer();
    /**
     * The empty list is both the store's initial value and the fallback for unreadable data.
     */
    public static final EmptyList DEFAULT_VALUE = EmptyList.INSTANCE;
    public static final JsonCodec json = SerializerFactory.createJson(JsonConfigBlock.INSTANCE);

    private ConnectionProfileSerializer() {
    }

    @Override
    public Object getDefaultValue() {
        return DEFAULT_VALUE;
    }

    @Override
    public Object readFrom(InputStream input, Continuation continuation) {
        Object result;
        try {
            byte[] bytes = StreamUtils.readBytes(input);
            // Decoded as UTF-8, matching the encoding writeTo uses.
            String text = new String(bytes, TextCharsets.UTF_8);
            // An empty file yields the default instead of a parse error.
            if (text.length() == 0) {
                return DEFAULT_VALUE;
            }
            TextFormat format = json;
            result = (List) format.decodeFromString(text, (SerializerType) new SerializerType(ConnectionProfile.Companion.serializer()));
        } catch (SerializationException error) {
            result = DEFAULT_VALUE;
        }
        return result;
    }

    @Override
    public Object writeTo(Object profiles, OutputStream output, Continuation continuation) throws IOException {
        List<ConnectionProfile> profileList = (List<ConnectionProfile>) profiles;
        SerializerType serializer = ListSerializers.listSerializer(ConnectionProfile.Companion.serializer());
        // Uses the same json instance as readFrom, so its settings apply to both reading and
        // writing.
        String encoded = json.encodeToString(serializer, profileList);
        byte[] bytes = encoded.getBytes(TextCharsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        output.write(bytes);
        return UnitObject.INSTANCE;
    }
}
