package garvidor.companyapp.training.Base_Partion.Bascket.Order_List;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's orders. Only ApplicationComponent names this screen and nothing starts it, so it is
 * the plainest activity that lets the component compile.
 */
public class Act_OrderList extends AppCompatActivity {
}
