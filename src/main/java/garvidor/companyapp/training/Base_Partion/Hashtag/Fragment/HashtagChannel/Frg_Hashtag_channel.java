package garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagChannel;

import androidx.recyclerview.widget.RecyclerView;

import garvidor.companyapp.training.Base_Partion.Hashtag.Adapter.Adapter_Channel_Hashtag;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.Frg_Hashtag_Message;
import garvidor.companyapp.training.Network.ApplicationComponent;

/**
 * Channel tab of the hashtag screen (page 1): channel posts with the hashtag (hashtagMessageSearch
 * type 2) in Adapter_Channel_Hashtag, whose rows open the post.
 */
public class Frg_Hashtag_channel extends Frg_Hashtag_Message {

    public Frg_Hashtag_channel() {
        super(2, "پستی یافت نشد");
    }

    @Override
    protected void inject(ApplicationComponent component) {
        component.inject_frg_hashtag_channel(this);
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter() {
        Adapter_Channel_Hashtag adapter = new Adapter_Channel_Hashtag(getActivity());
        adapter.setData(listinfo);
        return adapter;
    }

    @Override
    protected void setLoaded() {
        sharedPreference.setStatus_hashtag_channel(true);
    }
}
