/*
 * Wraps one social-network profile value and shows it as an icon that opens the profile through an
 * ACTION_VIEW intent. Subclasses supply only the icon resource and the address prefix. The value
 * is either a full http(s) link or a user name.
 */
package pro.zensatro.zensatro.models.content.socials;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

// профиль в соцсети: ссылка или имя пользователя, из которого строится адрес профиля
public abstract class SocialNetwork {

    private final String value;

    /**
     * Because the constructor is package-private, only subclasses in this package can extend the
     * class.
     */
    SocialNetwork(String value) {
        this.value = value;
    }

    protected abstract int getIconRes();

    protected abstract String getProfileUrlPrefix();

    public boolean isEmpty() {
        return value == null || value.isEmpty();
    }

    /**
     * A null or empty value hides the icon with GONE, so it takes no layout space.
     */
    public void setImageForView(ImageView view) {
        if (isEmpty()) {
            view.setVisibility(View.GONE);
        } else {
            view.setImageResource(getIconRes());
            view.setVisibility(View.VISIBLE);
        }
    }

    public void addClickIntentListener(ImageView view, Activity activity) {
        if (!isEmpty()) {
            view.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getUrl()))));
        }
    }

    private String getUrl() {
        // Full links are used as they are. For anything else, a leading '@' is dropped and the
        // rest is appended to the prefix, so '@nick' and 'nick' give the same address.
        if (value.startsWith("http://") || value.startsWith("https://")) {
            return value;
        }
        // "@nick" и "nick" дают один и тот же профиль
        return getProfileUrlPrefix() + (value.startsWith("@") ? value.substring(1) : value);
    }
}
