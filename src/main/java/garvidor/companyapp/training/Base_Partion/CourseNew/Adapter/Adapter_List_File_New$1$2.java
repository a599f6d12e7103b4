/*
 * Opens the Dialog_Codeoff activity on click with four extras: the row's uuid and price, the
 * course uuid, and the fixed type "file".
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.content.Intent;
import android.view.View;

import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;

public class Adapter_List_File_New$1$2 implements View.OnClickListener {
    public final Adapter_List_File_New$1 parent;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(parent.adapter.context, Dialog_Codeoff.class);
        // Uuid and price both come from listinfo at parent.position, read when the click happens
        // rather than when the listener was built.
        intent.putExtra("uuid_value", parent.adapter.listinfo.get(this.parent.position).getUuid());
        intent.putExtra("price", parent.adapter.listinfo.get(this.parent.position).getPrice());
        intent.putExtra("product_uuid", parent.adapter.model_sub_course.get_uuid());
        intent.putExtra("type_param", "file");
        parent.adapter.context.startActivity(intent);
    }

    public Adapter_List_File_New$1$2(Adapter_List_File_New$1 parent) {
        this.parent = parent;
    }
}
