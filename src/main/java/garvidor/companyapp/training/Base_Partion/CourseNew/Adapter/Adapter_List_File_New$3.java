/*
 * Click listener for one adapter row that starts Dialog_Codeoff with the row's uuid and price, the
 * course uuid and type "file", matching Adapter_List_File_New$2 except for the target activity.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.content.Intent;
import android.view.View;

import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;

public class Adapter_List_File_New$3 implements View.OnClickListener {
    public final Adapter_List_File_New adapter;
    /**
     * Index into adapter.listinfo, set once when the listener is created and read again on every
     * click.
     */
    public final int position;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, Dialog_Codeoff.class);
        intent.putExtra("uuid_value", adapter.listinfo.get(this.position).getUuid());
        intent.putExtra("price", adapter.listinfo.get(this.position).getPrice());
        intent.putExtra("product_uuid", adapter.model_sub_course.get_uuid());
        intent.putExtra("type_param", "file");
        adapter.context.startActivity(intent);
    }

    public Adapter_List_File_New$3(Adapter_List_File_New adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
