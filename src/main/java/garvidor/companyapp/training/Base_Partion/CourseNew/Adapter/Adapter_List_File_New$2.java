/*
 * Click listener for one adapter row that starts Dialog_Codeoffe_wallet with that row's uuid and
 * price, the course uuid from model_sub_course and type "file".
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.content.Intent;
import android.view.View;

import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;

public class Adapter_List_File_New$2 implements View.OnClickListener {
    public final Adapter_List_File_New adapter;
    /**
     * Row index fixed at construction; onClick uses it to index listinfo, so the entry read is
     * whatever sits at that index when the click occurs.
     */
    public final int position;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, Dialog_Codeoffe_wallet.class);
        intent.putExtra("uuid_value", adapter.listinfo.get(this.position).getUuid());
        intent.putExtra("product_uuid", adapter.model_sub_course.get_uuid());
        intent.putExtra("price", adapter.listinfo.get(this.position).getPrice());
        intent.putExtra("type_param", "file");
        adapter.context.startActivity(intent);
    }

    public Adapter_List_File_New$2(Adapter_List_File_New adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
