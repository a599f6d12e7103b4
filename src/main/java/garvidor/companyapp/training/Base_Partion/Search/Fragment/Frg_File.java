/*
 * Files tab: it keeps the shared paging and search from Frg_Search_Tab, but shows hits through its
 * own Adapter_Search_File. createAdapter adds that adapter on top of the base one. Response
 * replaces the base handling: a first page clears old hits, new hits are appended to listinfo, and
 * the file adapter is attached or refreshed.
 */
package garvidor.companyapp.training.Base_Partion.Search.Fragment;

import android.view.View;

import garvidor.companyapp.training.Base_Partion.Search.adapter.Adapter_Search_File;
import garvidor.companyapp.training.Base_Partion.Search.model.Ser_Search;
import garvidor.companyapp.training.Network.ApplicationComponent;

/**
 * Files tab of the search screen (page 1, or 0 without the shop): files for the typed term
 * (get_search type 3) in Adapter_Search_File, whose rows open the file's course page.
 */
public class Frg_File extends Frg_Search_Tab {

    public Adapter_Search_File adapter_file;

    public Frg_File() {
        super(3, "فایلی یافت نشد");
    }

    @Override
    protected void inject(ApplicationComponent component) {
        component.inject_frg_file(this);
    }

    @Override
    public void createAdapter() {
        super.createAdapter();
        // Built after super.createAdapter(), so the base adapter still exists; only this one is
        // attached to rvList here.
        adapter_file = new Adapter_Search_File(contInst);
    }

    @Override
    public void Response(Ser_Search ser_search) {
        try {
            if (current_paging == 1 && !listinfo.isEmpty()) {
                listinfo.clear();
            }
            listinfo.addAll(ser_search.getData());
            adapter_file.setData(listinfo, null);

            tvNotItem.setText(emptyText);
            tvNotItem.setVisibility(listinfo.size() == 0 ? View.VISIBLE : View.GONE);

            // InitList resets mHaveMoreDataToLoad to false, so a first page attaches the file
            // adapter. Later pages only arrive while the flag is true, and those just notify.
            if (!mHaveMoreDataToLoad) {
                rvList.setAdapter(adapter_file);
            } else {
                adapter_file.notifyDataSetChanged();
            }
            // A full page means more may follow. With perPage 12, a page of 12 hits keeps
            // onLoadMore requesting; 7 hits sets false, which stops further requests.
            mHaveMoreDataToLoad = ser_search.getData().size() == ser_search.getMeta().getPerPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
