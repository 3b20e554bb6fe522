/*
 * Declares a package-private class with no members.
 */
package com.belvebex.library.bitmap;

class EmptyBitmapHolder {
}
