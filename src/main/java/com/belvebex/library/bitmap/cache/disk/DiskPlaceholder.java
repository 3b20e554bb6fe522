/*
 * Declares an empty package-private class with no members.
 */
package com.belvebex.library.bitmap.cache.disk;

class DiskPlaceholder {

}
