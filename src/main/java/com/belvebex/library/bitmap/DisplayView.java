/*
 * Describes one image load: a softly held target view, the URLs, the decode size, the drawables, a
 * listener and a decode factory. Setting the view reads its size from its measurement, its layout
 * params or a max-size field. Keys are MD5 hex digests of either a URL alone or a URL plus width,
 * height and decoder id. The second kind gives each decode size and decoder its own cache entry.
 */
package com.belvebex.library.bitmap;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.belvebex.library.bitmap.decode.DecodeFactory;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.security.MessageDigest;

/**
 * Bitmap展示View，记录位图加载任务信息<br>
 */
public class DisplayView {

	//被包装View的软引用
	private SoftReference viewReference;
	//加载中的图片
	private Drawable loadingDrawable;
	//加载失败的图片
	private Drawable failureDrawable;
	//图片地址
	private String[] imageUrls;
	//宽度
	private int width;
	//高度
	private int height;
	//Bitmap监听
	private OnBitmapListener onBitmapListener;
	//解码器工厂
	private DecodeFactory decodeFactory;

	public DisplayView(View wrappedView, String... imageUrls) {
		setWrappedView(wrappedView);
		setImageUrls(imageUrls);
	}

	public DisplayView(String... imageUrls) {
		setImageUrls(imageUrls);
	}

	/**
	 * 获取字段值
	 */
	private static int getIntField(Object object, String name) {
		// Uses getDeclaredField, which searches only the runtime class and not its superclasses. A
		// field declared higher up, a missing field or any exception therefore yields 0. Values
		// not strictly between 0 and Integer.MAX_VALUE also yield 0.
		int value = 0;

		if (object != null) {
			try {
				Field field = object.getClass().getDeclaredField(name);
				field.setAccessible(true);
				value = (Integer) field.get(object);

				if (value <= 0 || value >= Integer.MAX_VALUE) {
					value = 0;
				}
			} catch (Exception ignored) {
			}
		}

		return value;
	}

	/**
	 * MD5摘要
	 */
	private static String toMd5(String data) {
		String result = "";

		try {
			MessageDigest md = java.security.MessageDigest.getInstance("MD5");
			md.update(data.getBytes());
			result = toHex(md.digest());
		} catch (Exception ignored) {
			// If MD5 is unavailable, the key falls back to the decimal hashCode of the input.
			result = String.valueOf(data.hashCode());
		}

		return result;
	}

	/**
	 * 二进制转16进制
	 */
	private static String toHex(byte[] binary) {
		StringBuilder hex = new StringBuilder();

		for (int i = 0; i < binary.length; i++) {
			// Masking with 0xff maps a negative byte to 0-255. A single digit such as "a" is
			// padded to "0a", so a 16-byte digest becomes 32 hex characters.
			String temp = Integer.toHexString(binary[i] & 0xff);

			if (temp.length() == 1) {
				hex.append('0');
			}

			hex.append(temp);
		}

		return hex.toString();
	}

	/**
	 * 获取最后一个url的md5 key
	 */
	String getLastUrlKey() {
		// Needs at least one URL; an empty array makes the index -1 and throws.
		return toMd5(imageUrls[imageUrls.length - 1]);
	}

	/**
	 * 获取指定url的缓存key（含宽高与解码器id）
	 */
	String getCacheKey(int index) {
		String key = null;

		// Returns null for an out-of-range index or a null URL, and the loader's cache scan skips
		// these.
		if (index >= 0 && index < imageUrls.length) {
			String url = imageUrls[index];

			if (url != null) {
				// decodeFactory must already be set. For a.png at 200 by 300, the digested text is
				// a.png?200&300& followed by the factory id.
				String data = url + "?" + width + "&" + height + "&" + decodeFactory.getId();
				key = toMd5(data);
			}
		}

		return key;
	}

	/**
	 * 获取指定url的md5 key
	 */
	String getUrlKey(int index) {
		return toMd5(imageUrls[index]);
	}

	/**
	 * 解码器工厂
	 */
	public DecodeFactory getDecodeFactory() {
		return decodeFactory;
	}

	/**
	 * 失败图片
	 */
	public Drawable getFailureDrawable() {
		return failureDrawable;
	}

	/**
	 * 高度
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * 获取id
	 */
	public int getId() {
		// Uses the live view's hashCode, so descriptors for the same view share an id. When no
		// view is set or it has been cleared, Object's hash of this descriptor is used instead.
		View wrappedView = null;

		if (viewReference != null) {
			wrappedView = (View) viewReference.get();
		}

		int id;

		if (wrappedView != null) {
			id = wrappedView.hashCode();
		} else {
			id = super.hashCode();
		}

		return id;
	}

	/**
	 * 地址集
	 */
	public String[] getImageUrls() {
		return imageUrls;
	}

	/**
	 * 载入中的图片
	 */
	public Drawable getLoadingDrawable() {
		return loadingDrawable;
	}

	/**
	 * 监听
	 */
	public OnBitmapListener getOnBitmapListener() {
		return onBitmapListener;
	}

	/**
	 * 获取View高度
	 */
	@SuppressWarnings("deprecation")
	protected int getViewHeight() {
		int width;
		View wrappedView = getWrappedView();

		if (wrappedView == null) {
			width = 0;
		} else {
			ViewGroup.LayoutParams params = wrappedView.getLayoutParams();
			width = wrappedView.getHeight();

			// Tries the measured size first, then the layout params, then mMaxHeight. MATCH_PARENT
			// and WRAP_CONTENT are negative, so they fall through to the field.
			if (width <= 0 && params != null) {
				width = params.height;
			}

			if (width <= 0) {
				width = getIntField(getWrappedView(), "mMaxHeight");
			}
		}

		return width;
	}

	/**
	 * 获取View宽度
	 */
	@SuppressWarnings("deprecation")
	protected int getViewWidth() {
		int width;
		View wrappedView = getWrappedView();

		if (wrappedView == null) {
			width = 0;
		} else {
			ViewGroup.LayoutParams params = wrappedView.getLayoutParams();
			width = wrappedView.getWidth();

			if (width <= 0 && params != null) {
				width = params.width;
			}

			if (width <= 0) {
				width = getIntField(getWrappedView(), "mMaxWidth");
			}
		}

		return width;
	}

	/**
	 * 宽度
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * 被包装View
	 */
	public View getWrappedView() {
		return viewReference == null ? null : (View) viewReference.get();
	}

	/**
	 * 是否已被回收
	 */
	public boolean isRecycled() {
		// Returns false when no view was ever set. Returns true once the reference holds null,
		// including when a null view was passed in.
		return viewReference != null && viewReference.get() == null;
	}

	/**
	 * 设置解码器工厂
	 */
	public void setDecodeFactory(DecodeFactory decodeFactory) {
		this.decodeFactory = decodeFactory;
	}

	/**
	 * 设置失败图片
	 */
	public void setFailureDrawable(Drawable failureDrawable) {
		this.failureDrawable = failureDrawable;
	}

	/**
	 * 设置高度
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * 设置地址
	 */
	public void setImageUrls(String... imageUrls) {
		this.imageUrls = imageUrls;

		if (this.imageUrls == null) {
			throw new NullPointerException("图片地址不能为空");
		}
	}

	/**
	 * 设置载入中图片
	 */
	public void setLoadingDrawable(Drawable loadingDrawable) {
		this.loadingDrawable = loadingDrawable;
	}

	/**
	 * 设置监听
	 */
	public void setOnBitmapListener(OnBitmapListener onBitmapListener) {
		this.onBitmapListener = onBitmapListener;
	}

	/**
	 * 设置宽度
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * 设置被包装View
	 */
	public void setWrappedView(View wrappedView) {
		// Overwrites width and height with the view's size, replacing any earlier setWidth or
		// setHeight.
		viewReference = new SoftReference(wrappedView);
		//更新宽高
		this.width = getViewWidth();
		this.height = getViewHeight();
	}

	/**
	 * 图片数量
	 */
	public final int size() {
		return imageUrls == null ? 0 : imageUrls.length;
	}
}
