/*
 * Holds one statement bill as a tree of plain objects. The outer bean carries info and op_flag
 * beside a StatementBillBean, and that bean owns a start date, an end date, a total and two child
 * beans: DeductDataBean for the deduction fields and IncomeDataBean for the income fields. Every
 * leaf value is a String. No method here parses, sums or checks any of them, so reading an amount
 * means walking outer, then statementBill, then deductData or incomeData, and converting the text
 * yourself. Each getter returns whatever its setter last stored, or null if nothing was stored.
 */
package com.gd.tcmmerchantclient.entity;

public class MWDBean {
    /**
     * info :
     * op_flag :
     * statementBill : {"total":"","deductData":{"serviceDeductDisplay":"","platFormDeductDetail":"","afterSaleDeductDetail":"","serviceDeductDetail":"","ansferOrderOutDisplay":"","redLineComplaintDeductDisplay":"","generalComplaintDeductDetail":"","delivieryHistoryDeductDetail":"","saleDeductDisplay":"","platFormDeduct":"","afterSaleDeductDisplay":"","saleDeductDetail":"","ansferOrderOutDetail":"","clickFarmComplaintDeductDisplay":"","delivieryHistoryDeductDisplay":"","generalComplaintDeductDisplay":"","generalComplaintDeduct":"","clickFarmComplaintDeductDetail":"","serviceDeduct":"","afterSaleDeduct":"","redLineComplaintDeductDetail":"","totalOut":"","saleDeduct":"","redLineComplaintDeduct":"","clickFarmComplaintDeduct":"","ansferOrderOut":"","delivieryHistoryDeduct":""},"incomeData":{"ansferOrderIncome":"","saleRewardIncomeDisplay":"","platFormIncome":"","adjustAccountRewardIncome":"","totalIncome":"","adjustAccountRewardIncomeDisplay":"","deliveryHistoryDisplay":"","saleRewardIncomeDetail":"","platFormIncomeDetail":"","deliveryRewardIncome":"","deliveryInTimeRewardIncome":"","inviteRewardIncomeDetail":"","shipIncomeDetail":"","goodsIncome":"","inviteRewardIncome":"","deliveryInTimeRewardIncomeDetail":"","saleRewardIncome":"","deliveryHistoryDetail":"","deliveryHistoryIncome":"","serviceRewardIncome":"","deliveryRewardIncomeDetail":"","adjustAccountRewardIncomeDetail":"","goodsIncomeDetail":"","serviceRewardIncomeDetail":"","ansferOrderIncomeDetail":"","shipIncome":""},"endDate":"","startDate":""}
     */

    private String info;
    /**
     * op_flag is kept as raw text, so callers must compare it as a String. Nothing in this class
     * turns it into a boolean or a number.
     */
    private String op_flag;
    /**
     * Null until setStatementBill is called, so a chain such as
     * getStatementBill().getDeductData().getTotalOut() must check each step for null before going
     * on.
     */
    private StatementBillBean statementBill;

    public String getInfo() {
        return info;
    }

    public String getOp_flag() {
        return op_flag;
    }

    /**
     * Returns the same StatementBillBean instance that was stored, not a copy, so edits made
     * through the returned object change this bean's data as well.
     */
    public StatementBillBean getStatementBill() {
        return statementBill;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }

    /**
     * Replaces the whole nested bill in one step. Passing null drops the dates, the total and both
     * the deduction and income sections together, because they live only inside this object.
     */
    public void setStatementBill(StatementBillBean statementBill) {
        this.statementBill = statementBill;
    }

    /**
     * Static nested class, so it can be created on its own with new MWDBean.StatementBillBean()
     * without an enclosing MWDBean instance. Its five fields match the five keys of the sample
     * object in the comment above it.
     */
    public static class StatementBillBean {
        /**
         * total :
         * deductData : {"serviceDeductDisplay":"","platFormDeductDetail":"","afterSaleDeductDetail":"","serviceDeductDetail":"","ansferOrderOutDisplay":"","redLineComplaintDeductDisplay":"","generalComplaintDeductDetail":"","delivieryHistoryDeductDetail":"","saleDeductDisplay":"","platFormDeduct":"","afterSaleDeductDisplay":"","saleDeductDetail":"","ansferOrderOutDetail":"","clickFarmComplaintDeductDisplay":"","delivieryHistoryDeductDisplay":"","generalComplaintDeductDisplay":"","generalComplaintDeduct":"","clickFarmComplaintDeductDetail":"","serviceDeduct":"","afterSaleDeduct":"","redLineComplaintDeductDetail":"","totalOut":"","saleDeduct":"","redLineComplaintDeduct":"","clickFarmComplaintDeduct":"","ansferOrderOut":"","delivieryHistoryDeduct":""}
         * incomeData : {"ansferOrderIncome":"","saleRewardIncomeDisplay":"","platFormIncome":"","adjustAccountRewardIncome":"","totalIncome":"","adjustAccountRewardIncomeDisplay":"","deliveryHistoryDisplay":"","saleRewardIncomeDetail":"","platFormIncomeDetail":"","deliveryRewardIncome":"","deliveryInTimeRewardIncome":"","inviteRewardIncomeDetail":"","shipIncomeDetail":"","goodsIncome":"","inviteRewardIncome":"","deliveryInTimeRewardIncomeDetail":"","saleRewardIncome":"","deliveryHistoryDetail":"","deliveryHistoryIncome":"","serviceRewardIncome":"","deliveryRewardIncomeDetail":"","adjustAccountRewardIncomeDetail":"","goodsIncomeDetail":"","serviceRewardIncomeDetail":"","ansferOrderIncomeDetail":"","shipIncome":""}
         * endDate :
         * startDate :
         */

        private String total;
        /**
         * Holds only deduction figures. Nothing cross-checks it against incomeData or against
         * total when either is set.
         */
        private DeductDataBean deductData;
        /**
         * Independent of deductData: setting one never touches the other, and either may be null
         * while the other is filled.
         */
        private IncomeDataBean incomeData;
        /**
         * Both dates are free text. No format is enforced and nothing checks that startDate comes
         * before endDate, so ordering or comparing them requires parsing by the caller.
         */
        private String endDate;
        private String startDate;

        /**
         * Returned exactly as stored. It is not computed from incomeData.getTotalIncome() and
         * deductData.getTotalOut(), so it can disagree with those two values if they were set
         * inconsistently.
         */
        public String getTotal() {
            return total;
        }

        /**
         * May return null when the bill was built without a deduction section, so check it before
         * reading any deduction field.
         */
        public DeductDataBean getDeductData() {
            return deductData;
        }

        /**
         * Same rule as getDeductData: null unless setIncomeData was called, so guard before
         * reading any income field.
         */
        public IncomeDataBean getIncomeData() {
            return incomeData;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getStartDate() {
            return startDate;
        }

        /**
         * Keeps the exact text given. For example, "12.50" and "12.5" stay different strings
         * because no normalisation happens here.
         */
        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Shares the passed DeductDataBean by reference, so later setter calls on that object are
         * also seen through getDeductData.
         */
        public void setDeductData(DeductDataBean deductData) {
            this.deductData = deductData;
        }

        public void setIncomeData(IncomeDataBean incomeData) {
            this.incomeData = incomeData;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        /**
         * Twenty-seven String fields, mostly in triples named X, XDisplay and XDetail, for example
         * saleDeduct, saleDeductDisplay and saleDeductDetail. Not every group is complete:
         * platFormDeduct has only a Detail partner, and totalOut stands alone. Code that builds an
         * accessor name by appending Display or Detail to a base name must therefore handle the
         * missing ones.
         */
        public static class DeductDataBean {
            /**
             * serviceDeductDisplay :
             * platFormDeductDetail :
             * afterSaleDeductDetail :
             * serviceDeductDetail :
             * ansferOrderOutDisplay :
             * redLineComplaintDeductDisplay :
             * generalComplaintDeductDetail :
             * delivieryHistoryDeductDetail :
             * saleDeductDisplay :
             * platFormDeduct :
             * afterSaleDeductDisplay :
             * saleDeductDetail :
             * ansferOrderOutDetail :
             * clickFarmComplaintDeductDisplay :
             * delivieryHistoryDeductDisplay :
             * generalComplaintDeductDisplay :
             * generalComplaintDeduct :
             * clickFarmComplaintDeductDetail :
             * serviceDeduct :
             * afterSaleDeduct :
             * redLineComplaintDeductDetail :
             * totalOut :
             * saleDeduct :
             * redLineComplaintDeduct :
             * clickFarmComplaintDeduct :
             * ansferOrderOut :
             * delivieryHistoryDeduct :
             */

            private String serviceDeductDisplay;
            /**
             * platFormDeductDetail has no platFormDeductDisplay sibling in this class, unlike most
             * deduction groups.
             */
            private String platFormDeductDetail;
            private String afterSaleDeductDetail;
            private String serviceDeductDetail;
            /**
             * ansferOrderOut and its Display and Detail partners end in Out rather than Deduct, so
             * a search for the Deduct suffix misses this whole group.
             */
            private String ansferOrderOutDisplay;
            private String redLineComplaintDeductDisplay;
            private String generalComplaintDeductDetail;
            private String delivieryHistoryDeductDetail;
            private String saleDeductDisplay;
            /**
             * Base value of the platFormDeduct pair. Like every field here it is text and may be
             * null or empty.
             */
            private String platFormDeduct;
            private String afterSaleDeductDisplay;
            private String saleDeductDetail;
            private String ansferOrderOutDetail;
            private String clickFarmComplaintDeductDisplay;
            private String delivieryHistoryDeductDisplay;
            private String generalComplaintDeductDisplay;
            private String generalComplaintDeduct;
            private String clickFarmComplaintDeductDetail;
            private String serviceDeduct;
            private String afterSaleDeduct;
            private String redLineComplaintDeductDetail;
            /**
             * totalOut is stored on its own and is not summed from the other deduction fields.
             * With saleDeduct "3" and serviceDeduct "2", totalOut stays at whatever was set, not
             * "5".
             */
            private String totalOut;
            private String saleDeduct;
            private String redLineComplaintDeduct;
            private String clickFarmComplaintDeduct;
            private String ansferOrderOut;
            /**
             * Accessor names repeat the field spelling exactly, as in getDelivieryHistoryDeduct
             * and setDelivieryHistoryDeduct, so keep field and accessors in step if either is
             * renamed.
             */
            private String delivieryHistoryDeduct;

            /**
             * Each getter in this class returns its own field only. None falls back to the base or
             * Detail value when a Display value is null.
             */
            public String getServiceDeductDisplay() {
                return serviceDeductDisplay;
            }

            public String getPlatFormDeductDetail() {
                return platFormDeductDetail;
            }

            public String getAfterSaleDeductDetail() {
                return afterSaleDeductDetail;
            }

            public String getServiceDeductDetail() {
                return serviceDeductDetail;
            }

            public String getAnsferOrderOutDisplay() {
                return ansferOrderOutDisplay;
            }

            public String getRedLineComplaintDeductDisplay() {
                return redLineComplaintDeductDisplay;
            }

            public String getGeneralComplaintDeductDetail() {
                return generalComplaintDeductDetail;
            }

            public String getDelivieryHistoryDeductDetail() {
                return delivieryHistoryDeductDetail;
            }

            public String getSaleDeductDisplay() {
                return saleDeductDisplay;
            }

            public String getPlatFormDeduct() {
                return platFormDeduct;
            }

            public String getAfterSaleDeductDisplay() {
                return afterSaleDeductDisplay;
            }

            public String getSaleDeductDetail() {
                return saleDeductDetail;
            }

            public String getAnsferOrderOutDetail() {
                return ansferOrderOutDetail;
            }

            public String getClickFarmComplaintDeductDisplay() {
                return clickFarmComplaintDeductDisplay;
            }

            public String getDelivieryHistoryDeductDisplay() {
                return delivieryHistoryDeductDisplay;
            }

            public String getGeneralComplaintDeductDisplay() {
                return generalComplaintDeductDisplay;
            }

            public String getGeneralComplaintDeduct() {
                return generalComplaintDeduct;
            }

            public String getClickFarmComplaintDeductDetail() {
                return clickFarmComplaintDeductDetail;
            }

            public String getServiceDeduct() {
                return serviceDeduct;
            }

            public String getAfterSaleDeduct() {
                return afterSaleDeduct;
            }

            public String getRedLineComplaintDeductDetail() {
                return redLineComplaintDeductDetail;
            }

            /**
             * Returns the stored text untouched. A caller needing a number must parse it and
             * handle both null and an empty string, since Double.parseDouble throws on either.
             */
            public String getTotalOut() {
                return totalOut;
            }

            public String getSaleDeduct() {
                return saleDeduct;
            }

            public String getRedLineComplaintDeduct() {
                return redLineComplaintDeduct;
            }

            public String getClickFarmComplaintDeduct() {
                return clickFarmComplaintDeduct;
            }

            public String getAnsferOrderOut() {
                return ansferOrderOut;
            }

            public String getDelivieryHistoryDeduct() {
                return delivieryHistoryDeduct;
            }

            /**
             * Setters store the argument as given, including null or empty text, with no trimming
             * or validation. They return void, so calls cannot be chained.
             */
            public void setServiceDeductDisplay(String serviceDeductDisplay) {
                this.serviceDeductDisplay = serviceDeductDisplay;
            }

            public void setPlatFormDeductDetail(String platFormDeductDetail) {
                this.platFormDeductDetail = platFormDeductDetail;
            }

            public void setAfterSaleDeductDetail(String afterSaleDeductDetail) {
                this.afterSaleDeductDetail = afterSaleDeductDetail;
            }

            public void setServiceDeductDetail(String serviceDeductDetail) {
                this.serviceDeductDetail = serviceDeductDetail;
            }

            public void setAnsferOrderOutDisplay(String ansferOrderOutDisplay) {
                this.ansferOrderOutDisplay = ansferOrderOutDisplay;
            }

            public void setRedLineComplaintDeductDisplay(String redLineComplaintDeductDisplay) {
                this.redLineComplaintDeductDisplay = redLineComplaintDeductDisplay;
            }

            public void setGeneralComplaintDeductDetail(String generalComplaintDeductDetail) {
                this.generalComplaintDeductDetail = generalComplaintDeductDetail;
            }

            public void setDelivieryHistoryDeductDetail(String delivieryHistoryDeductDetail) {
                this.delivieryHistoryDeductDetail = delivieryHistoryDeductDetail;
            }

            public void setSaleDeductDisplay(String saleDeductDisplay) {
                this.saleDeductDisplay = saleDeductDisplay;
            }

            public void setPlatFormDeduct(String platFormDeduct) {
                this.platFormDeduct = platFormDeduct;
            }

            public void setAfterSaleDeductDisplay(String afterSaleDeductDisplay) {
                this.afterSaleDeductDisplay = afterSaleDeductDisplay;
            }

            public void setSaleDeductDetail(String saleDeductDetail) {
                this.saleDeductDetail = saleDeductDetail;
            }

            public void setAnsferOrderOutDetail(String ansferOrderOutDetail) {
                this.ansferOrderOutDetail = ansferOrderOutDetail;
            }

            public void setClickFarmComplaintDeductDisplay(String clickFarmComplaintDeductDisplay) {
                this.clickFarmComplaintDeductDisplay = clickFarmComplaintDeductDisplay;
            }

            public void setDelivieryHistoryDeductDisplay(String delivieryHistoryDeductDisplay) {
                this.delivieryHistoryDeductDisplay = delivieryHistoryDeductDisplay;
            }

            public void setGeneralComplaintDeductDisplay(String generalComplaintDeductDisplay) {
                this.generalComplaintDeductDisplay = generalComplaintDeductDisplay;
            }

            public void setGeneralComplaintDeduct(String generalComplaintDeduct) {
                this.generalComplaintDeduct = generalComplaintDeduct;
            }

            public void setClickFarmComplaintDeductDetail(String clickFarmComplaintDeductDetail) {
                this.clickFarmComplaintDeductDetail = clickFarmComplaintDeductDetail;
            }

            public void setServiceDeduct(String serviceDeduct) {
                this.serviceDeduct = serviceDeduct;
            }

            public void setAfterSaleDeduct(String afterSaleDeduct) {
                this.afterSaleDeduct = afterSaleDeduct;
            }

            public void setRedLineComplaintDeductDetail(String redLineComplaintDeductDetail) {
                this.redLineComplaintDeductDetail = redLineComplaintDeductDetail;
            }

            /**
             * Setting totalOut changes no other deduction field and does not update
             * StatementBillBean.total.
             */
            public void setTotalOut(String totalOut) {
                this.totalOut = totalOut;
            }

            public void setSaleDeduct(String saleDeduct) {
                this.saleDeduct = saleDeduct;
            }

            public void setRedLineComplaintDeduct(String redLineComplaintDeduct) {
                this.redLineComplaintDeduct = redLineComplaintDeduct;
            }

            public void setClickFarmComplaintDeduct(String clickFarmComplaintDeduct) {
                this.clickFarmComplaintDeduct = clickFarmComplaintDeduct;
            }

            public void setAnsferOrderOut(String ansferOrderOut) {
                this.ansferOrderOut = ansferOrderOut;
            }

            public void setDelivieryHistoryDeduct(String delivieryHistoryDeduct) {
                this.delivieryHistoryDeduct = delivieryHistoryDeduct;
            }
        }

        /**
         * Twenty-six String income fields grouped like those of DeductDataBean, but with different
         * gaps. saleRewardIncome and adjustAccountRewardIncome have both Display and Detail
         * partners. ansferOrderIncome, platFormIncome, deliveryRewardIncome,
         * deliveryInTimeRewardIncome, inviteRewardIncome, shipIncome, goodsIncome and
         * serviceRewardIncome have only a Detail partner, and totalIncome has neither.
         */
        public static class IncomeDataBean {
            /**
             * ansferOrderIncome :
             * saleRewardIncomeDisplay :
             * platFormIncome :
             * adjustAccountRewardIncome :
             * totalIncome :
             * adjustAccountRewardIncomeDisplay :
             * deliveryHistoryDisplay :
             * saleRewardIncomeDetail :
             * platFormIncomeDetail :
             * deliveryRewardIncome :
             * deliveryInTimeRewardIncome :
             * inviteRewardIncomeDetail :
             * shipIncomeDetail :
             * goodsIncome :
             * inviteRewardIncome :
             * deliveryInTimeRewardIncomeDetail :
             * saleRewardIncome :
             * deliveryHistoryDetail :
             * deliveryHistoryIncome :
             * serviceRewardIncome :
             * deliveryRewardIncomeDetail :
             * adjustAccountRewardIncomeDetail :
             * goodsIncomeDetail :
             * serviceRewardIncomeDetail :
             * ansferOrderIncomeDetail :
             * shipIncome :
             */

            private String ansferOrderIncome;
            private String saleRewardIncomeDisplay;
            private String platFormIncome;
            private String adjustAccountRewardIncome;
            /**
             * totalIncome is not derived from the other income fields. With goodsIncome "10" and
             * shipIncome "2", it becomes "12" only if it was set that way.
             */
            private String totalIncome;
            private String adjustAccountRewardIncomeDisplay;
            /**
             * The delivery history group is named differently from the rest. Its partners are
             * deliveryHistoryDisplay and deliveryHistoryDetail, with the value itself in
             * deliveryHistoryIncome, so appending Display to deliveryHistoryIncome finds no field.
             */
            private String deliveryHistoryDisplay;
            private String saleRewardIncomeDetail;
            private String platFormIncomeDetail;
            private String deliveryRewardIncome;
            private String deliveryInTimeRewardIncome;
            private String inviteRewardIncomeDetail;
            private String shipIncomeDetail;
            private String goodsIncome;
            private String inviteRewardIncome;
            private String deliveryInTimeRewardIncomeDetail;
            private String saleRewardIncome;
            private String deliveryHistoryDetail;
            private String deliveryHistoryIncome;
            private String serviceRewardIncome;
            private String deliveryRewardIncomeDetail;
            private String adjustAccountRewardIncomeDetail;
            private String goodsIncomeDetail;
            private String serviceRewardIncomeDetail;
            private String ansferOrderIncomeDetail;
            private String shipIncome;

            /**
             * Returns null when this value was never set. An empty string and null are distinct
             * states that a caller may need to treat alike.
             */
            public String getAnsferOrderIncome() {
                return ansferOrderIncome;
            }

            public String getSaleRewardIncomeDisplay() {
                return saleRewardIncomeDisplay;
            }

            public String getPlatFormIncome() {
                return platFormIncome;
            }

            public String getAdjustAccountRewardIncome() {
                return adjustAccountRewardIncome;
            }

            /**
             * To compare this with DeductDataBean.getTotalOut, parse both first. Compared as
             * Strings they order by characters, so "9" sorts after "10".
             */
            public String getTotalIncome() {
                return totalIncome;
            }

            public String getAdjustAccountRewardIncomeDisplay() {
                return adjustAccountRewardIncomeDisplay;
            }

            public String getDeliveryHistoryDisplay() {
                return deliveryHistoryDisplay;
            }

            public String getSaleRewardIncomeDetail() {
                return saleRewardIncomeDetail;
            }

            public String getPlatFormIncomeDetail() {
                return platFormIncomeDetail;
            }

            public String getDeliveryRewardIncome() {
                return deliveryRewardIncome;
            }

            public String getDeliveryInTimeRewardIncome() {
                return deliveryInTimeRewardIncome;
            }

            public String getInviteRewardIncomeDetail() {
                return inviteRewardIncomeDetail;
            }

            public String getShipIncomeDetail() {
                return shipIncomeDetail;
            }

            public String getGoodsIncome() {
                return goodsIncome;
            }

            public String getInviteRewardIncome() {
                return inviteRewardIncome;
            }

            public String getDeliveryInTimeRewardIncomeDetail() {
                return deliveryInTimeRewardIncomeDetail;
            }

            public String getSaleRewardIncome() {
                return saleRewardIncome;
            }

            public String getDeliveryHistoryDetail() {
                return deliveryHistoryDetail;
            }

            public String getDeliveryHistoryIncome() {
                return deliveryHistoryIncome;
            }

            public String getServiceRewardIncome() {
                return serviceRewardIncome;
            }

            public String getDeliveryRewardIncomeDetail() {
                return deliveryRewardIncomeDetail;
            }

            public String getAdjustAccountRewardIncomeDetail() {
                return adjustAccountRewardIncomeDetail;
            }

            public String getGoodsIncomeDetail() {
                return goodsIncomeDetail;
            }

            public String getServiceRewardIncomeDetail() {
                return serviceRewardIncomeDetail;
            }

            public String getAnsferOrderIncomeDetail() {
                return ansferOrderIncomeDetail;
            }

            public String getShipIncome() {
                return shipIncome;
            }

            /**
             * Income setters work like the deduction ones: plain assignment with no conversion,
             * and a later call overwrites the earlier value.
             */
            public void setAnsferOrderIncome(String ansferOrderIncome) {
                this.ansferOrderIncome = ansferOrderIncome;
            }

            public void setSaleRewardIncomeDisplay(String saleRewardIncomeDisplay) {
                this.saleRewardIncomeDisplay = saleRewardIncomeDisplay;
            }

            public void setPlatFormIncome(String platFormIncome) {
                this.platFormIncome = platFormIncome;
            }

            public void setAdjustAccountRewardIncome(String adjustAccountRewardIncome) {
                this.adjustAccountRewardIncome = adjustAccountRewardIncome;
            }

            /**
             * Does not update StatementBillBean.total, so keep the two consistent by hand when
             * both are set.
             */
            public void setTotalIncome(String totalIncome) {
                this.totalIncome = totalIncome;
            }

            public void setAdjustAccountRewardIncomeDisplay(String adjustAccountRewardIncomeDisplay) {
                this.adjustAccountRewardIncomeDisplay = adjustAccountRewardIncomeDisplay;
            }

            /**
             * Sets only the display text of the delivery history group. deliveryHistoryIncome and
             * deliveryHistoryDetail keep their own values.
             */
            public void setDeliveryHistoryDisplay(String deliveryHistoryDisplay) {
                this.deliveryHistoryDisplay = deliveryHistoryDisplay;
            }

            public void setSaleRewardIncomeDetail(String saleRewardIncomeDetail) {
                this.saleRewardIncomeDetail = saleRewardIncomeDetail;
            }

            public void setPlatFormIncomeDetail(String platFormIncomeDetail) {
                this.platFormIncomeDetail = platFormIncomeDetail;
            }

            public void setDeliveryRewardIncome(String deliveryRewardIncome) {
                this.deliveryRewardIncome = deliveryRewardIncome;
            }

            public void setDeliveryInTimeRewardIncome(String deliveryInTimeRewardIncome) {
                this.deliveryInTimeRewardIncome = deliveryInTimeRewardIncome;
            }

            public void setInviteRewardIncomeDetail(String inviteRewardIncomeDetail) {
                this.inviteRewardIncomeDetail = inviteRewardIncomeDetail;
            }

            public void setShipIncomeDetail(String shipIncomeDetail) {
                this.shipIncomeDetail = shipIncomeDetail;
            }

            public void setGoodsIncome(String goodsIncome) {
                this.goodsIncome = goodsIncome;
            }

            public void setInviteRewardIncome(String inviteRewardIncome) {
                this.inviteRewardIncome = inviteRewardIncome;
            }

            public void setDeliveryInTimeRewardIncomeDetail(String deliveryInTimeRewardIncomeDetail) {
                this.deliveryInTimeRewardIncomeDetail = deliveryInTimeRewardIncomeDetail;
            }

            public void setSaleRewardIncome(String saleRewardIncome) {
                this.saleRewardIncome = saleRewardIncome;
            }

            public void setDeliveryHistoryDetail(String deliveryHistoryDetail) {
                this.deliveryHistoryDetail = deliveryHistoryDetail;
            }

            public void setDeliveryHistoryIncome(String deliveryHistoryIncome) {
                this.deliveryHistoryIncome = deliveryHistoryIncome;
            }

            public void setServiceRewardIncome(String serviceRewardIncome) {
                this.serviceRewardIncome = serviceRewardIncome;
            }

            public void setDeliveryRewardIncomeDetail(String deliveryRewardIncomeDetail) {
                this.deliveryRewardIncomeDetail = deliveryRewardIncomeDetail;
            }

            public void setAdjustAccountRewardIncomeDetail(String adjustAccountRewardIncomeDetail) {
                this.adjustAccountRewardIncomeDetail = adjustAccountRewardIncomeDetail;
            }

            public void setGoodsIncomeDetail(String goodsIncomeDetail) {
                this.goodsIncomeDetail = goodsIncomeDetail;
            }

            public void setServiceRewardIncomeDetail(String serviceRewardIncomeDetail) {
                this.serviceRewardIncomeDetail = serviceRewardIncomeDetail;
            }

            public void setAnsferOrderIncomeDetail(String ansferOrderIncomeDetail) {
                this.ansferOrderIncomeDetail = ansferOrderIncomeDetail;
            }

            /**
             * shipIncome pairs with shipIncomeDetail only. There is no shipIncomeDisplay field to
             * set alongside it.
             */
            public void setShipIncome(String shipIncome) {
                this.shipIncome = shipIncome;
            }
        }
    }
}
