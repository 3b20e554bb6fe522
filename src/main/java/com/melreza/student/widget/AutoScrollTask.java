/*
 * A Runnable that advances the FlingGallery by one item each time it runs.
 */
package com.melreza.student.widget;

/**
 * 自动翻到下一项
 */
class AutoScrollTask implements Runnable {

	final FlingGallery gallery;

	AutoScrollTask(FlingGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void run() {
		gallery.showNextItem();
	}
}
