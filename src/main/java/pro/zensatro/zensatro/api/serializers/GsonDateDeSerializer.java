/*
 * Acts as a Gson deserializer for Date. It parses each JSON string with a fresh formatter and
 * turns a parse failure into JsonParseException, which aborts Gson's parse.
 */
package pro.zensatro.zensatro.api.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the server's UTC "yyyy-MM-dd HH:mm:ss" dates.
 */
public class GsonDateDeSerializer implements JsonDeserializer<Date> {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A new SimpleDateFormat is made on every call, because that class is not thread-safe and
        // one shared instance could be used by several threads at once.
        SimpleDateFormat format = new SimpleDateFormat(SERVER_FORMAT, Locale.US);
        // The string carries no zone, so without UTC it would be read in the device's zone and
        // shifted by that offset.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(json.getAsString());
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }
}
