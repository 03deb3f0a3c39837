/*
 * Declares the default purchase repository; the class body declares no members.
 */
package pro.zensatro.zensatro.repository.implementations;

import pro.zensatro.zensatro.repository.interfaces.PurchaseRepository;

public class DefaultPurchaseRepository implements PurchaseRepository {
}
