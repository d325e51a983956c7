// Stand-in for SCardView 1.x (com.meetsl): a CardView whose shadow takes the colours given to
// setCardShadowColor (the start colour as the outline shadow where the platform supports it). Layouts use
// CardView's attributes (cardCornerRadius, cardElevation, cardBackgroundColor).
package com.meetsl.scardview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.cardview.widget.CardView;

public class SCardView extends CardView {

    public SCardView(Context context) {
        super(context);
    }

    public SCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardShadowColor(@ColorInt int startColor, @ColorInt int endColor) {
        if (Build.VERSION.SDK_INT >= 28) {
            setOutlineAmbientShadowColor(startColor);
            setOutlineSpotShadowColor(startColor);
        }
    }
}
