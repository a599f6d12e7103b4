/*
 * Binds the views of one Adapter_TrainsProduct_All row to the matching Viewholder fields by
 * resource id, and clears them again on unbind. The constructor looks up every view inside the
 * given row view. unbind may run only once: it nulls target, so a second call throws.
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

public class Adapter_TrainsProduct_All$Viewholder_ViewBinding implements Unbinder {
   public Adapter_TrainsProduct_All.Viewholder target;

   @UiThread
   public Adapter_TrainsProduct_All$Viewholder_ViewBinding(Adapter_TrainsProduct_All.Viewholder target, View view) {
      this.target = target;
      // ButterKnife's findRequiredViewAsType fails if the id is absent from the row or has another
      // type. The quoted field name is used in that error message.
      target.ivItemTrainsAllTrains = Utils.findRequiredViewAsType(view, R.id.iv_item_trains_AllTrains, "field 'ivItemTrainsAllTrains'", ImageView.class);
      target.tvTitleItemTrainsAllTrains = Utils.findRequiredViewAsType(view, R.id.tv_title_item_trains_allTrains, "field 'tvTitleItemTrainsAllTrains'", TextView.class);
      target.tvTypeItemTrainsAllTrains = Utils.findRequiredViewAsType(view, R.id.tv_parentTitle_item_trains_allTrains, "field 'tvTypeItemTrainsAllTrains'", TextView.class);
      target.tvPriceItemTrainsAllTrains = Utils.findRequiredViewAsType(view, R.id.tv_price_item_trains_allTrains, "field 'tvPriceItemTrainsAllTrains'", TextView.class);
      target.tv_discountPrice = Utils.findRequiredViewAsType(view, R.id.tv_discountPrice_item_trains_allTrains, "field 'tv_discountPrice'", TextView.class);
      target.cl_item = Utils.findRequiredViewAsType(view, R.id.cl_item, "field 'cl_item'", CardView.class);
      target.rvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", RecyclerView.class);
      // view_middle is a plain View, so it is looked up without a type check.
      target.view_middle = Utils.findRequiredView(view, R.id.view_middle, "field 'view_middle'");
   }

   @Override
   @CallSuper
   public void unbind() {
      Adapter_TrainsProduct_All.Viewholder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // target is cleared before the fields, so any later unbind sees null and throws instead
         // of clearing again.
         this.target = null;
         target.ivItemTrainsAllTrains = null;
         target.tvTitleItemTrainsAllTrains = null;
         target.tvTypeItemTrainsAllTrains = null;
         target.tvPriceItemTrainsAllTrains = null;
         target.tv_discountPrice = null;
         target.cl_item = null;
         target.rvList = null;
         target.view_middle = null;
      }
   }
}
