package link;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Makes the agreement names in a text, written as 《用户协议》 and 《隐私政策》, into links; a tap
 * hands the name and the page's address to the listener.
 */
public class WebLinkManager {

    public static final String[][] LINKS = {
            {"用户协议", "https://api.service.example/UserAgreement.html"},
            {"隐私政策", "https://api.service.example/PrivacyPolicy.html"}};

    private TextView boundView;

    public interface WebLinkListener {
        void onLinkClick(String linkName, String linkUrl);
    }

    public void bind(TextView textView, WebLinkListener listener) {
        String text = textView.getText().toString();
        SpannableString spannable = new SpannableString(text);
        for (final String[] link : LINKS) {
            String marked = "《" + link[0] + "》";
            for (int start = text.indexOf(marked); start >= 0; start = text.indexOf(marked, start + 1)) {
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        listener.onLinkClick(link[0], link[1]);
                    }
                }, start, start + marked.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        boundView = textView;
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Makes the bound text plain again, so its links no longer hold the listener. */
    public void release() {
        if (boundView != null) {
            boundView.setText(boundView.getText().toString());
            boundView = null;
        }
    }
}
