/*
 * Row holder for group chats: it reuses the general chat's placeholder image and takes its title
 * from the chat's group name rather than from a chatmate.
 */
package pro.zensatro.zensatro.screens.chat.list.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.chat.Chat;

public class GroupHolder extends ChatHolder {

    GroupHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected Drawable getPlaceHolder(Context context, Chat chat) {
        return ContextCompat.getDrawable(context, R.drawable.placeholder_chat_general);
    }

    @Override
    public String getTitle(Chat chat) {
        return chat.getGroupName();
    }

    /**
     * Inflated from the general chat row layout, so any change to that layout also changes group
     * rows.
     */
    public static GroupHolder create(ViewGroup parent) {
        return new GroupHolder(generateView(parent, R.layout.item_list_chat_general));
    }
}
