package pro.zensatro.zensatro.screens.base.interfaces;

/**
 * A screen that belongs to a numbered section of the app.
 */
public interface BannerView {

    int getSection();
}
