/*
 * Declares the default contacts repository; the class body declares no members.
 */
package pro.zensatro.zensatro.repository.implementations;

import pro.zensatro.zensatro.repository.interfaces.ContactsRepository;

public class DefaultContactsRepository implements ContactsRepository {
}
