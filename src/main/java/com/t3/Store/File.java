package com.t3.Store;

import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads text assets.
 */
public class File {
	private static File instance = null;

	public static File get() {
		if (instance == null) {
			instance = new File();
		}
		return instance;
	}

	/**
	 * The whole text of the asset at path, read as UTF-8. A missing asset is logged and gives "".
	 */
	public String parser(String path) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = MainGame.d_activity.getAssets().open(path)) {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			log.e("File not found: " + path);
		}
		return new String(out.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
	}
}
