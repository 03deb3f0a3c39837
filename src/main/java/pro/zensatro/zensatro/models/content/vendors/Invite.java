/*
 * Realm model of an invite tied to a vendor and a place, with both their ids and display names
 * plus a date. Only the event id can be set.
 */
package pro.zensatro.zensatro.models.content.vendors;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Invite extends RealmObject {

    @PrimaryKey
    private int id;
    private int eventId;
    private int vendorId;
    private int placeId;
    private String vendorName;
    private String place;
    private Date date;

    public int getId() {
        return id;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getVendorId() {
        return vendorId;
    }

    public int getPlaceId() {
        return placeId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getPlace() {
        return place;
    }

    public Date getDate() {
        return date;
    }
}
