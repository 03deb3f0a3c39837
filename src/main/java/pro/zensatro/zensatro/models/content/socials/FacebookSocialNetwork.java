/*
 * SocialNetwork variant that supplies the Facebook icon and the prefix onto which a bare Facebook
 * user name is appended.
 */
package pro.zensatro.zensatro.models.content.socials;

import pro.zensatro.zensatro.R;

public class FacebookSocialNetwork extends SocialNetwork {

    public FacebookSocialNetwork(String value) {
        super(value);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ic_soc_facebook;
    }

    @Override
    protected String getProfileUrlPrefix() {
        return "https://www.facebook.com/";
    }
}
