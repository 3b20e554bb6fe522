package com.belvebex.library.basis.win;

/**
 * The request base of screens that show no fragments: HttpFragmentActivity itself (a
 * FragmentActivity is an Activity), so both kinds of screen share one request and task machinery.
 */
public abstract class HttpActivity extends HttpFragmentActivity {
}
