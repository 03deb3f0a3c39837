/*
 * Row holder for ordinary partners. It shows the name first, then loads the logo with Glide and
 * hides the name once the bitmap is ready, so a row ends up showing either the logo or the text.
 */
package pro.zensatro.zensatro.screens.partners.list;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.partners.Partner;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class PartnerSimpleHolder extends BaseViewHolder {

    @BindView(R.id.partner_logo)
    ImageView logoView;

    @BindView(R.id.partner_title)
    TextView titleView;

    public static PartnerSimpleHolder create(ViewGroup parent) {
        return new PartnerSimpleHolder(generateView(parent, R.layout.item_list_partner_simple));
    }

    //Constructor
    public PartnerSimpleHolder(View itemView) {
        super(itemView);
    }

    //Methods
    public void bindView(Partner partner) {

        final String name = partner.getName();
        titleView.setText(name);
        // Reset on every bind, because a recycled holder may have hidden the title for an earlier
        // partner's logo.
        titleView.setVisibility(View.VISIBLE);

        Glide.with(getContext())
                .load(partner.getLogo())
                .asBitmap()
                .encoder(new BitmapEncoder(Bitmap.CompressFormat.PNG, 100))
                .listener(new RequestListener<String, Bitmap>() {
            // On failure the title stays visible and the row is asked to lay out again; returning
            // false lets Glide still handle the failure itself.
            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                itemView.requestLayout();
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Returning false below lets Glide put the bitmap into logoView as usual.
                titleView.setVisibility(View.GONE);
                return false;
            }
        }).into(logoView);

    }

}
