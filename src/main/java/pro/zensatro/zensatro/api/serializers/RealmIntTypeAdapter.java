/*
 * Gson TypeAdapter that writes each RealmInt's value, in list order, into a JSON array. It reads a
 * JSON array back into a new RealmList, wrapping each int in a RealmInt.
 */
package pro.zensatro.zensatro.api.serializers;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import io.realm.RealmList;

import pro.zensatro.zensatro.support.realm.RealmInt;

/**
 * RealmList<RealmInt> as a plain JSON array of ints.
 */
public class RealmIntTypeAdapter extends TypeAdapter<RealmList<RealmInt>> {

    @Override
    public void write(JsonWriter out, RealmList<RealmInt> list) throws IOException {
        out.beginArray();
        for (RealmInt realmInt : list) {
            out.value(realmInt.getValue());
        }
        out.endArray();
    }

    @Override
    public RealmList<RealmInt> read(JsonReader in) throws IOException {
        // The no-argument RealmList constructor gives an unmanaged list, which is not tied to any
        // Realm until it is stored.
        RealmList<RealmInt> list = new RealmList<>();
        in.beginArray();
        while (in.hasNext()) {
            // nextInt throws if an element is not an int, for example a fractional number, and
            // that fails the whole read.
            list.add(new RealmInt(in.nextInt()));
        }
        in.endArray();
        return list;
    }
}
