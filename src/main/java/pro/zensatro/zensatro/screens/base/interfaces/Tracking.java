package pro.zensatro.zensatro.screens.base.interfaces;

import androidx.annotation.StringRes;

/**
 * A screen whose views are reported to analytics under the name this string holds.
 */
public interface Tracking {

    @StringRes
    int getSimpleName();
}
