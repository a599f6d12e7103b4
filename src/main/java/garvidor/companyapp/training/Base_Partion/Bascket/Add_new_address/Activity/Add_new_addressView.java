/*
 * Callbacks that the address screen implements for Add_new_address_Presenter. Each of the three
 * requests has its own wait pair, a network-failure call with the exception message, a
 * server-failure call with the response body, and a success call.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Add_new_address.Activity;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Bascket.Add_new_address.Model.Ser_Provinces_City;

public interface Add_new_addressView {
    void showWaitCities();

    void removeWaitCities();

    void showWaitProvinces();

    void removeWaitProvinces();

    void showWait();

    void removeWait();

    void onFailureCities(String t);

    void onFailureProvinces(String t);

    void onServerFailureCities(Ser_Provinces_City ser_cities);

    void onServerFailureProvinces(Ser_Provinces_City ser_provinces);

    void onFailure(String t);

    void onServerFailure(Ser_Status_Change response);

    void GetCities(Ser_Provinces_City data);

    void GetProvinces(Ser_Provinces_City data);

    void Response(Ser_Status_Change data);
}
