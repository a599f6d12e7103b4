package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList;

import garvidor.companyapp.training.Base_Partion.Channel.Model.Ser_Channel;

/** The channels, page by page. */
public interface ChannelListView {
    void showWait();

    void removeWait();

    void Response(Ser_Channel ser_channel);

    void onServerFailure(String message);

    void onFailure(String message);
}
