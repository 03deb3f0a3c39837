/*
 * Declares the default entertainment repository; the class body declares no members.
 */
package pro.zensatro.zensatro.repository.implementations;

import pro.zensatro.zensatro.repository.interfaces.EntertainmentRepository;

public class DefaultEntertainmentRepository implements EntertainmentRepository {
}
