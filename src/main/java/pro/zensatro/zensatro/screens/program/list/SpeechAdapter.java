/*
 * Adapts a list of SpeechAdapterItem to two kinds of row: items with a speech become SpeechHolder
 * rows, all others MeetingHolder rows. update replaces the items, marks each speech that is
 * running now and redraws every row. The fragment then asks getFirstCurrentItem where to scroll.
 * Clicks on a speech row, its parallel count or its favourite icon go to the Listener, if one is
 * set.
 */
package pro.zensatro.zensatro.screens.program.list;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class SpeechAdapter extends BaseAdapter<BaseViewHolder> {
    private final int TYPE_SPEECH = 0;
    private final int TYPE_MEETING = 1;
    private List<SpeechAdapterItem> items = new ArrayList<>();
    private Listener listener;

    public SpeechAdapter() {
    }

    public void update(List<SpeechAdapterItem> items) {
        this.items = items;
        // A speech counts as now when the current time falls within its span, ends included. For a
        // speech from 10:00 to 11:00, both 10:00 and 11:00 mark it, but 11:01 does not. Each
        // speech needs both a start date and an end date.
        long currentTime = Calendar.getInstance().getTime().getTime();
        for (SpeechAdapterItem item : items) {
            if (item.getSpeech() != null) {
                Speech speech = item.getSpeech();
                long start = speech.getStartDate().getTime();
                long end = speech.getEndDate().getTime();
                speech.setNow(start <= currentTime && currentTime <= end);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SPEECH) {
            return SpeechHolder.create(parent);
        } else if (viewType == TYPE_MEETING){
            return MeetingHolder.create(parent);
        } else {
            return null;
        }

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_SPEECH) {
            Speech speech = items.get(position).getSpeech();
            // The holder receives false only for the last row.
            boolean isLastItem = position == items.size() - 1;
            SpeechHolder speechHolder = (SpeechHolder)holder;
            speechHolder.bind(speech, !isLastItem);
            // Listeners are set again on every bind because holders are reused for other
            // positions; each lambda keeps the speech and position of this bind.
            speechHolder.itemView.setOnClickListener(v -> {
                if (listener == null) {
                    return;
                }
                listener.onSpeechClick(speech);
            });
            speechHolder.parallelCountView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onParallelCountClick(speech);
                }
            });
            speechHolder.favoriteIcon.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFavoriteClick(speech, position);
                }
            });
        } else {
            MeetingHolder meetingHolder = (MeetingHolder)holder;
            meetingHolder.bind(items.get(position).getMeeting());
        }

    }

    /**
     * Index of the first speech that update marked as now, or 0 if there is none; meeting rows are
     * passed over.
     */
    public int getFirstCurrentItem() {
        for (int i = 0; i < items.size(); i++) {
            Speech speech = items.get(i).getSpeech();
            if (speech != null && speech.isNow()) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        //TODO: Fix unique ids for both types (meet/speech)
        SpeechAdapterItem item = items.get(position);
        // A speech row uses the speech id, a meeting row the id of its meeting.
        if (item.getSpeech() != null) {
            return item.getSpeech().getId();
        } else {
            return item.getMeeting().getMeeting().getMeetingId();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onSpeechClick(Speech speech);

        void onParallelCountClick(Speech speech);

        void onFavoriteClick(Speech speech, int position);
    }

    @Override
    public int getItemViewType(int position) {
        SpeechAdapterItem item = items.get(position);
        // Any item without a speech is treated as a meeting row, so such an item must carry a
        // UserMeeting.
        if (item.getSpeech() != null) return TYPE_SPEECH;
        else return TYPE_MEETING;
    }
}
