/*
 * A dialog-styled activity lets the user optionally apply a discount code and then start payment
 * for a product whose uuid, price, type and product uuid arrive as intent extras. Button clicks
 * call Dialog_PaymentOnlinePresenter, and the presenter reports back through the
 * Dialog_PaymentView and UnauthorizedView callbacks here, which toggle buttons and loading
 * indicators. The isOnNextClicked flag links the two flows: when Next is pressed with a code, the
 * code is validated first, and payment is submitted only from the validation success callback.
 * Every logout callback clears the stored user and restarts the app at Splash.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.util.helper.ImageListHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_applyDiscountCode;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Dialog_Codeoff extends AppCompatActivity implements Dialog_PaymentView, UnauthorizedView {

    public Context context;
    @BindView(R.id.tvPrice)
    public TextView tvPrice;
    @BindView(R.id.tvNext)
    public TextView tvNext;
    @BindView(R.id.tvPersentOff)
    public TextView tvPersentOff;
    @BindView(R.id.tvPriceOff)
    public TextView tvPriceOff;
    @BindView(R.id.pb_payment)
    public AVLoadingIndicatorView pb_payment;
    @BindView(R.id.edtOff)
    public EditText edtOff;
    @BindView(R.id.tvOkOff)
    public TextView tvOkOff;
    @BindView(R.id.pb_do)
    public AVLoadingIndicatorView pb_do;
    public ClsSharedPreference sharedPreference;
    public Number_Formater_Aln number_aln;
    @Inject
    public RetrofitApiInterface retrofitApi;

    public Dialog_PaymentOnlinePresenter dialog_paymentOnlinePresenter;

    /**
     * Filled from intent extras in onCreate. uuid_value identifies what is validated and paid for,
     * type_param picks the screen reopened after a successful code payment, and product_uuid is
     * used only for the "file" type.
     */
    public String uuid_value,type_param,price,product_uuid;
    /**
     * isOnNextClicked records whether the pending code check was started by Next (true) or by the
     * apply button (false), so submit_payment_OkOff knows whether to go on into payment; SubmitOff
     * is set when a code is accepted.
     */
    public boolean  SubmitOff = false,isOnNextClicked=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full width, content height and centered make the activity look like a dialog, and a tap
        // outside does not close it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_code_off);

        ButterKnife.bind(this);
        context = this;
        sharedPreference = new ClsSharedPreference(context);
        number_aln = new Number_Formater_Aln();

        // Orientation is locked to portrait only on versions below Android O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        ((Global) getApplication()).getGitHubComponent().inject_payment(this);
        // The injection on the previous line must run before this, because retrofitApi is handed
        // to the presenter and would otherwise still be null.
        dialog_paymentOnlinePresenter = new Dialog_PaymentOnlinePresenter(retrofitApi,this,this);

        uuid_value=getIntent().getStringExtra("uuid_value");
        price=getIntent().getStringExtra("price");
        type_param=getIntent().getStringExtra("type_param");
        product_uuid =getIntent().getStringExtra("product_uuid");

        // The price extra is money-formatted, passed through replaceEngToArb and followed by the
        // Toman unit; the discount labels stay hidden until a code is accepted.
        tvPrice.setText(number_aln.replaceEngToArb(number_aln.GetMoneyFormat(price)) + " " + "تومان");
        tvPriceOff.setVisibility(View.INVISIBLE);
        tvPersentOff.setVisibility(View.INVISIBLE);

    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * With a non-empty code, Next validates the code first and payment follows from
     * submit_payment_OkOff; with an empty field it goes straight to getData. Without a connection
     * only a toast is shown.
     */
    @OnClick(R.id.tvNext)
    public void tvNext(View v){
        if (Global.NetworkConnection()) {
                if (!edtOff.getText().toString().equals("")) {
                    isOnNextClicked=true;
                    dialog_paymentOnlinePresenter.show_OkOff(sharedPreference.get_api_token(), sharedPreference.get_uuid(),uuid_value, edtOff.getText().toString(), 0);
                } else {
                    getData();
                }
        } else {
            Toast.makeText(context, R.string.check_net, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Submits the online payment for uuid_value with whatever is in the code field, which is empty
     * when Next was pressed with no code. It repeats the network check because
     * submit_payment_OkOff also calls it.
     */
    public void getData(){
        if (Global.NetworkConnection()) {
        dialog_paymentOnlinePresenter.submit_payment_online(sharedPreference.get_api_token(), sharedPreference.get_uuid(), uuid_value, "",1, "",edtOff.getText().toString(), 0);
      } else {
            Toast.makeText(context, R.string.check_net, Toast.LENGTH_SHORT).show();
       }
    }
    /**
     * Applies the code only to preview the new price: isOnNextClicked false keeps payment from
     * starting, and an empty field is rejected with a toast instead of a request.
     */
    @OnClick(R.id.tvOkOff)
    public void tvOkOff(View v){
        if (Global.NetworkConnection()) {
            if (!edtOff.getText().toString().equals("")) {
                isOnNextClicked=false;
              dialog_paymentOnlinePresenter.show_OkOff(sharedPreference.get_api_token(), sharedPreference.get_uuid(),uuid_value, edtOff.getText().toString(), 0);
            } else {
                Toast.makeText(context, "کد تخفیف نباید خالی باشد", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, R.string.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.iv_exit)
    public void iv_exit(View v){
        finish();
    }

    /**
     * Asks the presenter to log out on the server; its result restarts at Splash in a cleared task.
     */
    @Override
    public void SetLogOut() {
        dialog_paymentOnlinePresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
    }

    /**
     * Next is hidden and disabled while a payment request is pending, so it cannot be submitted
     * twice.
     */
    @Override
    public void showWait_payment() {
        tvNext.setEnabled(false);
        tvNext.setVisibility(View.INVISIBLE);
        pb_payment.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_payment() {
        tvNext.setEnabled(true);
        tvNext.setVisibility(View.VISIBLE);
        pb_payment.setVisibility(View.INVISIBLE);

    }

    /**
     * On an accepted code, the original price is shrunk and struck through, the server message
     * becomes the percent label, and the new price is shown. For example, getPriceNew "0" shows
     * the free label, while any other integer string shows the formatted amount plus Toman.
     */
    @Override
    public void submit_payment_OkOff(Ser_applyDiscountCode ser_applyDiscountCode) {
        if (ser_applyDiscountCode.isStatus()) {
            tvPriceOff.setVisibility(View.VISIBLE);
            tvPersentOff.setVisibility(View.VISIBLE);
            // getDimension returns pixels; dividing by scaledDensity gives sp, the unit
            // setTextSize(float) expects, so the font_xsmall size is not scaled twice.
            float size_small = getResources().getDimension(R.dimen.font_xsmall);
            float size_small2 = size_small / getResources().getDisplayMetrics().scaledDensity;
            tvPrice.setTextSize(size_small2);
            tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//خط خودردن

            tvPersentOff.setText(number_aln.replaceEngToArb(ser_applyDiscountCode.getMessage()));
            ImageListHelper.a(this, R.color.red_fd5759, tvPrice);


            SubmitOff = true;

            // getPriceNew must be an integer string, because Integer.parseInt throws on anything
            // else.
            if (Integer.parseInt(ser_applyDiscountCode.getPriceNew()) != 0) {
                tvPriceOff.setText(ImageListHelper.a("") + number_aln.replaceEngToArb(number_aln.GetMoneyFormat(ser_applyDiscountCode.getPriceNew())) + " " + "تومان");
            } else {
                tvPriceOff.setText("رایگان");
            }

            // When Next started this check, payment continues now with the same code, and Next
            // stays disabled so it cannot be pressed again in the meantime.
            if (isOnNextClicked){
                tvNext.setEnabled(false);
                getData();
            }
            else {
                tvNext.setEnabled(true);
            }

        } else {
            // On a rejected code, the font_small size is restored, the strike-through flag is
            // cleared bitwise, the discount labels are hidden and the server message is shown.
            // Payment does not start, even if Next triggered the check.
            float size_small = getResources().getDimension(R.dimen.font_small);
            float size_small2 = size_small / getResources().getDisplayMetrics().scaledDensity;
            tvPrice.setTextSize(size_small2);
            tvPrice.setPaintFlags(tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);//خط خودردن  که ok nubodh
            tvPriceOff.setTextSize(size_small2);

            tvPriceOff.setVisibility(View.INVISIBLE);
            tvPersentOff.setVisibility(View.INVISIBLE);

            Toast.makeText(context, ser_applyDiscountCode.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void submit_payment(Ser_Submit_Payment ser_Submit_payment) {

        String url = ser_Submit_payment.getUrl();
        if (url.startsWith("www.") || url.startsWith("http://") || url.startsWith("https://")) {

        } else {
            url = ImageListHelper.a("www.", url);
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {

        } else {
            url = ImageListHelper.a("https://", url);
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
        finish();
    }

    /**
     * On success, the product screen is reopened so it reflects the purchase, a buy flag is
     * stored, a success toast is shown and the dialog closes. On failure only the server message
     * is toasted and the dialog stays open.
     */
    @Override
    public void submit_payment_code(Ser_Submit_Payment ser_Submit_payment) {
        if (ser_Submit_payment.isStatus()){
            // For training, whichever of Act_Training_Single or Act_Training_Single_Percent has a
            // live static instance is finished and restarted with uuid_value. Course restarts
            // Act_Course_Single_New with uuid_value, and file restarts it with product_uuid. Any
            // other value skips straight to the toast and finish.
            if (type_param.equals("training")) {
                if (Act_Training_Single.act_trainingSingel!=null){
                    Act_Training_Single.act_trainingSingel.finish();
                    Intent intent = new Intent(context, Act_Training_Single.class);
                    intent.putExtra("product_uuid",uuid_value);
                    startActivity(intent);
                }else  if (Act_Training_Single_Percent.act_trainingSingel!=null){
                    Act_Training_Single_Percent.act_trainingSingel.finish();
                    Intent intent = new Intent(context, Act_Training_Single_Percent.class);
                    intent.putExtra("product_uuid",uuid_value);
                    startActivity(intent);
                }
                sharedPreference.setBuytrain(true);
            } else  if (type_param.equals("course")){

                if (Act_Course_Single_New.act_courseSingle!=null) Act_Course_Single_New.act_courseSingle.finish();
                Intent intent = new Intent(context, Act_Course_Single_New.class);
                intent.putExtra("product_uuid",uuid_value);
                startActivity(intent);
                sharedPreference.setBuycourse(true);

            }else  if (type_param.equals("file")) {

                if (Act_Course_Single_New.act_courseSingle!=null) Act_Course_Single_New.act_courseSingle.finish();
                Intent intent = new Intent(context, Act_Course_Single_New.class);
                intent.putExtra("product_uuid",product_uuid);
                startActivity(intent);

                sharedPreference.setBuycourse(true);
            }

            Toast.makeText(context, "پرداخت موفق", Toast.LENGTH_SHORT).show();
            finish();
        }else {
            Toast.makeText(context, "" + ser_Submit_payment.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * While a code check runs, Next is disabled and the apply button is swapped for the pb_do
     * indicator.
     */
    @Override
    public void showWait_OkOff() {
        tvNext.setEnabled(false);
        tvOkOff.setVisibility(View.INVISIBLE);
        pb_do.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_OkOff() {
        tvNext.setEnabled(true);
        tvOkOff.setVisibility(View.VISIBLE);
        pb_do.setVisibility(View.INVISIBLE);
    }

    /**
     * On a failed code check, only the apply button and its indicator are restored here; Next is
     * not touched.
     */
    @Override
    public void onFailure_OkOff(String str)
    {
        Toast.makeText(context, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
        tvOkOff.setVisibility(View.VISIBLE);
        pb_do.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onServerFailure_OkOff(Ser_applyDiscountCode ser_applyDiscountCode) {
        Toast.makeText(context, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
        tvOkOff.setVisibility(View.VISIBLE);
        pb_do.setVisibility(View.INVISIBLE);

    }

    /**
     * These wallet callbacks belong to Dialog_PaymentView, but this dialog does nothing with them.
     */
    @Override
    public void showWait_wallet() {

    }

    @Override
    public void removeWait_wallet() {

    }

    @Override
    public void onFailure_wallet(String str) {

    }

    @Override
    public void onServerFailure_wallet(Ser_Submit_Payment ser_Submit_payment) {

    }

    @Override
    public void show_price_wallet(Ser_Submit_Payment ser_Submit_payment) {

    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * Even when the logout request fails, the stored user is cleared and the app restarts at
     * Splash, so the local session ends either way.
     */
    @Override
    public void onFailure_logout(String str) {

        sharedPreference.logoutUser();
        Intent mystartActivity = new Intent(context, Splash.class);
        mystartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(mystartActivity);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows Next again and hides pb_payment; Next's enabled state is not changed here.
     */
    @Override
    public void onServerFailure_payment(Ser_Submit_Payment ser_Submit_payment) {
        Toast.makeText(context, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
        tvNext.setVisibility(View.VISIBLE);
        pb_payment.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change ser_status_change) {

        sharedPreference.logoutUser();
        Intent mystartActivity = new Intent(context, Splash.class);
        mystartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(mystartActivity);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Responce_logout(Ser_Status_Change ser_status_change) {

        sharedPreference.logoutUser();
        Intent mystartActivity = new Intent(context, Splash.class);
        mystartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(mystartActivity);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFailure_payment(String str) {
        Toast.makeText(context, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
        tvNext.setVisibility(View.VISIBLE);
        pb_payment.setVisibility(View.INVISIBLE);
    }
}
