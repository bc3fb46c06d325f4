/*
 * Stores strings, ints, booleans and Gson-encoded lists in one private SharedPreferences file.
 * Every getter and setter reopens the same named preferences from the held Context, so all
 * instances read and write the same data. Setters use apply, which updates memory at once and
 * writes to disk in the background. Lists of File objects and of Strings are saved as JSON strings
 * under a key and decoded with a TypeToken that keeps the element type.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper;

import android.content.Context;
import android.content.SharedPreferences;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo.File;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SharedPrefHelper {
    /**
     * Every read and write goes to this one file name; values saved under another name would not
     * be seen.
     */
    public static final String PREFS_NAME = "audiobook_prefs";
    public Context context;

    public SharedPrefHelper(Context cContext) {
        this.context = cContext;
    }

    public String getString(String key) {
        // A missing key reads as the empty string, not null.
        return this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public void setString(String key, String value) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public int getInt(String key) {
        // A missing key reads as 0, which cannot be told apart from a stored 0.
        return this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public void setInt(String key, int value) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public Boolean getCondi(String key) {
        SharedPreferences settings = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key reads as false.
        return Boolean.valueOf(settings.getBoolean(key, false));
    }

    public void setCondi(String key, Boolean value) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value.booleanValue());
        editor.apply();
    }

    public ArrayList<File> getArray(String key) {
        SharedPreferences prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The TypeToken makes Gson build File elements instead of generic maps. For a missing key
        // the stored text is empty, and Gson returns null for empty input, so callers get null
        // rather than an empty list.
        return (ArrayList) new Gson().fromJson(prefs.getString(key, ""), new TypeToken<ArrayList<File>>() {
        }.getType());
    }

    public void setArray(String key, ArrayList<File> array) {
        Type type = new TypeToken<ArrayList<File>>() {
        }.getType();
        SharedPreferences.Editor editor = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        // The data is serialized with the explicit list type, so the stored JSON matches what
        // getArray decodes.
        editor.putString(key, new Gson().toJson(array, type));
        editor.apply();
    }

    public ArrayList<String> getLangArray(String key) {
        SharedPreferences prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Same as getArray, including null for a missing key, but for a list of strings.
        return (ArrayList) new Gson().fromJson(prefs.getString(key, ""), new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public void setLangArray(String key, ArrayList<String> array) {
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        SharedPreferences.Editor editor = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, new Gson().toJson(array, type));
        editor.apply();
    }
}
