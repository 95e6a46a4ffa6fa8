/*
 * Lets a DataStore keep one SessionConfig as text. readFrom decodes the stream's contents with the
 * SessionConfig serializer through d7.b_2.d. writeTo encodes the config with that same object and
 * writes the resulting bytes.
 */
package app.session;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SessionSerializer implements Serializer {
    public static final SessionSerializer INSTANCE = new SessionSerializer();
    /**
     * One shared config with all five fields null, which DataStore serves when no stored file
     * exists yet.
     */
    private static final SessionConfig defaultValue = new SessionConfig(null, null, null, null, null);

    private SessionSerializer() {
    }

    @Override
    public SessionConfig getDefaultValue() {
        return defaultValue;
    }

    @Override
    public Object readFrom(InputStream inputStream, t5.e_2 continuation) throws CorruptionException {
        try {
            d7.b_2 json = d7.b_2.d;
            String text = l6.h_2.s(z5.b_2.c(inputStream));
            json.d();
            return json.a(SessionConfig.Companion.serializer(), text);
        } catch (Exception e) {
            // Any failure, including malformed input, becomes CorruptionException, which DataStore
            // treats as a corrupt file rather than an I/O error.
            throw new CorruptionException("Cannot parse session configs", e);
        }
    }

    public Object writeSessionConfig(SessionConfig sessionConfig, OutputStream outputStream, t5.e_2 continuation) throws IOException {
        outputStream.write(l6.h_2.t(d7.b_2.d.b(SessionConfig.Companion.serializer(), sessionConfig)));
        return p5.w_2.a;
    }

    @Override
    public Object writeTo(Object obj, OutputStream outputStream, t5.e_2 continuation) throws IOException {
        return writeSessionConfig((SessionConfig) obj, outputStream, continuation);
    }
}
