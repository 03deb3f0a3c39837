package pro.zensatro.zensatro.screens.base.interfaces;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * The picture and text shown while a list has nothing in it.
 */
public interface EmptyLayout {

    @DrawableRes
    int getEmptyImage();

    @StringRes
    int getEmptyText();
}
