package pro.zensatro.zensatro.screens.base.interfaces;

/**
 * A page that reloads its data when its host asks.
 */
public interface Updating {

    void update();
}
