/*
 * Declares the default sale repository; the class body declares no members.
 */
package pro.zensatro.zensatro.repository.implementations;

import pro.zensatro.zensatro.repository.interfaces.SaleRepository;

public class DefaultSaleRepository implements SaleRepository {
}
