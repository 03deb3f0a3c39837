/*
 * Declares the default speaker repository; the class body declares no members.
 */
package pro.zensatro.zensatro.repository.implementations;

import pro.zensatro.zensatro.repository.interfaces.SpeakerRepository;

public class DefaultSpeakerRepository implements SpeakerRepository {
}
