package com.belvebex.library.bitmap;

/**
 * 简单Bitmap监听<br>
 * Keeps the default display behaviour of OnBitmapListener; subclasses override only the
 * callbacks they need.
 */
public class OnSimpleBitmapListener extends OnBitmapListener {
}
