package com.evtazo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;

/**
 * Status bar colour, and a see-through status bar over pictures with the given views moved down
 * by the bar's height.
 */
public class StatusBarUtils {

    /**
     * Tag key marking a view that was already moved down.
     */
    private static final int TAG_KEY_HAVE_SET_OFFSET = -123;

    /**
     * @param statusBarAlpha 0-255, darkness laid over color
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        // Translucent status must be cleared and bar backgrounds drawn, or the colour below is not
        // shown.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    /**
     * Lays the content under a transparent (statusBarAlpha 0) status bar and moves each view of
     * needOffsetViews down by the bar height once.
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha, List<View> needOffsetViews) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Black at statusBarAlpha: 0 leaves the bar clear, 255 makes it opaque black.
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        int height = getStatusBarHeight(activity);
        for (View view : needOffsetViews) {
            // The tag keeps a second call from adding the bar height again.
            if (Boolean.TRUE.equals(view.getTag(TAG_KEY_HAVE_SET_OFFSET))) {
                continue;
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Views whose params carry no margins are not moved, yet are still tagged.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.topMargin += height;
                view.setLayoutParams(mlp);
            }
            view.setTag(TAG_KEY_HAVE_SET_OFFSET, true);
        }
    }

    private static int getStatusBarHeight(Context context) {
        // The platform's status_bar_height dimen; 0 when it cannot be found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int calculateStatusColor(int color, int alpha) {
        // Alpha 0 returns color untouched, its own alpha included.
        if (alpha == 0) {
            return color;
        }
        // Each channel is scaled by 1 - alpha/255 and rounded: red 200 at alpha 51 gives 200 * 0.8
        // = 160.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        // Color.rgb yields an opaque colour, dropping color's own alpha.
        return Color.rgb(red, green, blue);
    }
}
