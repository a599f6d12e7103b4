/*
 * Activity shown as a centred dialog where the user can enter an optional discount code and pay
 * for a training, course or file from the wallet. It reads the product ids, the type and the price
 * from the launching intent and shows the price. Both actions go through
 * Dialog_PaymentOnlinePresenter, which calls back the *_OkOff and *_wallet methods here. Tapping
 * Next with a code typed first checks the code and sets the static isOnNextClicked, so an accepted
 * code carries on to getData(); with no code it pays straight away. On a successful payment it
 * stores the new wallet balance, reopens the open product screen and finishes.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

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

/**
 * Both view interfaces are implemented, but the gateway-payment callbacks (*_payment,
 * submit_payment_code) are empty; only the wallet, discount and logout callbacks act.
 */
public class Dialog_Codeoffe_wallet extends AppCompatActivity implements Dialog_PaymentView, UnauthorizedView {
    /**
     * Filled by the Dagger injection in onCreate, which must run before the presenter is built
     * because the presenter receives this instance.
     */
    @Inject
    public RetrofitApiInterface apiInterface;
    public Context context;
    public ClsSharedPreference sharedPreference;
    public Dialog_PaymentOnlinePresenter dialog_paymentOnlinePresenter;
    /**
     * uuid_value is the product id sent with the discount and wallet requests and passed to the
     * reopened screen; type_param picks which screen is reopened: "training", "course" or "file".
     */
    public String uuid_value, type_param;
    @BindView(R.id.tvPrice)
    public TextView tvPrice;
    @BindView(R.id.tvNext)
    public TextView tvNext;
    @BindView(R.id.pb_payment)
    public AVLoadingIndicatorView pb_payment;
    @BindView(R.id.tvPersentOff)
    public TextView tvPersentOff;
    @BindView(R.id.tvPriceOff)
    public TextView tvPriceOff;
    @BindView(R.id.edtOff)
    public EditText edtOff;
    @BindView(R.id.tvOkOff)
    public TextView tvOkOff;
    @BindView(R.id.pb_do)
    public AVLoadingIndicatorView pb_do;
    /**
     * Becomes true once the server accepts a discount code.
     */
    public boolean SubmitOff = false;
    public Number_Formater_Aln number_aln;
    /**
     * price is the raw amount from the intent, formatted only for display; product_uuid replaces
     * uuid_value only when a "file" purchase reopens the course screen.
     */
    public String price, product_uuid;
    // when set, an accepted discount code goes straight on to the wallet payment
    public static boolean isOnNextClicked;


    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump interceptors process every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width with content height, so the activity looks like a dialog over the previous
        // screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.CENTER; // set gravity center
        setFinishOnTouchOutside(false); // don't finish activity when touched outside
        setContentView(R.layout.dialog_code_off);
        // Binding must come after setContentView, because it looks the views up in the inflated
        // layout; the bound fields stay null until then.
        ButterKnife.bind(this);
        context = this;
        sharedPreference = new ClsSharedPreference(context);
        number_aln = new Number_Formater_Aln();

        if (Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        ((Global) getApplication()).getGitHubComponent().inject_payment_wallet(this);
        dialog_paymentOnlinePresenter = new Dialog_PaymentOnlinePresenter(apiInterface, this, this);

        uuid_value = getIntent().getStringExtra("uuid_value");
        type_param = getIntent().getStringExtra("type_param");
        price = getIntent().getStringExtra("price");
        product_uuid = getIntent().getStringExtra("product_uuid");

        // The amount is grouped by GetMoneyFormat, converted to Arabic-script digits and followed
        // by the currency word; the discount views stay hidden until a code is accepted.
        tvPrice.setText(number_aln.replaceEngToArb(number_aln.GetMoneyFormat(price)) + " تومان");
        tvPriceOff.setVisibility(View.INVISIBLE);
        tvPersentOff.setVisibility(View.INVISIBLE);
    }

    @Override
    public void submit_payment(Ser_Submit_Payment ser_submit_payment) {
    }

    @Override
    public void show_price_wallet(Ser_Submit_Payment ser_submit_payment) {
        if (ser_submit_payment.isStatus()) {

            // The server reply carries the updated wallet balance, which is cached locally.
            sharedPreference.setWallet(ser_submit_payment.getWallet());
            Intent intent;
            // For a training, the single-training screen that is still alive is finished and
            // relaunched with the same product id so it reloads as bought; the plain screen is
            // checked first, then the percent variant. If neither static reference is set, nothing
            // is relaunched, but the buy flag is still set.
            if (type_param.equals("training")) {
                if (Act_Training_Single.act_trainingSingel != null) {
                    Act_Training_Single.act_trainingSingel.finish();
                    intent = new Intent(context, Act_Training_Single.class);
                    intent.putExtra("product_uuid", uuid_value);
                    startActivity(intent);
                } else {
                    if (Act_Training_Single_Percent.act_trainingSingel != null) {
                        Act_Training_Single_Percent.act_trainingSingel.finish();
                        intent = new Intent(context, Act_Training_Single_Percent.class);
                        intent.putExtra("product_uuid", uuid_value);
                        startActivity(intent);
                    }
                }
                sharedPreference.setBuytrain(true);
            } else if (type_param.equals("course")) {
                // Course and file both reopen Act_Course_Single_New and differ only in the id they
                // pass: uuid_value for a course, product_uuid for a file.
                Act_Course_Single_New.act_courseSingle.finish();
                intent = new Intent(context, Act_Course_Single_New.class);
                intent.putExtra("product_uuid", uuid_value);
                startActivity(intent);
                sharedPreference.setBuycourse(true);
            } else if (type_param.equals("file")) {
                Act_Course_Single_New.act_courseSingle.finish();
                intent = new Intent(context, Act_Course_Single_New.class);
                intent.putExtra("product_uuid", product_uuid);
                startActivity(intent);
                sharedPreference.setBuycourse(true);
            }

            // The dialog closes only after a successful payment.
            Toast.makeText(context, "پرداخت موفق", Toast.LENGTH_SHORT).show();
            finish();

        } else {
            // On a refused payment the dialog stays open; the "" + concatenation shows a null
            // message as the text "null" rather than throwing.
            Toast.makeText(context, "" + ser_submit_payment.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure_payment(String t) {
    }

    @Override
    public void onFailure_wallet(String t) {
        Toast.makeText(context, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
        tvNext.setVisibility(View.VISIBLE);
        pb_payment.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onServerFailure_payment(Ser_Submit_Payment body) {

    }

    @Override
    public void onServerFailure_wallet(Ser_Submit_Payment body) {
        Toast.makeText(context, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
        tvNext.setVisibility(View.VISIBLE);
        pb_payment.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showWait_payment() {

    }

    @Override
    public void showWait_wallet() {
        tvNext.setEnabled(false);
        tvNext.setVisibility(View.INVISIBLE);
        pb_payment.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_payment() {

    }

    @Override
    public void removeWait_wallet() {
        tvNext.setEnabled(true);
        tvNext.setVisibility(View.VISIBLE);
        pb_payment.setVisibility(View.INVISIBLE);
    }

    @Override
    public void submit_payment_OkOff(Ser_applyDiscountCode ser) {
        if (ser.isStatus()) {
            tvPriceOff.setVisibility(View.VISIBLE);
            tvPersentOff.setVisibility(View.VISIBLE);

            // getDimension returns pixels, and dividing by scaledDensity turns them back into sp,
            // the unit setTextSize(float) expects; for example, 24px at scaledDensity 2.0 gives
            // 12sp.
            float size = (getResources().getDimension(R.dimen.font_xsmall)) / getResources().getDisplayMetrics().scaledDensity;
            tvPrice.setTextSize(size);

            // OR adds strike-through and keeps the other flags; the rejection branch clears only
            // that bit with AND NOT, so repeated attempts switch the style back and forth cleanly.
            tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPersentOff.setText(number_aln.replaceEngToArb(ser.getMessage()));
            gradient(tvPrice);
            SubmitOff = true;
            // priceNew is a numeric string: "0" shows the free label, while "150000" is formatted
            // with the currency word. Text that is not an integer makes Integer.parseInt throw
            // NumberFormatException.
            if (Integer.parseInt(ser.getPriceNew()) != 0)
                tvPriceOff.setText("" + number_aln.replaceEngToArb(number_aln.GetMoneyFormat(ser.getPriceNew())) + " " + "تومان");
            else
                tvPriceOff.setText("رایگان");

            // If the check was started from Next, payment goes ahead at once with the code still
            // in edtOff, and Next stays disabled so it can't be tapped twice; otherwise Next is
            // re-enabled for the user to pay.
            if(isOnNextClicked){
                tvNext.setEnabled(false);
                getData();
            }else {
                tvNext.setEnabled(true);
            }


        } else {
            // A rejected code undoes any earlier accepted look: small size, no shader, no
            // strike-through, and the discount views hidden.
            float size = (getResources().getDimension(R.dimen.font_small)) / getResources().getDisplayMetrics().scaledDensity;

            tvPrice.setTextSize(size);
            tvPrice.getPaint().setShader(null);
            tvPrice.setPaintFlags(tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

            tvPriceOff.setTextSize(size);
            tvPriceOff.setVisibility(View.INVISIBLE);
            tvPersentOff.setVisibility(View.INVISIBLE);
            Toast.makeText(context, ser.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void submit_payment_code(Ser_Submit_Payment body) {

    }

    @Override
    public void onFailure_OkOff(String msg) {
        // Either failure of the discount request brings back the apply button and hides its
        // spinner.
        Toast.makeText(context, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
        tvOkOff.setVisibility(View.VISIBLE);
        pb_do.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onServerFailure_OkOff(Ser_applyDiscountCode body) {
        Toast.makeText(context, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
        tvOkOff.setVisibility(View.VISIBLE);
        pb_do.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showWait_OkOff() {
        // Checking a code also disables Next, so a payment can't start while the discount result
        // is still pending.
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

    @Override
    public void SetLogOut() {
        // The logout request is sent; its callbacks clear the session and start Splash.
        dialog_paymentOnlinePresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
    }

    @Override
    public void Responce_logout(Ser_Status_Change body) {
        // All three logout outcomes do the same thing: they clear the stored session and start
        // Splash as a new task with the back stack cleared. So the local logout happens even when
        // the server call fails.
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFailure_logout(String msg) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * Paints the text with a 20px vertical gradient whose three stops share one colour, which
     * gives solid red text. The shader stays on the Paint until the rejection branch of
     * submit_payment_OkOff sets it to null.
     */
    void gradient(TextView tv) {
        Shader textShader = new LinearGradient(0, 0, 0, 20,
                new int[]{ContextCompat.getColor(this, R.color.red_fd5759), ContextCompat.getColor(this, R.color.red_fd5759),ContextCompat.getColor(this, R.color.red_fd5759)},
                new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
        tv.getPaint().setShader(textShader);
    }


    @OnClick(R.id.tvNext)
    public void tvNext(View view) {
        if (Global.NetworkConnection()) {
            if (!edtOff.getText().toString().equals("")) {
                isOnNextClicked = true;
                dialog_paymentOnlinePresenter.show_OkOff(sharedPreference.get_api_token(), sharedPreference.get_uuid(), uuid_value, edtOff.getText().toString(), 0);
            } else {
                getData();
            }
        } else
            Toast.makeText(context, R.string.check_net, Toast.LENGTH_SHORT).show();

    }

    @OnClick(R.id.tvOkOff)
    public void tvOkOff(View view) {
        if (Global.NetworkConnection()){
            if (!edtOff.getText().toString().equals("")) {
                isOnNextClicked = false;
                dialog_paymentOnlinePresenter.show_OkOff(sharedPreference.get_api_token(), sharedPreference.get_uuid(), uuid_value, edtOff.getText().toString(), 0);
            }else {
                Toast.makeText(context,"کد تخفیف نباید خالی باشد" , Toast.LENGTH_SHORT).show();
            }
        }
        else
            Toast.makeText(context, R.string.check_net, Toast.LENGTH_SHORT).show();

    }

    public void getData() {
        if (Global.NetworkConnection()) {
            // The current edtOff text is sent as the discount code, so it is empty when the user
            // typed none.
            dialog_paymentOnlinePresenter.submit_payment_wallet(sharedPreference.get_api_token(), sharedPreference.get_uuid(), "", uuid_value, edtOff.getText().toString(), 0);
        } else
            Toast.makeText(context, R.string.check_net, Toast.LENGTH_SHORT).show();
    }


    @OnClick(R.id.iv_exit)
    public void iv_exit(View view) {
        // Closes the dialog without paying.
        finish();
    }


}
