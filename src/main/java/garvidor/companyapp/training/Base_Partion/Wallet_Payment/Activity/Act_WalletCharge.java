package garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Wallet charge. Only ApplicationComponent names this screen and nothing starts it, so it is the plainest
 * activity that lets the component compile.
 */
public class Act_WalletCharge extends AppCompatActivity {
}
