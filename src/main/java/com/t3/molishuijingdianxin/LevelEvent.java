/*
 * Callback set on level-select entries; implementations receive a model name and a 1-based level
 * number.
 */
package com.t3.molishuijingdianxin;

public interface LevelEvent {
    public void down(String model, int level);
}
