/*
 * Realm model of an event attendee: contact details, social handles, team, online status and a
 * favorite flag. It implements Person to share its name, company, job title and online flag.
 * DefaultAttendeeRepository stamps each row with the event id it was loaded for and filters by
 * that id.
 */
package pro.zensatro.zensatro.models.content.users;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import pro.zensatro.zensatro.models.content.teams.Team;

public class Attendee extends RealmObject implements Person {

    @PrimaryKey
    private int id;
    private String name;
    private String avatar;
    private String jobTitle;
    private String company;
    private String desc;
    private String phone;
    private String email;
    private String skype;
    /**
     * Social values are stored as plain strings. SocialNetwork accepts either a full http(s) link
     * or a user name, with or without '@'.
     */
    private String socGoogle;
    private String socFacebook;
    private String socTwitter;
    private String socVkontakte;
    private String socInstagram;
    private String socLinkedIn;
    private Team team;
    private boolean isOnline;
    /**
     * DefaultAttendeeRepository sets this to true on detached copies whose id appears among the
     * signed-in user's FavoriteAttendee rows. The stored column is not updated there.
     */
    private boolean isFavorite;
    private int eventId;

    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getJobTitle() {
        return jobTitle;
    }

    @Override
    public String getCompany() {
        return company;
    }

    public String getDesc() {
        return desc;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getSkype() {
        return skype;
    }

    public String getSocGoogle() {
        return socGoogle;
    }

    public String getSocFacebook() {
        return socFacebook;
    }

    public String getSocTwitter() {
        return socTwitter;
    }

    public String getSocVkontakte() {
        return socVkontakte;
    }

    public String getSocInstagram() {
        return socInstagram;
    }

    public String getSocLinkedIn() {
        return socLinkedIn;
    }

    public Team getTeam() {
        return team;
    }

    @Override
    public boolean isOnline() {
        return isOnline;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
