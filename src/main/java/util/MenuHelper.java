package util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints the icons of a menu with the action bar's control colour, so they read on the bar. The
 * activity is an AppCompatActivity with an action bar.
 */
public final class MenuHelper {

    public static void setupMenu(Menu menu, Activity activity) {
        Context bar = ((AppCompatActivity) activity).getSupportActionBar().getThemedContext();
        TypedArray colors = bar.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorControlNormal});
        int color = colors.getColor(0, 0);
        colors.recycle();

        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                DrawableCompat.setTint(icon.mutate(), color);
            }
        }
    }
}
