package pro.zensatro.zensatro.screens.showcase;

import android.content.Context;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.support.showcase.ShowCaseLayout;

/**
 * The hint on the chat list: "+" starts a chat with an attendee.
 */
public class ShowcaseChat extends ShowCaseLayout {

    public ShowcaseChat(Context context) {
        super(context, R.string.showcase_chat);
    }
}
