package pro.zensatro.zensatro.models.content.partners;

import android.content.Context;

import io.realm.RealmObject;

import pro.zensatro.zensatro.R;

public class Tag extends RealmObject {

    private int id;
    private String name;
    private int eventId;

    // пункт "все" в списке тегов: id 0 снимает фильтр по тегу
    public static Tag getEmptyTag(Context context) {
        Tag tag = new Tag();
        tag.name = context.getString(R.string.filters_all);
        return tag;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    // подпись пункта в диалоге выбора тега
    @Override
    public String toString() {
        return name;
    }
}
