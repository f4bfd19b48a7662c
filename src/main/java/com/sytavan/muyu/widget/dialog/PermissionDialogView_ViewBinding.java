/*
 * Binds PermissionDialogView's tvCancel, tvSubmit and tvContent fields and sends clicks on the
 * cancel and commit views to the dialog's onClick through debouncing listeners. The two clicked
 * views are kept in fields so unbind can clear their listeners; tvContent gets no listener. unbind
 * nulls the target, the three fields and the kept views, and a second call throws
 * IllegalStateException.
 */
package com.sytavan.muyu.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavan.muyu.R;

public class PermissionDialogView_ViewBinding implements Unbinder {
  private PermissionDialogView target;

  private View view7f09036e;

  private View view7f09036f;

  public PermissionDialogView_ViewBinding(PermissionDialogView target) {
    this(target, target);
  }

  public PermissionDialogView_ViewBinding(final PermissionDialogView target, View source) {
    this.target = target;

    View view;
    // The view found here both fills tvCancel and gets the click listener, so the field and the
    // clickable view are one object; a missing id throws, and the quoted text names what needed
    // it.
    view = Utils.findRequiredView(source, R.id.layout_high_praise_tip_dialog_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.layout_high_praise_tip_dialog_cancel, "field 'tvCancel'", TextView.class);
    view7f09036e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_high_praise_tip_dialog_commit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.layout_high_praise_tip_dialog_commit, "field 'tvSubmit'", TextView.class);
    view7f09036f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up by type only, with no listener, since onClick handles just the cancel and commit
    // ids.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.layout_high_praise_tip_dialog_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSubmit = null;
    target.tvContent = null;

    // Removing the listeners drops the references the anonymous listener classes hold to the
    // dialog.
    view7f09036e.setOnClickListener(null);
    view7f09036e = null;
    view7f09036f.setOnClickListener(null);
    view7f09036f = null;
  }
}
