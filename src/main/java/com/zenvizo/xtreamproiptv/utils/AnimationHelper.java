/*
 * A stateless singleton, reached through INSTANCE, that loads animations. LoginFragment uses it to
 * flash an input that needs attention.
 */
package com.zenvizo.xtreamproiptv.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.jetbrains.annotations.NotNull;

public final class AnimationHelper {
    public static final AnimationHelper INSTANCE = new AnimationHelper();

    private AnimationHelper() {
    }

    /**
     * A short fade in, used to flash a field.
     */
    @NotNull
    public final Animation getFadeAnimation(@NotNull Context context) {
        // Each call inflates a new Animation, so two fields never share one instance.
        return AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
    }
}
