package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The view mode that a screen class last used: 1 normal (the default), 0 compact. It stays across
 * screens and starts.
 */
public class ViewModePrefs {

    private final SharedPreferences preferences;
    private final String key;

    public ViewModePrefs(Context context, Class screen) {
        this.preferences = context.getSharedPreferences("view_mode", Context.MODE_PRIVATE);
        this.key = screen.getName();
    }

    public int getViewMode() {
        return preferences.getInt(key, 1);
    }

    public void setViewMode(int viewMode) {
        preferences.edit().putInt(key, viewMode).apply();
    }
}
