package garvidor.companyapp.training.Base_Partion.Bascket.Single_Order;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One order of the user. Only ApplicationComponent names this screen and nothing starts it, so it is
 * the plainest activity that lets the component compile.
 */
public class Act_Single_order extends AppCompatActivity {
}
