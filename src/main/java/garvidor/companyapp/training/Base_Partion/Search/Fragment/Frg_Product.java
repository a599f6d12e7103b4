package garvidor.companyapp.training.Base_Partion.Search.Fragment;

import garvidor.companyapp.training.Network.ApplicationComponent;

/**
 * Shop tab of the search screen (page 0, present only while the shop is on): shop products for the
 * typed term (get_search type 4) in Adapter_Search, whose rows open the shop product.
 */
public class Frg_Product extends Frg_Search_Tab {

    public Frg_Product() {
        super(4, "محصولی یافت نشد");
    }

    @Override
    protected void inject(ApplicationComponent component) {
        component.inject_frg_product(this);
    }
}
