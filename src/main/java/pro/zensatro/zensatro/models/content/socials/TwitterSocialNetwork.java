/*
 * Twitter kind of social network: hands the value it is given to the base class and supplies
 * Twitter's icon and profile URL prefix.
 */
package pro.zensatro.zensatro.models.content.socials;

import pro.zensatro.zensatro.R;

public class TwitterSocialNetwork extends SocialNetwork {

    public TwitterSocialNetwork(String value) {
        super(value);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ic_soc_twitter;
    }

    @Override
    protected String getProfileUrlPrefix() {
        return "https://twitter.com/";
    }
}
