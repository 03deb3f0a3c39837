/*
 * Shows the chats held in the local cache and opens a chat room when one is tapped. A cache read
 * can also fetch the attendees behind the private chats, and then reads the cache again without
 * that step, so the two calls never loop. The list is reloaded on resume, on pull-to-refresh when
 * online, and whenever the event bus posts a chats-updated or chat-messages-loaded event. Every
 * request runs on the io scheduler, delivers on the main thread and is held in
 * compositeSubscription.
 */
package pro.zensatro.zensatro.screens.chat.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.events.ChatMessagesLoadedEvent;
import pro.zensatro.zensatro.events.ChatsUpdatedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.chat.Chat;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.ChatRepository;
import pro.zensatro.zensatro.screens.attendees.selection.SelectAttendeeActivity;
import pro.zensatro.zensatro.screens.base.fragments.BaseRefreshableFragment;
import pro.zensatro.zensatro.screens.base.interfaces.ShowCase;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.chat.room.ChatRoomActivity;
import pro.zensatro.zensatro.screens.showcase.ShowcaseChat;
import pro.zensatro.zensatro.support.showcase.ShowCaseLayout;
import pro.zensatro.zensatro.support.utils.NetworkUtils;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Фрагмент списка чатов.
 */
public class ChatFragment extends BaseRefreshableFragment<ChatAdapter> implements ChatAdapter.Listener, ShowCase, Tracking {

    private ChatRepository repository;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        repository = RepositoryProvider.provideChatRepository();
        adapter = new ChatAdapter();
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        recyclerView.addItemDecoration(new SeparatorDecoration(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFromCache(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_with_refreshing;
    }

    /**
     * withUsers decides whether a successful read also refreshes the chatmates. updateUsers and
     * the bus events pass false, so such a read never starts another attendee load.
     */
    private void loadFromCache(boolean withUsers) {

        compositeSubscription.add(repository
                .getChatsFromCache()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        chats -> {

                            adapter.update(chats);
                            updateEmptyVisibility();

                            if (withUsers) {
                                updateUsers(chats);
                            }
                        },
                        this::handleError
                ));
    }

    /**
     * Collects only positive chatmate ids, so the general chat with id 0 is skipped; for example,
     * chats with chatmate ids 0, 12 and 7 request attendees 12 and 7 for the current event. When
     * the load succeeds the list is rebuilt from the cache, so rows can show the newly cached
     * chatmates.
     */
    private void updateUsers(List<Chat> chats) {

        int eventId = AccessManager.getInstance().getCurrentEventId();
        List<Integer> ids = new ArrayList<>();
        for (Chat chat: chats) {
            int id = chat.getChatmateId();
            if (id > 0) {
                ids.add(id);
            }
        }

        compositeSubscription.add(RepositoryProvider.provideAttendeeRepository()
                .load(eventId, ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        r -> loadFromCache(false),
                        this::handleError));
    }


    @Override
    public void onRefresh() {
        // The refresh spinner is cleared at once because the reload below only reads the cache and
        // shows no progress of its own; when offline the method returns without reloading.
        swipeRefreshLayout.setRefreshing(false);

        if (!NetworkUtils.isOnlineWithMessage(getContext())) {
            return;
        }

        loadFromCache(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.chat, menu);

        // Отображаем кнопки с нужным цветом
        for(int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if(drawable != null) {
                // mutate gives this icon its own drawable state, so the tint applied next does not
                // spread to other users of the same drawable resource.
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.colorTabs), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add button opens attendee selection; every item, this one included, is still passed
        // on to the superclass handler.
        if (item.getItemId() == R.id.action_chat_add)
            startActivity(new Intent(getContext(), SelectAttendeeActivity.class));

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(Chat chat) {
        int id = chat.getChatmateId();
        // Uses the same checks as ChatAdapter.getItemViewType. A real group id opens the group
        // room by id and name, and chatmate id 0 opens the general chat. Anything else opens a
        // private room with the chatmate id and the chat's group id, which is null or "0" at this
        // point.
        if (chat.getGroupId() != null && !"0".equals(chat.getGroupId())) {
            ChatRoomActivity.startActivity(getContext(), chat.getGroupId(), chat.getGroupName());
        } else if (id == 0) {
            ChatRoomActivity.startActivity(getContext());
        } else {
            ChatRoomActivity.startActivity(getContext(), id, chat.getGroupId());
        }
    }

    /**
     * Bus events only read the cache again; chatmates are not reloaded for them.
     */
    @Subscribe
    public void onChatsUpdated(ChatsUpdatedEvent event) {
        loadFromCache(false);
    }

    @Subscribe
    public void onChatMessagesLoaded(ChatMessagesLoadedEvent event) {
        loadFromCache(false);
    }

    @Override
    public ShowCaseLayout getShowCaseLayout(Context context) {
        return new ShowcaseChat(context);
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_chat;
    }

    @Override
    public int getEmptyText() {
        return R.string.chat_empty;
    }

    @Override
    public int getShowCaseId() {
        return R.id.id_showcase_chat;
    }

    @Override
    public int getSimpleName() {
        return R.string.track_chats;
    }
}
