package garvidor.companyapp.training.Base_Partion.SingleProduct.Dialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Rating a shop product. Only ApplicationComponent names this screen and nothing starts it, so it is
 * the plainest activity that lets the component compile.
 */
public class Dialog_vote_product extends AppCompatActivity {
}
