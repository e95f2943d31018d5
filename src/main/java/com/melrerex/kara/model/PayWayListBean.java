/*
 * Holds a list of DataEntity pay-way entries in data. Each entry carries int and string fields
 * plus isSelect, which setSelect changes in place on that entry. Nothing in this class keeps at
 * most one entry selected across the list, so a caller that wants a single choice must clear the
 * others itself. data stays null when absent.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

import java.util.List;

public class PayWayListBean extends BaseResponse {
    private List<DataEntity> data;



    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }
    public static class DataEntity  {
        private int payWay;
        private String payWayName;
        private String payWayCode;
        private String payWayImg;
        /**
         * payWay is an int while payType and payWayCode are strings; each is stored as given with
         * no cross-check between them.
         */
        private String payType;
        /**
         * An int stored as given; it defaults to 0 when the key is absent.
         */
        private int bastFlag;
        /**
         * The accessors are isSelect and setSelect rather than isIsSelect, so tools that derive
         * property names from accessors see a property named select, while a field-based mapper
         * sees isSelect.
         */
        private  boolean isSelect;

        public int getBastFlag() {
            return bastFlag;
        }

        public String getPayType() {
            return payType;
        }

        public int getPayWay() {
            return payWay;
        }

        public String getPayWayCode() {
            return payWayCode;
        }

        public String getPayWayImg() {
            return payWayImg;
        }

        public String getPayWayName() {
            return payWayName;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setBastFlag(int bastFlag) {
            this.bastFlag = bastFlag;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setPayWay(int payWay) {
            this.payWay = payWay;
        }

        public void setPayWayCode(String payWayCode) {
            this.payWayCode = payWayCode;
        }

        public void setPayWayImg(String payWayImg) {
            this.payWayImg = payWayImg;
        }

        public void setPayWayName(String payWayName) {
            this.payWayName = payWayName;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }


}
