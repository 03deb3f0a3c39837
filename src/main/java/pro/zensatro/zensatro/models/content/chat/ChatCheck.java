/*
 * Holds a single id with a getter and no setter.
 */
package pro.zensatro.zensatro.models.content.chat;

public class ChatCheck {

    private int id;

    public int getId() {
        return id;
    }
}
