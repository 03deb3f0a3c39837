/*
 * Shows an advert's title, text and optional picture, both as a list row made by create and inside
 * an existing view on the advert screen. bind fills the views each time and loads the picture with
 * Glide.
 */
package pro.zensatro.zensatro.screens.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.Advert;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

/**
 * An advert: title, text and picture, in the list and on the advert's own screen.
 */
public class AdvertHolder extends BaseViewHolder {

    @BindView(R.id.advert_title) TextView titleView;
    @BindView(R.id.advert_text) TextView textView;
    @BindView(R.id.advert_image) ImageView imageView;

    public AdvertHolder(View itemView) {
        super(itemView);
    }

    public static AdvertHolder create(ViewGroup parent) {
        return new AdvertHolder(generateView(parent, R.layout.item_list_advert));
    }

    public void bind(Advert advert) {
        titleView.setText(advert.getName());
        textView.setText(advert.getText());
        // Visibility is set on both branches because a recycled row may still carry the previous
        // advert's state; with no image the view is GONE and takes no space.
        if (advert.getImage() != null) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(advert.getImage())
                    .asBitmap()
                    .into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
