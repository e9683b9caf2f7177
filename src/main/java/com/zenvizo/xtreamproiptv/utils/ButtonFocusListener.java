/*
 * Changes a button's background tint with its focus state. The listener remembers the tint in
 * place when it is built, sets a solid button_focused colour when the button gains focus, and
 * restores the remembered tint when it loses focus.
 */
package com.zenvizo.xtreamproiptv.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.topxsplus.topxsiptv.R;

import org.jetbrains.annotations.NotNull;

/**
 * Tints the focused button with the button_focused colour and puts its usual tint back on blur.
 */
public final class ButtonFocusListener implements View.OnFocusChangeListener {
    @NotNull
    private final Button button;
    @NotNull
    private final Context context;
    private final ColorStateList usualTint;

    public ButtonFocusListener(@NotNull Button button, @NotNull Context context) {
        this.button = button;
        this.context = context;
        // Captured once at construction, so a tint set on the button later is overwritten the next
        // time it loses focus.
        this.usualTint = ViewCompat.getBackgroundTintList(button);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Always tints the button given to the constructor, not the view passed in, so attaching
        // the listener to another view still changes only that button.
        ViewCompat.setBackgroundTintList(this.button, hasFocus
                ? ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.button_focused))
                : this.usualTint);
    }
}
