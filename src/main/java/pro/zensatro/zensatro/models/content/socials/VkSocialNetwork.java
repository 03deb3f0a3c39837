/*
 * VK kind of social network: passes its value to the base class and supplies the VK icon and
 * profile URL prefix.
 */
package pro.zensatro.zensatro.models.content.socials;

import pro.zensatro.zensatro.R;

public class VkSocialNetwork extends SocialNetwork {

    public VkSocialNetwork(String value) {
        super(value);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ic_soc_vk;
    }

    @Override
    protected String getProfileUrlPrefix() {
        return "https://vk.com/";
    }
}
