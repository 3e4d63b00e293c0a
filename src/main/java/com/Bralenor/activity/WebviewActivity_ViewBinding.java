/*
 * Assigns the WebviewActivity toolbar and WebView fields from their views by id, and clears them
 * again on unbind. The single-argument constructor searches the activity window's decor view. A
 * required view that is missing or of the wrong type makes the lookup fail at bind time, with the
 * field name in the message.
 */
package com.Bralenor.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class WebviewActivity_ViewBinding implements Unbinder {
	private WebviewActivity target;

	public WebviewActivity_ViewBinding(final WebviewActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public WebviewActivity_ViewBinding(final WebviewActivity target, final View source) {
		this.target = target;

		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
	}

	/**
	 * A second unbind throws, because target was nulled on the first. Nulling the fields drops the
	 * activity's references to the views.
	 */
	@Override
	public void unbind() {
		final WebviewActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.mWebView = null;
	}
}
