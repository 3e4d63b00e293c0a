/*
 * A response whose body holds two parts. deepLinkInfo carries the cashier request, order and
 * transaction IDs with the deep link itself. resultInfo carries code, message and status strings.
 */
package com.Bralenor.models.payment;

import com.Bralenor.models.BaseResponseModel;

import java.io.Serializable;

public class PaytmUPIResponse extends BaseResponseModel implements Serializable {

    public Body body;

    public class Body implements Serializable {
        /**
         * Gson binds this from the deepLinkInfo key, the field name.
         */
        public DeeplinkInfo deepLinkInfo;

        public ResultInfo resultInfo;


        public class DeeplinkInfo implements Serializable {
            public String cashierRequestId;
            public String orderId;
            public String transId;
            public String deepLink;
        }

        public class ResultInfo implements Serializable {
            public String resultCode;
            public String resultMsg;
            public String resultStatus;
        }


    }
}
