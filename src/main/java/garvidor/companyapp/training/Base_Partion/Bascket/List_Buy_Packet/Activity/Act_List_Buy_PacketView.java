/*
 * Callbacks for the basket-check request: loading on and off, transport failure, a non-200
 * response, and the check result.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity;

import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Ser_Check_BascketList;

public interface Act_List_Buy_PacketView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onCheckPacketServerFailure(Ser_Check_BascketList response);

    void Get_CheckPacket_Response(Ser_Check_BascketList response);
}
