/*
 * Realm model of a user profile. It holds contact fields, social handles, an int show switch for
 * each contact channel and for chat, extra name/value fields and a team id. It can be built from a
 * UserInfoResponse and can later take social handles from another User through fillSocials. The
 * Team object is not persisted and has to be attached with setTeam.
 */
package pro.zensatro.zensatro.models.content.users;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import pro.zensatro.zensatro.models.content.teams.Team;
import pro.zensatro.zensatro.models.responses.UserInfoResponse;

public class User extends RealmObject {

    @PrimaryKey
    private int id;
    private String name;
    private String email;
    private String jobTitle;
    private String company;
    private String phone;
    private String skype;
    private String desc;
    private String socGoogle;
    private String socFacebook;
    private String socTwitter;
    private String socVkontakte;
    private String socInstagram;
    private String socLinkedIn;
    private int showPhone;
    private int showEmail;
    private int showSkype;
    private int showGoogle;
    private int showFacebook;
    private int showTwitter;
    private int showVk;
    private int showInstagram;
    private int showLinkedIn;
    private int showChat;
    /**
     * Extra profile entries are kept as AdditionalField rows in a Realm list.
     */
    private RealmList<AdditionalField> additionalFields;
    private int teamId;
    @Ignore
    private Team team;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public User() {
    }

    /**
     * Only the id and name are copied, and the response's session id is not kept. Every other
     * field keeps its Java default (null or 0), including additionalFields.
     */
    public User(UserInfoResponse userInfo) {
        this.id = userInfo.getId();
        this.name = userInfo.getName();
    }

    // соцсети, полученные при входе через соцсеть
    public void fillSocials(User user) {
        socGoogle = user.socGoogle;
        socFacebook = user.socFacebook;
        socTwitter = user.socTwitter;
        socVkontakte = user.socVkontakte;
        socInstagram = user.socInstagram;
        socLinkedIn = user.socLinkedIn;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getCompany() {
        return company;
    }

    public String getPhone() {
        return phone;
    }

    public String getSkype() {
        return skype;
    }

    public String getDesc() {
        return desc;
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

    public int getShowPhone() {
        return showPhone;
    }

    public int getShowEmail() {
        return showEmail;
    }

    public int getShowSkype() {
        return showSkype;
    }

    public int getShowGoogle() {
        return showGoogle;
    }

    public int getShowFacebook() {
        return showFacebook;
    }

    public int getShowTwitter() {
        return showTwitter;
    }

    public int getShowVk() {
        return showVk;
    }

    public int getShowInstagram() {
        return showInstagram;
    }

    public int getShowLinkedIn() {
        return showLinkedIn;
    }

    public int getShowChat() {
        return showChat;
    }

    public RealmList<AdditionalField> getAdditionalFields() {
        return additionalFields;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSkype(String skype) {
        this.skype = skype;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
