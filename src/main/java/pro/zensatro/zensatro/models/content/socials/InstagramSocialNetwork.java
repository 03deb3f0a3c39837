/*
 * SocialNetwork variant that supplies the Instagram icon and the prefix onto which a bare
 * Instagram user name is appended.
 */
package pro.zensatro.zensatro.models.content.socials;

import pro.zensatro.zensatro.R;

public class InstagramSocialNetwork extends SocialNetwork {

    public InstagramSocialNetwork(String value) {
        super(value);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ic_soc_instagram;
    }

    @Override
    protected String getProfileUrlPrefix() {
        return "https://www.instagram.com/";
    }
}
