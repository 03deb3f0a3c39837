/*
 * Declares the default quest repository; the class body declares no members.
 */
package pro.zensatro.zensatro.repository.implementations;

import pro.zensatro.zensatro.repository.interfaces.QuestRepository;

public class DefaultQuestRepository implements QuestRepository {
}
