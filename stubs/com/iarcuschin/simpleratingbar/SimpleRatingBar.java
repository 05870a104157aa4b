// Stand-in for the SimpleRatingBar library (not served by any registry): a plain RatingBar, whose
// getRating() the rating dialog reads.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class SimpleRatingBar extends RatingBar {
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
