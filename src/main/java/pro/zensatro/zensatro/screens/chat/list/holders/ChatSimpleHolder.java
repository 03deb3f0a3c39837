/*
 * Row for a chat with a known chatmate. The title is the chatmate's name, and the placeholder is
 * the attendee avatar that AvatarGenerator makes for that chatmate. Both read chat.getChatmate()
 * without a null check, so this row needs a chat whose chatmate is set.
 */
package pro.zensatro.zensatro.screens.chat.list.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.chat.Chat;
import pro.zensatro.zensatro.support.utils.AvatarGenerator;

/**
 * A personal chat whose chatmate is in the attendee cache.
 */
public class ChatSimpleHolder extends ChatHolder {

    ChatSimpleHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected Drawable getPlaceHolder(Context context, Chat chat) {
        return AvatarGenerator.getInstance().getAttendeeProfileAvatar(chat.getChatmate());
    }

    @Override
    public String getTitle(Chat chat) {
        return chat.getChatmate().getName();
    }

    public static ChatSimpleHolder create(ViewGroup parent) {
        return new ChatSimpleHolder(generateView(parent, R.layout.item_list_chat));
    }
}
