/*
 * A custom dialog that confirms leaving the app. The caller sets the two listeners, and optionally
 * a fade-in, before calling show. onCreate wires the yes and no buttons to those listeners, and
 * each listener receives the dialog so it can dismiss it or finish the activity. ScreensTest shows
 * back on SkipActivity opening it, and No closing it while the activity stays open.
 */
package com.brinotia.tiktokfunnyvideo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.brinotia.tiktokfunnyvideo.R;

/**
 * Asks whether to leave the app, with Yes and No buttons handed to the listeners.
 */
public class ExitDesignDialog extends Dialog {

    /**
     * Called for Yes; what happens next is left entirely to the caller.
     */
    public interface OnPositiveListener {
        void onClick(ExitDesignDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(ExitDesignDialog dialog);
    }

    OnPositiveListener positiveListener;
    OnNegativeListener negativeListener;
    boolean animationEnable;

    public ExitDesignDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the button is tapped, so it can be set after
                // construction but must be set before the user taps.
                positiveListener.onClick(ExitDesignDialog.this);
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                negativeListener.onClick(ExitDesignDialog.this);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The fade starts after super.show(), because show creates the dialog, and with it the
        // content view, on first use.
        if (animationEnable) {
            findViewById(android.R.id.content).startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        }
    }

    public void setAnimationEnable(boolean animationEnable) {
        this.animationEnable = animationEnable;
    }

    public void setPositiveListener(OnPositiveListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(OnNegativeListener negativeListener) {
        this.negativeListener = negativeListener;
    }
}
