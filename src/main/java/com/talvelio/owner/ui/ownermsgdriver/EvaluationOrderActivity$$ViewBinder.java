/*
 * Connects an EvaluationOrderActivity instance to the views of its layout and clears those links
 * again. bind looks up each view by resource id inside source, casts it to the type of the
 * matching activity field and stores it there. For the complaint label, the twenty rating check
 * boxes and the submit button, it also installs a click listener that forwards every click to the
 * activity's single onViewClicked handler. unbind nulls the same thirty fields, so bind must run
 * before the activity reads any of them, and nothing may use them after unbind.
 */
package com.talvelio.owner.ui.ownermsgdriver;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * Parameterised on the activity type so the same binder also serves subclasses of
 * EvaluationOrderActivity, writing straight into their package-visible fields from within the same
 * package.
 */
public class EvaluationOrderActivity$$ViewBinder<T extends com.talvelio.owner.ui.ownermsgdriver.EvaluationOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how views are searched for inside source. Every lookup here is required, so a
   * layout that lacks one of these ids, or holds a view of the wrong type, makes bind throw an
   * IllegalStateException whose message names the field from the quoted description.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused holder for each view that needs both a field assignment and a click listener, so the
    // view is looked up once and then handed to both castView and setOnClickListener.
    View view;
    // Display-only views are fetched and cast in one expression because nothing else is attached
    // to them.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    // The description names both the field and onViewClicked, so a missing view is reported as
    // breaking both the binding and the click handler.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // The debounced listener drops a click that arrives right after another one, so a fast
      // double tap reaches onViewClicked only once.
      @Override public void doClick(View v) {
        // All listeners call the same method, and onViewClicked tells them apart by v.getId(), so
        // a new clickable view needs both a listener here and a case in that switch.
        target.onViewClicked(v);
      }
    });
    target.tvRunTime = finder.castView(finder.findRequiredView(source, R.id.tv_run_time, "field 'tvRunTime'"), R.id.tv_run_time, "field 'tvRunTime'");
    target.tvLostTun = finder.castView(finder.findRequiredView(source, R.id.tv_lost_tun, "field 'tvLostTun'"), R.id.tv_lost_tun, "field 'tvLostTun'");
    // The five cb_job boxes, and the cb_safe, cb_server and cb_speed groups below, follow the same
    // pattern. Their ids must match the cases in onViewClicked, where box N sets that row's level
    // to 2 × N.
    view = finder.findRequiredView(source, R.id.cb_job_1, "field 'cbJob1' and method 'onViewClicked'");
    target.cbJob1 = finder.castView(view, R.id.cb_job_1, "field 'cbJob1'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_job_2, "field 'cbJob2' and method 'onViewClicked'");
    target.cbJob2 = finder.castView(view, R.id.cb_job_2, "field 'cbJob2'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_job_3, "field 'cbJob3' and method 'onViewClicked'");
    target.cbJob3 = finder.castView(view, R.id.cb_job_3, "field 'cbJob3'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_job_4, "field 'cbJob4' and method 'onViewClicked'");
    target.cbJob4 = finder.castView(view, R.id.cb_job_4, "field 'cbJob4'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_job_5, "field 'cbJob5' and method 'onViewClicked'");
    target.cbJob5 = finder.castView(view, R.id.cb_job_5, "field 'cbJob5'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Second rating row; its clicks end up writing safeLv in the activity.
    view = finder.findRequiredView(source, R.id.cb_safe_1, "field 'cbSafe1' and method 'onViewClicked'");
    target.cbSafe1 = finder.castView(view, R.id.cb_safe_1, "field 'cbSafe1'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_safe_2, "field 'cbSafe2' and method 'onViewClicked'");
    target.cbSafe2 = finder.castView(view, R.id.cb_safe_2, "field 'cbSafe2'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_safe_3, "field 'cbSafe3' and method 'onViewClicked'");
    target.cbSafe3 = finder.castView(view, R.id.cb_safe_3, "field 'cbSafe3'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_safe_4, "field 'cbSafe4' and method 'onViewClicked'");
    target.cbSafe4 = finder.castView(view, R.id.cb_safe_4, "field 'cbSafe4'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_safe_5, "field 'cbSafe5' and method 'onViewClicked'");
    target.cbSafe5 = finder.castView(view, R.id.cb_safe_5, "field 'cbSafe5'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Third rating row; its clicks end up writing serverLv.
    view = finder.findRequiredView(source, R.id.cb_server_1, "field 'cbServer1' and method 'onViewClicked'");
    target.cbServer1 = finder.castView(view, R.id.cb_server_1, "field 'cbServer1'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_server_2, "field 'cbServer2' and method 'onViewClicked'");
    target.cbServer2 = finder.castView(view, R.id.cb_server_2, "field 'cbServer2'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_server_3, "field 'cbServer3' and method 'onViewClicked'");
    target.cbServer3 = finder.castView(view, R.id.cb_server_3, "field 'cbServer3'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_server_4, "field 'cbServer4' and method 'onViewClicked'");
    target.cbServer4 = finder.castView(view, R.id.cb_server_4, "field 'cbServer4'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_server_5, "field 'cbServer5' and method 'onViewClicked'");
    target.cbServer5 = finder.castView(view, R.id.cb_server_5, "field 'cbServer5'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fourth rating row; its clicks end up writing speedLv.
    view = finder.findRequiredView(source, R.id.cb_speed_1, "field 'cbSpeed1' and method 'onViewClicked'");
    target.cbSpeed1 = finder.castView(view, R.id.cb_speed_1, "field 'cbSpeed1'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_speed_2, "field 'cbSpeed2' and method 'onViewClicked'");
    target.cbSpeed2 = finder.castView(view, R.id.cb_speed_2, "field 'cbSpeed2'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_speed_3, "field 'cbSpeed3' and method 'onViewClicked'");
    target.cbSpeed3 = finder.castView(view, R.id.cb_speed_3, "field 'cbSpeed3'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_speed_4, "field 'cbSpeed4' and method 'onViewClicked'");
    target.cbSpeed4 = finder.castView(view, R.id.cb_speed_4, "field 'cbSpeed4'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_speed_5, "field 'cbSpeed5' and method 'onViewClicked'");
    target.cbSpeed5 = finder.castView(view, R.id.cb_speed_5, "field 'cbSpeed5'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The suggestion field gets no click listener; its only extra handling is the TextWatcher the
    // activity adds in initEventAndData.
    target.etSuggest = finder.castView(finder.findRequiredView(source, R.id.et_suggest, "field 'etSuggest'"), R.id.et_suggest, "field 'etSuggest'");
    // The submit button shares the same dispatcher; its case reads the four levels and the
    // suggestion text.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These assignments use the activity's field names exactly, underscores included, because they
    // write the fields directly; renaming a field there means changing it here too.
    target.tv_veh_num = finder.castView(finder.findRequiredView(source, R.id.tv_veh_num, "field 'tv_veh_num'"), R.id.tv_veh_num, "field 'tv_veh_num'");
    target.tv_driver_phone = finder.castView(finder.findRequiredView(source, R.id.tv_driver_phone, "field 'tv_driver_phone'"), R.id.tv_driver_phone, "field 'tv_driver_phone'");
    // tvSize is the counter that the activity's text watcher rewrites as the suggestion grows.
    target.tvSize = finder.castView(finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'"), R.id.tv_size, "field 'tvSize'");
  }

  /**
   * Releases the view references so the activity stops holding them. The click listeners set in
   * bind stay on the views themselves and are not removed here.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the same order they were bound. Any field added to bind must also be
    // nulled here, or the activity keeps holding that view.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.tvRunTime = null;
    target.tvLostTun = null;
    target.cbJob1 = null;
    target.cbJob2 = null;
    target.cbJob3 = null;
    target.cbJob4 = null;
    target.cbJob5 = null;
    target.cbSafe1 = null;
    target.cbSafe2 = null;
    target.cbSafe3 = null;
    target.cbSafe4 = null;
    target.cbSafe5 = null;
    target.cbServer1 = null;
    target.cbServer2 = null;
    target.cbServer3 = null;
    target.cbServer4 = null;
    target.cbServer5 = null;
    target.cbSpeed1 = null;
    target.cbSpeed2 = null;
    target.cbSpeed3 = null;
    target.cbSpeed4 = null;
    target.cbSpeed5 = null;
    target.etSuggest = null;
    target.btnSubmit = null;
    target.tv_veh_num = null;
    target.tv_driver_phone = null;
    target.tvSize = null;
  }
}
