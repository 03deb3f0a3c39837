/*
 * Read-only view of a person: name, company, job title and online state.
 */
package pro.zensatro.zensatro.models.content.users;

public interface Person {

    String getName();

    String getCompany();

    String getJobTitle();

    boolean isOnline();
}
