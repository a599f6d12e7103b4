/*
 * Connects an Adapter_Buttons.ViewHolder to its row views. The constructor looks up the clickable
 * layout, the icon and the title by id inside the given source view and stores them in the
 * holder's fields; unbind later clears those fields.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

public class Adapter_Buttons$ViewHolder_ViewBinding implements Unbinder {
  public Adapter_Buttons.ViewHolder target;

  @UiThread
  public Adapter_Buttons$ViewHolder_ViewBinding(Adapter_Buttons.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has a different type.
    target.layout_clickable = Utils.findRequiredViewAsType(source, R.id.layout_clickable, "field 'layout_clickable'", ConstraintLayout.class);
    target.iv_train = Utils.findRequiredViewAsType(source, R.id.iv_train, "field 'iv_train'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_Buttons.ViewHolder target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_clickable = null;
    target.iv_train = null;
    target.tv_title = null;
  }
}
