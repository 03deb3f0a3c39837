/*
 * Declares the default interview repository; the class body declares no members.
 */
package pro.zensatro.zensatro.repository.implementations;

import pro.zensatro.zensatro.repository.interfaces.InterviewRepository;

public class DefaultInterviewRepository implements InterviewRepository {
}
