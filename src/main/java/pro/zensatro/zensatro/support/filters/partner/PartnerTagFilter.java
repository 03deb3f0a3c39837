/*
 * Keeps partners that have a tag with the chosen id, queried through the tags link. getValue
 * returns the current choice.
 */
package pro.zensatro.zensatro.support.filters.partner;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.partners.Partner;
import pro.zensatro.zensatro.support.filters.base.Filter;

/**
 * Tag id 0 ("all") filters nothing.
 */
public class PartnerTagFilter implements Filter<Partner> {

    private int tagId;

    public void update(int tagId) {
        this.tagId = tagId;
    }

    public int getValue() {
        return tagId;
    }

    @Override
    public RealmQuery<Partner> filter(RealmQuery<Partner> query) {
        // A partner with several tags passes when any one of them matches.
        return isEmpty() ? query : query.equalTo("tags.id", tagId);
    }

    @Override
    public boolean isEmpty() {
        return tagId == 0;
    }
}
