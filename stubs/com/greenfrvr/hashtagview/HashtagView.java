/*
 * Stand-in for HashtagView of hashtag-view (com.greenfrvr): shows each item of setData as a
 * "#tag" chip in a row.
 */
package com.greenfrvr.hashtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class HashtagView extends LinearLayout {

    public HashtagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setData(List<T> list) {
        removeAllViews();
        for (T item : list) {
            TextView view = new TextView(getContext());
            view.setText("#" + item);
            view.setPadding(0, 0, 24, 0);
            addView(view);
        }
    }
}
