/*
 * Row for a chat shown without chatmate data: the title is the fixed chat_unknown_user string and
 * the placeholder a fixed users icon, so nothing is read from the chatmate. The last message,
 * unread count and avatar URL still come from the Chat. It shares the item_list_chat layout with
 * ChatSimpleHolder.
 */
package pro.zensatro.zensatro.screens.chat.list.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.chat.Chat;

/**
 * A personal chat whose chatmate is not loaded yet.
 */
public class ChatUnknownHolder extends ChatHolder {

    ChatUnknownHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected Drawable getPlaceHolder(Context context, Chat chat) {
        return ContextCompat.getDrawable(context, R.drawable.ic_drawer_users);
    }

    @Override
    public String getTitle(Chat chat) {
        return getContext().getString(R.string.chat_unknown_user);
    }

    public static ChatUnknownHolder create(ViewGroup parent) {
        return new ChatUnknownHolder(generateView(parent, R.layout.item_list_chat));
    }
}
