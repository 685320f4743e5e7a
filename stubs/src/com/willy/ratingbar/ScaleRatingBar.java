/* Stand-in for SimpleRatingBar (com.willy.ratingbar.ScaleRatingBar, not served): a star rating view of the
 * layouts, here the platform RatingBar (setRating, getRating, setIsIndicator and the android:numStars /
 * android:stepSize attributes). */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
