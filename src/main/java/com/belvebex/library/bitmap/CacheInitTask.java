/*
 * Runs BitmapCache.initialize on a background thread, releasing threads that wait in load.
 */
package com.belvebex.library.bitmap;

import com.belvebex.library.core.AsyncTask;

class CacheInitTask extends AsyncTask {
	final BitmapCache cache;

	CacheInitTask(BitmapCache cache) {
		this.cache = cache;
	}

	@Override
	protected Object doInBackground(Object... params) {
		cache.initialize();
		return null;
	}
}
