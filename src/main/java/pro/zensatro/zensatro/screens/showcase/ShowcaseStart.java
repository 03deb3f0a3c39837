package pro.zensatro.zensatro.screens.showcase;

import android.content.Context;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.support.showcase.ShowCaseLayout;

/**
 * The first hint on the main screen: the sections are in the side menu.
 */
public class ShowcaseStart extends ShowCaseLayout {

    public ShowcaseStart(Context context) {
        super(context, R.string.showcase_start);
    }
}
