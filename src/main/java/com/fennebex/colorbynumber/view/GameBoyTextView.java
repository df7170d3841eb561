/*
 * Text view that switches to the gameBoy.ttf asset font while drawing.
 */
package com.fennebex.colorbynumber.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GameBoyTextView extends AppCompatTextView {
    private Context mContext;

    public GameBoyTextView(Context context) {
        this(context, null);
    }

    public GameBoyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameBoyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Applied after super.onDraw, so the first frame uses the previous typeface. A new
        // Typeface is loaded from assets on every draw.
        setTypeface(Typeface.createFromAsset(mContext.getAssets(), "gameBoy.ttf"));
    }
}
