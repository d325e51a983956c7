/*
 * Shows a centered, full-width dialog with a numbered list of hints. The list ends with a phone
 * number that is underlined, tinted and clickable; tapping it opens the dialer with that number
 * and closes the dialog. Views are injected through ButterKnife, and the confirm button simply
 * dismisses the dialog.
 */
package com.jallerex.yixiaoshu.module.account.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.yixiaoshu.R;

public class HintDialog extends Dialog {

    @BindView(R.id.app_tv_content)
    TextView appTvContent;

    /**
     * Uses the CustomDialog theme for the window's appearance.
     */
    public HintDialog(BaseActivity context){
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        // Must run after setContentView, because the generated binding looks the views up in the
        // window's decor view and fails if they are not there yet.
        ButterKnife.bind(this);
        Window dialogWindow =  getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Stretches the dialog across the screen width and lets its height follow the text.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        // The span offsets below depend on this exact text: the part before the number is 71
        // characters and the number is 13, so 71 to 84 covers only the number. Any change to the
        // wording or the number means recomputing those offsets.
        String hint = "1.  请确认手机号输入是否有误 \n2.  操作过于频繁，稍后再试 \n3.  当日短信已达10条上限，明日再试 \n4.  以上都不是，联系客服" + "0100-55501234";

        SpannableString spannableStringBuilder = new SpannableString(hint);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.libres_green_main_theme));

        // Tapping the phone number opens the dialer
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // This number must match the one appended to the hint text, or the dialer would
                // show a different number from the one on screen.
                Uri data = Uri.parse("tel:" + "0100-55501234");
                intent.setData(data);
                getContext().startActivity(intent);
                // Closes the dialog once the dialer has been launched, so the user comes back to
                // the screen underneath.
                dismiss();
            }
        };
        // All three spans share the same range, so the underline, the color and the tap target
        // line up exactly on the number.
        spannableStringBuilder.setSpan(underlineSpan, 71, 84, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan, 71, 84, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan, 71, 84, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        appTvContent.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // number would look like a link but do nothing.
        appTvContent.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * The click is routed here by the generated binding class, which also debounces rapid repeat
     * taps.
     */
    @OnClick(R.id.app_tv_confirm)
    public void onViewClicked() {
        this.dismiss();
    }
}
