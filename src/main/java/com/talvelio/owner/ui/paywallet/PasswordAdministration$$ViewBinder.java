/*
 * Wires the password screen's views to PasswordAdministration and detaches them again in unbind.
 * bind looks up each view by resource ID through the ButterKnife finder and stores the icon and
 * layout views in the target's package-private fields. It gives the six icons plus the confirm and
 * back views a DebouncingOnClickListener that forwards to the target's single onClick, which
 * dispatches on view ID. unbind nulls the same seven fields.
 */
package com.talvelio.owner.ui.paywallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class PasswordAdministration$$ViewBinder<T extends PasswordAdministration> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout lacks the ID, so every ID
    // used here must exist in the bound layout; the description names both the field and the click
    // method it serves.
    view = finder.findRequiredView(source, R.id.iv_delete_password1, "field 'ivDeletePassword1' and method 'onClick'");
    target.ivDeletePassword1 = finder.castView(view, R.id.iv_delete_password1, "field 'ivDeletePassword1'");
    // The debouncing wrapper ignores a further click that arrives before the previous one has been
    // handled on the main thread, so a quick double tap on a toggle does not flip it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_show1, "field 'ivShow1' and method 'onClick'");
    target.ivShow1 = finder.castView(view, R.id.iv_show1, "field 'ivShow1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_password2, "field 'ivDeletePassword2' and method 'onClick'");
    target.ivDeletePassword2 = finder.castView(view, R.id.iv_delete_password2, "field 'ivDeletePassword2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_show2, "field 'ivShow2' and method 'onClick'");
    target.ivShow2 = finder.castView(view, R.id.iv_show2, "field 'ivShow2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_password3, "field 'ivDeletePassword3' and method 'onClick'");
    target.ivDeletePassword3 = finder.castView(view, R.id.iv_delete_password3, "field 'ivDeletePassword3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_show3, "field 'ivShow3' and method 'onClick'");
    target.ivShow3 = finder.castView(view, R.id.iv_show3, "field 'ivShow3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlOrg gets no listener; the activity only changes its visibility.
    view = finder.findRequiredView(source, R.id.rl_org, "field 'rlOrg'");
    target.rlOrg = finder.castView(view, R.id.rl_org, "field 'rlOrg'");
    // These two views get no field here; the activity also looks them up itself and sets its own
    // listener on them.
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivDeletePassword1 = null;
    target.ivShow1 = null;
    target.ivDeletePassword2 = null;
    target.ivShow2 = null;
    target.ivDeletePassword3 = null;
    target.ivShow3 = null;
    target.rlOrg = null;
  }
}
