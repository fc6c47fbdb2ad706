// A stand-in for HtmlTextView's HtmlFormatter, which is not served. It hands on to
// android.text.Html.
package org.sufficientlysecure.htmltextview;

import android.text.Html;
import android.text.Spanned;

public class HtmlFormatter {

    private HtmlFormatter() {
    }

    public static Spanned formatHtml(HtmlFormatterBuilder builder) {
        // Passes no tag handler, unlike HtmlTextView.
        return Html.fromHtml(builder.getHtml(), builder.getImageGetter(), null);
    }
}
