package garvidor.companyapp.training.Base_Partion.Search.Fragment;

import garvidor.companyapp.training.Network.ApplicationComponent;

/**
 * Chapters tab of the search screen (page 2, or 1 without the shop): courses for the typed term
 * (get_search type 2) in Adapter_Search, whose rows open the course page.
 */
public class Frg_Fasl extends Frg_Search_Tab {

    public Frg_Fasl() {
        super(2, "فصلی یافت نشد");
    }

    @Override
    protected void inject(ApplicationComponent component) {
        component.inject_frg_fasl(this);
    }
}
