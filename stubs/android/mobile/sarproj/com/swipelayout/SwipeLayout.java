package mobile.sarproj.com.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the swipe-to-reveal row container of the swipelayout library, which no registry here
 * serves. It lays its children out in one row, so the row's right view (its delete action) is always
 * shown beside the content instead of being revealed by a swipe.
 */
public class SwipeLayout extends LinearLayout {

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
