/*
 * Supplies FavoriteFilter with the partner ids from the given user's FavoritePartner rows.
 */
package pro.zensatro.zensatro.support.filters.partner;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import pro.zensatro.zensatro.models.content.partners.Partner;
import pro.zensatro.zensatro.models.content.relations.FavoritePartner;
import pro.zensatro.zensatro.support.filters.specific.FavoriteFilter;

public class PartnerFavoriteFilter extends FavoriteFilter<Partner> {

    @Override
    protected List<Integer> getFavoriteIds(Realm realm, int userId) {
        List<Integer> ids = new ArrayList<>();
        // Reads through the realm that FavoriteFilter opened, copying the ids into a plain list
        // before that realm is closed.
        for (FavoritePartner favorite : realm.where(FavoritePartner.class).equalTo("userId", userId).findAll()) {
            ids.add(favorite.getPartnerId());
        }
        return ids;
    }
}
