/*
 * SocialNetwork variant that supplies the Google icon and the profile prefix used for bare user
 * names.
 */
package pro.zensatro.zensatro.models.content.socials;

import pro.zensatro.zensatro.R;

public class GoogleSocialNetwork extends SocialNetwork {

    public GoogleSocialNetwork(String value) {
        super(value);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ic_soc_google;
    }

    @Override
    protected String getProfileUrlPrefix() {
        return "https://plus.google.com/";
    }
}
