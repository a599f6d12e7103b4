/*
 * Shows one message fetched from the server by the uuid in the intent extra "message_uuid".
 * onCreate injects dependencies, reads the uuid, builds the screen through create_single and
 * starts it with initi_single. load sends the request through singlePresenter.Get_Page, and
 * Response fills the title, date and text views from the reply's data.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.MessageSingle;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;
import garvidor.companyapp.training.Component.Act_Single;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/** One message to the user (extra "message_uuid"), opened from Act_Message. */
public class Act_Message_Single extends Act_Single<Ser_Message_Single> {
    @BindView(R.id.tv_message_title)
    TextView tv_message_title;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_content)
    TextView tv_content;
    public String message_uuid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Global) getApplication()).getGitHubComponent().inject_message_single(this);
        // Must be set before load runs, because load sends it in the request; a missing extra
        // leaves it null.
        message_uuid = getIntent().getStringExtra("message_uuid");
        create_single(R.layout.activity_message_single, "پیام");
        // Not disposed with the screen, so the server still hears the logout.
        singlePresenter.keep_logout = true;
        initi_single();
    }

    @Override
    public void load() {
        singlePresenter.Get_Page(retrofitApiInterface.get_message_single(sharedPreference.get_api_token(), sharedPreference.get_uuid(), message_uuid, 12));
    }

    @Override
    public void Response(Ser_Message_Single ser_message_single) {
        // Title, date and description are shown exactly as the server sends them, with no
        // formatting.
        tv_message_title.setText(ser_message_single.getData().getTitle());
        tv_date.setText(ser_message_single.getData().getCreated_at());
        tv_content.setText(ser_message_single.getData().getDescription());
    }
}
