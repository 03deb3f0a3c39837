/*
 * Builds circular initial avatars as TextDrawable objects from an attendee's name. Both public
 * getters go through create, which takes up to two initials and picks a colour from the name's
 * hash. The same name therefore always gets the same colour.
 */
package pro.zensatro.zensatro.support.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.app.zensaTroApp;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.support.widgets.TextDrawable;

/**
 * Avatars for people without a photo: their initials on a colour that follows from the name.
 */
public class AvatarGenerator {

    /**
     * Eight fill colours; create picks one by the name's hash, so the index is always in 0..7.
     */
    private static final int[] COLORS = {
            Color.parseColor("#EF5350"), Color.parseColor("#AB47BC"), Color.parseColor("#5C6BC0"),
            Color.parseColor("#29B6F6"), Color.parseColor("#26A69A"), Color.parseColor("#9CCC65"),
            Color.parseColor("#FFA726"), Color.parseColor("#8D6E63")
    };

    /**
     * Created eagerly when the class loads; getInstance returns this one object and the private
     * constructor allows no other.
     */
    private static final AvatarGenerator instance = new AvatarGenerator();

    private AvatarGenerator() {}

    public static AvatarGenerator getInstance() {
        return instance;
    }

    public TextDrawable getAttendeeProfileAvatar(Attendee attendee) {
        // Size -1 leaves the drawable without an intrinsic size, so it fills whatever bounds its
        // view gives it.
        return create(attendee.getName(), -1);
    }

    public Drawable getPushAvatar(Attendee attendee) {
        // Notifications need a fixed pixel size, so it is read from the avatar_size_push
        // dimension.
        int size = zensaTroApp.getInstance().getResources().getDimensionPixelSize(R.dimen.avatar_size_push);
        return create(attendee.getName(), size);
    }

    private TextDrawable create(String name, int size) {
        StringBuilder initials = new StringBuilder();
        // The name must not be null. Trimming first keeps leading spaces from making an empty
        // first word. Only the first letters of the first two words are used: "anna maria petrova"
        // gives "AM".
        for (String word : name.trim().split("\\s+")) {
            if (!word.isEmpty() && initials.length() < 2) {
                initials.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        // hashCode can be negative, and so can the remainder; abs keeps the index valid. A hash of
        // -13 gives -13 % 8 = -5, so the index is 5.
        int color = COLORS[Math.abs(name.hashCode() % COLORS.length)];
        return new TextDrawable(initials.toString(), color, size);
    }
}
