package com.ixlevex.watzcooking.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Downloads images off the main thread and shows each in its ImageView.
 */
public class ImageLoader {

	Handler handler;
	/**
	 * The url each view was last given: a list row that was reused meanwhile keeps its new image.
	 */
	Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	public ImageLoader(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	/**
	 * A url that can't be read, such as "No Image", leaves the view as it was.
	 */
	public void DisplayImage(final String url, final ImageView imageView) {
		imageViews.put(imageView, url);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = getBitmap(url);
				if (bitmap == null) {
					return;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		}).start();
	}

	private Bitmap getBitmap(String url) {
		try {
			InputStream is = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
