/*
 * Declares the default custom section repository; the class body declares no members.
 */
package pro.zensatro.zensatro.repository.implementations;

import pro.zensatro.zensatro.repository.interfaces.CustomSectionRepository;

public class DefaultCustomSectionRepository implements CustomSectionRepository {
}
