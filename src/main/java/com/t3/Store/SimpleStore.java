/*
 * Wraps one Android SharedPreferences file with a single editor made at construction. The put
 * methods only stage changes until commit() writes them, while the fastPut methods stage and
 * commit in one call and return commit's result. The getters read the stored preferences directly,
 * so staged values are not seen until they are committed.
 */
package com.t3.Store;

import android.content.Context;
import android.content.SharedPreferences;

import com.t3.t3opengl.MainGame;

public class SimpleStore {
    
    SharedPreferences d_settings = null;
    
    SharedPreferences.Editor d_editor = null;
    
    /**
     * Each call builds a fresh wrapper with its own editor, so two wrappers of one file stage
     * their changes separately.
     */
    public static SimpleStore get(String filename) {
        return new SimpleStore(filename);
    }
    
    private SimpleStore(String fileName) {
        // MainGame.d_activity must be set before the first wrapper is made.
        d_settings 
        = MainGame.d_activity.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        
        // The editor is kept for the object's whole life, so staged changes accumulate across put
        // calls until a commit.
        d_editor = d_settings.edit();
        
    }
    
    public void PutString(String key , String value) {
        d_editor.putString(key, value);
    }

    public void putInt(String key , int value) {
        d_editor.putInt(key, value);
    }

    public void putLong(String key , Long value) {
        d_editor.putLong(key, value);
    }

    public void putFloat(String key , float value) {
        d_editor.putFloat(key, value);
    }
    
    public void putBoolean(String key , boolean value) {
        d_editor.putBoolean(key, value);
    }
    
    public boolean commit() {
        return d_editor.commit();
    }
    
    /**
     * Only stages the removal of every key; nothing is erased until commit().
     */
    public void clear() {
        d_editor.clear();
    }
    
    public boolean fastPutString(String key , String value) {
        d_editor.putString(key, value);
        return d_editor.commit();
    }

    public boolean fastPutInt(String key , int value) {
        d_editor.putInt(key, value);
        return d_editor.commit();
    }
    
    public boolean fastPutLong(String key , Long value) {
        d_editor.putLong(key, value);
        return d_editor.commit();
    }
    
    public boolean fastPutFloat(String key , float value) {
        d_editor.putFloat(key, value);
        return d_editor.commit();
    }
    
    public boolean fastPutBoolean(String key , boolean value) {
        d_editor.putBoolean(key, value);
        return d_editor.commit();
    }
    public String getString(String key , String def) {
        return d_settings.getString(key, def);
    }
    
    public int getInt(String key , int def) {
        return d_settings.getInt(key, def);
    }
    
    /**
     * The Long default is unboxed for the preferences call, so a null default throws.
     */
    public Long getLong(String key , Long def) {
        return d_settings.getLong(key, def);
    }
    
    public float getFloat(String key , float def) {
        return d_settings.getFloat(key, def);
    }
    
    public boolean getBoolean(String key , boolean def) {
        return d_settings.getBoolean(key, def);
    }
    

}
