/* Stand-in for XRichText (cn.droidlover.xrichtext.XRichText, not served): a rich-text view of the
 * layouts, here a plain TextView. */
package cn.droidlover.xrichtext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class XRichText extends TextView {

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
