package garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagChannel;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Hashtag.Adapter.Adapter_Channel_Hashtag;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.Frg_Hashtag_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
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
        return new Adapter_Channel_Hashtag(contInst);
    }

    @Override
    protected void setData(List<Obj_Message> list) {
        ((Adapter_Channel_Hashtag) adapter).setData(list);
    }

    @Override
    protected void setLoaded() {
        sharedPreference.setStatus_hashtag_channel(true);
    }
}
