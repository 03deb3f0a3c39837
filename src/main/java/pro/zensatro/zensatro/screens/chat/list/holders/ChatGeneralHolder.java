/*
 * Row for the general chat. The title is always the fixed chat_general_title string and the
 * placeholder a fixed drawable, whatever the Chat holds, while the rest of the row is filled by
 * ChatHolder.bind. It inflates item_list_chat_general instead of the shared item_list_chat layout.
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
 * The event's general chat, shown with the event icon.
 */
public class ChatGeneralHolder extends ChatHolder {

    ChatGeneralHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected Drawable getPlaceHolder(Context context, Chat chat) {
        return ContextCompat.getDrawable(context, R.drawable.placeholder_chat_general);
    }

    @Override
    public String getTitle(Chat chat) {
        return getContext().getString(R.string.chat_general_title);
    }

    /**
     * Public factory; the constructor is package-private.
     */
    public static ChatGeneralHolder create(ViewGroup parent) {
        return new ChatGeneralHolder(generateView(parent, R.layout.item_list_chat_general));
    }
}
