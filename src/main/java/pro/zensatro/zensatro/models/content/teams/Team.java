/*
 * Realm model of a team standing: name, logo reference, color, points, percent and place. All of
 * them are read-only here.
 */
package pro.zensatro.zensatro.models.content.teams;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Team extends RealmObject {

    @PrimaryKey
    private int id;
    private String name;
    private String logo;
    /**
     * A caller that parses this as a color string must prepend the '#' itself.
     */
    private String color; // цвет без "#"
    private int points;
    private int percent;
    private int place;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getColor() {
        return color;
    }

    public int getPoints() {
        return points;
    }

    public int getPercent() {
        return percent;
    }

    public int getPlace() {
        return place;
    }
}
