/*
 * Adds nothing to SharePostListener; only the type differs.
 */
package com.melreza.student.widget;

/**
 * 新浪微博分享（经其自带的编辑页）的结果回调，提示同SharePostListener
 */
class SinaShareListener extends SharePostListener {

	SinaShareListener(ShareView shareView) {
		super(shareView);
	}
}
