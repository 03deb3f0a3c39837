/*
 * Stand-in for EllipsizeTextView (com.dinuscxj:ellipsize): a TextView that ends text longer than
 * its lines with an ellipsis.
 */
package com.dinuscxj.ellipsize;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EllipsizeTextView extends AppCompatTextView {

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
