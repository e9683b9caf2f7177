package com.zenvizo.xtreamproiptv.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.topxsplus.topxsiptv.R;

import org.jetbrains.annotations.NotNull;

/**
 * Gives the focused button the button_focused colour and puts its own background back on blur.
 */
public final class ButtonFocusListener implements View.OnFocusChangeListener {
    @NotNull
    private final Button button;
    @NotNull
    private final Context context;
    private final Drawable usualBackground;

    public ButtonFocusListener(@NotNull Button button, @NotNull Context context) {
        this.button = button;
        this.context = context;
        this.usualBackground = button.getBackground();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.button.setBackgroundColor(ContextCompat.getColor(this.context, R.color.button_focused));
        } else {
            this.button.setBackground(this.usualBackground);
        }
    }
}
