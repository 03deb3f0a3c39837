/*
 * Declares the default photo repository; the class body declares no members.
 */
package pro.zensatro.zensatro.repository.implementations;

import pro.zensatro.zensatro.repository.interfaces.PhotoRepository;

public class DefaultPhotoRepository implements PhotoRepository {
}
