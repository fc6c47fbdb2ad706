// A stand-in for HtmlTextView's HtmlFormatterBuilder, which is not served: the HTML text and the
// image getter HtmlFormatter uses.
package org.sufficientlysecure.htmltextview;

import android.text.Html;

public class HtmlFormatterBuilder {

    private String html;
    private Html.ImageGetter imageGetter;

    public HtmlFormatterBuilder setHtml(String html) {
        this.html = html;
        return this;
    }

    public HtmlFormatterBuilder setImageGetter(Html.ImageGetter imageGetter) {
        this.imageGetter = imageGetter;
        return this;
    }

    String getHtml() {
        return html;
    }

    Html.ImageGetter getImageGetter() {
        return imageGetter;
    }
}
