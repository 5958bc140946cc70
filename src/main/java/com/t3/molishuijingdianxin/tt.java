/*
 * Static shared references: the GameAudio instance, fetched when the class loads, and txMgr, bg
 * and map, which start null.
 */
package com.t3.molishuijingdianxin;

import com.t3.t3opengl.GameAudio;

public class tt {
	public static GameAudio audio = GameAudio.getInstance();
	public static TXManager txMgr  = null;
	public static BackGround bg = null;
	public static Map map  = null;
}
