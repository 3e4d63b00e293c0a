/*
 * Data holder for an enrollment response that reuses ProgramConfigEntity from WalletDataModelV3.
 * boostWeek maps strings to strings, and legacyUser is false unless it is set.
 */
package com.Bralenor.models.reward;

import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.WalletDataModelV3;

import java.util.HashMap;

public class PotpEnrollResponse extends BaseResponseModel {


    public String mobile;
    public String enrollmentStatus;
    public WalletDataModelV3.ProgramConfigEntity programConfig ;
    public HashMap<String,String> boostWeek ;
    public String loyaltyCardCode ;
    public String enrollmentDate ;
    public String issuanceMsg ;
    public boolean legacyUser ;

}
