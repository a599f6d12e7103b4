/*
 * Opens the Dialog_Codeoffe_wallet activity on click with the row's uuid and price, the course
 * uuid and type "file", all reached through the enclosing Adapter_List_File_New$1 handler.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.content.Intent;
import android.view.View;

import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;

public class Adapter_List_File_New$1$1 implements View.OnClickListener {
    public final Adapter_List_File_New$1 parent;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(parent.adapter.context, Dialog_Codeoffe_wallet.class);
        // The row is read from listinfo at click time using the parent's stored position, so
        // listinfo must still hold an entry at that index.
        intent.putExtra("uuid_value", parent.adapter.listinfo.get(this.parent.position).getUuid());
        intent.putExtra("product_uuid", parent.adapter.model_sub_course.get_uuid());
        intent.putExtra("price", parent.adapter.listinfo.get(this.parent.position).getPrice());
        intent.putExtra("type_param", "file");
        parent.adapter.context.startActivity(intent);
    }

    public Adapter_List_File_New$1$1(Adapter_List_File_New$1 parent) {
        this.parent = parent;
    }
}
