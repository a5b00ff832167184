/*
 * Routes clicks on the required ll_pai_xu view, found in source and debounced, to the fragment's
 * onClick(View). unbind does nothing because no view fields are bound.
 */
package com.talvelio.owner.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class OrderStatusFragment$$ViewBinder<T extends com.talvelio.owner.ui.sendgoods.OrderStatusFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ll_pai_xu, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				android.view.View p0
			) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
	}
}
