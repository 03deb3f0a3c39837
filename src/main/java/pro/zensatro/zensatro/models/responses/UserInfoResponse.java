/*
 * Server reply carrying a user's id, session id and name. The User(UserInfoResponse) constructor
 * copies the id and name.
 */
package pro.zensatro.zensatro.models.responses;

public class UserInfoResponse {

    private int id;
    private String sessionId;
    private String name;

    public int getId() {
        return id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getName() {
        return name;
    }
}
