/*
 * Holds the partners and tags lists that Gson fills from the "partners" and "tags" keys of a JSON
 * response. A getter returns null when its key is absent.
 */
package pro.zensatro.zensatro.models.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import pro.zensatro.zensatro.models.content.partners.Partner;
import pro.zensatro.zensatro.models.content.partners.Tag;

public class PartnersResponse {

    @SerializedName("partners")
    private List<Partner> partners;

    @SerializedName("tags")
    private List<Tag> tags;

    public List<Partner> getPartners() {
        return partners;
    }

    public List<Tag> getTags() {
        return tags;
    }
}
