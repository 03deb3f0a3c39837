/*
 * Fills one row of the program list from a Speech: time, title, group marker, parallel count,
 * section label, moderators, speakers, hall, favorite star and bottom divider. create builds the
 * row and the constructor reads its resources, then bind is called each time the row is given a
 * speech. Rows are reused for other speeches, so bind sets the visibility, text, color and padding
 * of every optional part on each call rather than relying on the layout's defaults. The two
 * private helpers build the moderator and speaker lines from speaker names.
 */
package pro.zensatro.zensatro.screens.program.list;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.ConfigurationManager;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.DateUtils;
import pro.zensatro.zensatro.support.utils.StringUtils;

public class SpeechHolder extends BaseViewHolder {

    @BindView(R.id.speech_main_layout) LinearLayout mainLayoutView;

    @BindView(R.id.speech_time) TextView timeView;
    @BindView(R.id.speech_title) TextView titleView;
    @BindView(R.id.speech_parallel_count) TextView parallelCountView;
    @BindView(R.id.speech_title_group) View groupIcon;

    @BindView(R.id.speech_speakers_layout) View speakersLayout;
    @BindView(R.id.speech_speakers_line) TextView speakersLineView;

    @BindView(R.id.speech_moderators_layout) View moderatorsLayout;
    @BindView(R.id.speech_moderators_line) TextView moderatorsLineView;

    @BindView(R.id.speech_hall_layout) View hallLayout;
    @BindView(R.id.speech_hall) TextView hallView;

    @BindView(R.id.speech_section) TextView sectionView;

    @BindView(R.id.speech_favorite_icon) ImageView favoriteIcon;

    @BindView(R.id.speech_bottom_divider) View bottomDivider;

    /**
     * Resources of the row's context, read for the display density when dp values are turned into
     * pixels for padding.
     */
    private Resources res;

    public SpeechHolder(View itemView) {
        super(itemView);
        res = itemView.getContext().getResources();
    }

    public static SpeechHolder create(ViewGroup parent) {
        // generateView from the base holder supplies the row view for the item_list_speech layout
        // under parent.
        return new SpeechHolder(generateView(parent, R.layout.item_list_speech));
    }

    public void bind(Speech speech, boolean isBottomDividerVisible) {
        Context ctx = itemView.getContext();

        // A speech whose isNow() is true shows its time, and below that its parallel count, in
        // color_currentspeech; any other speech uses ui_text_gray.
        int timeColor = speech.isNow()
                ? ContextCompat.getColor(ctx, R.color.color_currentspeech)
                : ContextCompat.getColor(ctx, R.color.ui_text_gray);

        // time
        timeView.setTextColor(timeColor);
        timeView.setText(DateUtils.formatSpeechTime(speech));

        // title
        titleView.setText(speech.getName());

        // title group icon
        int childCount = speech.getChildSpeeches().size();
        // INVISIBLE rather than GONE keeps the icon's space, so titles line up whether or not a
        // speech has child speeches.
        groupIcon.setVisibility(childCount == 0 ? View.INVISIBLE : View.VISIBLE);

        // padding
        final int rightPadding32 = (int) ctx.getResources().getDimension(R.dimen.ui_margin_32dp);
        // hasHall decides where the 32dp right padding goes: with a hall it sits on the hall line
        // alone and the moderator, speaker and title lines get 0; without one the moderator and
        // speaker lines get it, and the title gets it only when there are no speakers either.
        boolean hasHall = !StringUtils.isEmpty(speech.getHallName());

        // section
        if (ConfigurationManager.getInstance().programShowSections()) {

            String section = speech.getSectionName();
            if (StringUtils.isEmpty(section)) {
                // Back to the layout's 12dp padding, which a recycled row with a section changed.
                int padding_12dp = (int) (12 * res.getDisplayMetrics().density + 0.5f);
                mainLayoutView.setPadding(padding_12dp, padding_12dp, padding_12dp, padding_12dp);
                sectionView.setVisibility(View.GONE);
            } else {
                // convert dp to px
                float density = res.getDisplayMetrics().density;
                int padding_12dp = (int) (12 * density + 0.5f);
                // At density 3.0 the section row gets 12 * 3.0 + 0.5 = 36.5, cast to 36 px, on the
                // sides and bottom, and 4 * 3.0 + 0.5 = 12.5, so 12 px, on top.
                int padding_4dp = (int) (4 * density + 0.5f);
                // A recycled row without a section gets the layout's padding back above.
                mainLayoutView.setPadding(padding_12dp, padding_4dp, padding_12dp, padding_12dp);
                sectionView.setVisibility(View.VISIBLE);
                sectionView.setText(section);
            }
        } else {
            // With sections turned off in the configuration the label is hidden and the main
            // layout's padding is not touched.
            sectionView.setVisibility(View.GONE);
        }

        // moderators
        List<Speaker> moderators = speech.getModerators();
        // Each optional line is hidden when its list is empty, so the line helpers are only called
        // here with at least one name.
        if (moderators.size() == 0) {
            moderatorsLayout.setVisibility(View.GONE);
        } else {
            moderatorsLayout.setVisibility(View.VISIBLE);
            moderatorsLineView.setText(getModeratorsLine(moderators));
            moderatorsLayout.setPadding(0, 0, !hasHall ? rightPadding32 : 0, 0);
        }

        // speakers
        List<Speaker> speakers = speech.getSpeakers();
        boolean emptySpeakers;
        if (speakers.size() == 0) {
            emptySpeakers = true;
            speakersLayout.setVisibility(View.GONE);
        } else {
            emptySpeakers = false;
            speakersLayout.setVisibility(View.VISIBLE);
            speakersLineView.setText(getSpeakersLine(speakers));
            speakersLayout.setPadding(0, 0, !hasHall ? rightPadding32 : 0, 0);
        }

        // parallel count
        int parallelCount = speech.getParallelSpeechesCount();

        if (parallelCount == 0) {

            parallelCountView.setVisibility(View.GONE);

        } else {

            parallelCountView.setVisibility(View.VISIBLE);
            parallelCountView.setTextColor(timeColor);
            parallelCountView.setText(ctx.getString(R.string.speech_parallel_count_template, parallelCount));
        }

        // Set after the speaker list is checked, since the title's right padding depends on
        // emptySpeakers.
        titleView.setPadding(0, 0, emptySpeakers && !hasHall ? rightPadding32 : 0, 0);

        // hall
        String hallName = speech.getHallName();
        hallView.setText(hallName);
        if (StringUtils.isEmpty(hallName)) {
            hallLayout.setVisibility(View.GONE);
        } else {
            hallLayout.setVisibility(View.VISIBLE);
            hallLayout.setPadding(
                    0,
                    0,
                    rightPadding32,
                    0);
        }

        // favorite
        int favoriteID = speech.isFavorite() ?
                R.drawable.ic_star_favorite_active : R.drawable.ic_star_favorite_inactive;
        favoriteIcon.setImageResource(favoriteID);
        // Both branches set a tint, so a reused row never keeps the previous speech's star color.
        if (speech.isFavorite()) {
            favoriteIcon.setColorFilter(getContext().getResources().getColor(R.color.ui_favorite));
        } else {
            favoriteIcon.setColorFilter(getContext().getResources().getColor(R.color.ui_gray_E5));
        }

        // The caller decides per row whether the divider shows; GONE removes its height too.
        bottomDivider.setVisibility(isBottomDividerVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Joins moderator names with ", " behind a label: the singular speech_moderator_section
     * string, switched to speech_moderators_section once a separator is added, which happens only
     * with two or more names. For moderators A and B the result is the plural label followed by ":
     * A, B"; for A alone, the singular label and ": A".
     */
    private String getModeratorsLine(List<Speaker> speakers) {
        StringBuilder sb = new StringBuilder();
        String title = getContext().getString(R.string.speech_moderator_section);

        int size = speakers.size();
        for (int i = 0; i < size; i++) {
            Speaker speaker = speakers.get(i);
            sb.append(speaker.getName());
            // size > 1 is implied by i < size - 1; together they put a separator after every name
            // but the last.
            if (size > 1 && i < size - 1) {
                sb.append(", ");
                title = getContext().getString(R.string.speech_moderators_section);
            }
        }

        return title + ": " + sb.toString();
    }

    /**
     * Same joining without a label: one speaker gives just the name, three give "A, B, C", and an
     * empty list gives an empty string.
     */
    private String getSpeakersLine(List<Speaker> speakers) {
        StringBuilder sb = new StringBuilder();
        int size = speakers.size();

        for (int i = 0; i < size; i++) {
            Speaker speaker = speakers.get(i);
            sb.append(speaker.getName());
            if (size > 1 && i < size - 1) {
                sb.append(", ");
            }
        }

        return sb.toString();
    }
}
