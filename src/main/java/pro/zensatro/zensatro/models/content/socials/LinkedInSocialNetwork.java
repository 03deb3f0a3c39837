/*
 * SocialNetwork variant for LinkedIn whose prefix already ends with the in/ path segment, so a
 * bare name lands after it.
 */
package pro.zensatro.zensatro.models.content.socials;

import pro.zensatro.zensatro.R;

public class LinkedInSocialNetwork extends SocialNetwork {

    public LinkedInSocialNetwork(String value) {
        super(value);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ic_soc_linkedin;
    }

    @Override
    protected String getProfileUrlPrefix() {
        return "https://www.linkedin.com/in/";
    }
}
