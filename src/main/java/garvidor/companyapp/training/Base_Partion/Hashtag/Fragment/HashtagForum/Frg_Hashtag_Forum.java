package garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagForum;

import androidx.recyclerview.widget.RecyclerView;

import garvidor.companyapp.training.Base_Partion.Forum.Adapter.Adapter_Forum_List;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.Frg_Hashtag_Message;
import garvidor.companyapp.training.Network.ApplicationComponent;

/**
 * Forum tab of the hashtag screen (page 2): forum topics with the hashtag (hashtagMessageSearch
 * type 1) in Adapter_Forum_List, whose rows open the topic.
 */
public class Frg_Hashtag_Forum extends Frg_Hashtag_Message {

    public Frg_Hashtag_Forum() {
        super(1, "مطلبی یافت نشد");
    }

    @Override
    protected void inject(ApplicationComponent component) {
        component.inject_frg_hashtag_forum(this);
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter() {
        Adapter_Forum_List adapter = new Adapter_Forum_List(getActivity());
        adapter.setData(listinfo);
        return adapter;
    }

    @Override
    protected void setLoaded() {
        sharedPreference.setStatus_hashtag_Bahoosh(true);
    }
}
