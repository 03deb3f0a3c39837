/*
 * Shows the chat list in a RecyclerView. update stores and sorts the chats, and getItemViewType
 * sorts each one into group, general, unknown-chatmate or private. onCreateViewHolder turns that
 * type into the matching holder, which onBindViewHolder fills. Row taps go to the single Listener
 * set by the host screen, along with the tapped Chat.
 */
package pro.zensatro.zensatro.screens.chat.list;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pro.zensatro.zensatro.models.content.chat.Chat;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;
import pro.zensatro.zensatro.screens.chat.list.holders.ChatGeneralHolder;
import pro.zensatro.zensatro.screens.chat.list.holders.ChatHolder;
import pro.zensatro.zensatro.screens.chat.list.holders.ChatSimpleHolder;
import pro.zensatro.zensatro.screens.chat.list.holders.ChatUnknownHolder;
import pro.zensatro.zensatro.screens.chat.list.holders.GroupHolder;

public class ChatAdapter extends BaseAdapter<ChatHolder> {

    private static final int TYPE_GENERAL = 0;
    private static final int TYPE_SIMPLE = 1;
    private static final int TYPE_UNKNOWN = 2;
    private static final int TYPE_GROUP = 3;

    private Listener listener;
    private List<Chat> items = new ArrayList<>();

    /**
     * Keeps the caller's list itself rather than a copy and sorts it in place by Chat's natural
     * order, so the caller's list is reordered too; the full refresh then rebinds every row.
     */
    public void update(List<Chat> items) {
        this.items = items;
        Collections.sort(items);
        notifyDataSetChanged();
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_GENERAL: {
                return ChatGeneralHolder.create(parent);
            }
            case TYPE_SIMPLE: {
                return ChatSimpleHolder.create(parent);
            }
            case TYPE_UNKNOWN: {
                return ChatUnknownHolder.create(parent);
            }
            case TYPE_GROUP: {
                return GroupHolder.create(parent);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ChatHolder holder, int position) {
        final Chat chat = items.get(position);
        holder.bind(chat);
        // The click handler is set again on every bind, so it always reports the chat now at this
        // position; with no listener set, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(chat);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        Chat chat = items.get(position);
        // Order matters here. A group id other than null or "0" wins even when a chatmate id is
        // set. Next, chatmate id 0 means the general chat. Last, a chatmate id whose chatmate is
        // not loaded falls back to the unknown row.
        if (chat.getGroupId() != null && !"0".equals(chat.getGroupId())) {
            return TYPE_GROUP;
        } else if (chat.getChatmateId() == 0) {
            return TYPE_GENERAL;
        } else if (chat.getChatmate() == null) {
            return TYPE_UNKNOWN;
        }
        return TYPE_SIMPLE;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    interface Listener {
        void onItemClick(Chat chat);
    }
}
