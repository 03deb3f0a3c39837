/*
 * Declares the default reference repository; the class body declares no members.
 */
package pro.zensatro.zensatro.repository.implementations;

import pro.zensatro.zensatro.repository.interfaces.ReferenceRepository;

public class DefaultReferenceRepository implements ReferenceRepository {
}
