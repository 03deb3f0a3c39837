/*
 * Binds one Chat into a list row. bind asks the subclass for getTitle and getPlaceHolder, so each
 * subclass decides how the row is named and what shows before the avatar loads. The message line,
 * unread badge and avatar loading are shared. The four view fields are filled by Butter Knife when
 * the BaseViewHolder constructor runs.
 */
package pro.zensatro.zensatro.screens.chat.list.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.chat.Chat;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

import static pro.zensatro.zensatro.support.utils.StringUtils.isNonEmpty;

/**
 * A chat row: round avatar, title, last message and the unread count; subclasses give the title
 * and the picture shown until the avatar loads.
 */
public abstract class ChatHolder extends BaseViewHolder {

    @BindView(R.id.chat_avatar)
    ImageView avatarView;
    @BindView(R.id.chat_title)
    TextView titleView;
    @BindView(R.id.chat_last_message)
    TextView messageView;
    @BindView(R.id.chat_unread_count)
    TextView unreadView;

    ChatHolder(View itemView) {
        super(itemView);
    }

    protected abstract Drawable getPlaceHolder(Context context, Chat chat);

    public abstract String getTitle(Chat chat);

    public void bind(Chat chat) {
        titleView.setText(getTitle(chat));
        messageView.setText(chat.getLastMessage());
        // An empty last message hides the view instead of leaving a blank line.
        messageView.setVisibility(isNonEmpty(chat.getLastMessage()) ? View.VISIBLE : View.GONE);
        unreadView.setText(String.valueOf(chat.getUnreadCount()));
        // The count is always written but shown only above zero; 3 unread shows "3", and 0 hides
        // the badge.
        unreadView.setVisibility(chat.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        // The subclass placeholder shows while the avatar URL loads. The loaded image is
        // center-cropped, cut to a circle and faded in.
        Glide.with(getContext())
                .load(chat.getAvatarUrl())
                .centerCrop()
                .placeholder(getPlaceHolder(getContext(), chat))
                .bitmapTransform(new CropCircleTransformation(getContext()))
                .crossFade()
                .into(avatarView);
    }
}
