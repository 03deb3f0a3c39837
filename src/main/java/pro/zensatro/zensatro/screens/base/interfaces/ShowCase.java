package pro.zensatro.zensatro.screens.base.interfaces;

import android.content.Context;

import androidx.annotation.IdRes;

import pro.zensatro.zensatro.support.showcase.ShowCaseLayout;

/**
 * A screen that explains itself once with an overlay; an id of 0 shows nothing.
 */
public interface ShowCase {

    @IdRes
    int getShowCaseId();

    ShowCaseLayout getShowCaseLayout(Context context);
}
