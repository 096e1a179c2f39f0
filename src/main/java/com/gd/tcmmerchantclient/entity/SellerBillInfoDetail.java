/*
 * Holds one bill's full breakdown as strings: a date, an id, a pay status and a total; three
 * categories (delivery, goods, sale), each with a count, an income amount and a remark; a deduct
 * amount and remark for each category, plus a deduct total; and overall total income and withdraw
 * cash. Getters and setters store and return values as given, with no arithmetic. bill_date, id,
 * pay_status and total use the same names as the four fields of SellerBillListItem.
 */
package com.gd.tcmmerchantclient.entity;

public class SellerBillInfoDetail {

    /**
     * Kept as text; no date format is checked here.
     */
    private String bill_date;

    /**
     * Each deduct amount sits beside its own remark, mirroring the income/remark pairs below: for
     * example, deduct_goods_income goes with deduct_goods_income_remark.
     */
    private String deduct_delivery_income;

    private String deduct_delivery_income_remark;

    private String deduct_goods_income;

    private String deduct_goods_income_remark;

    private String deduct_sale_income;

    private String deduct_sale_income_remark;

    /**
     * Stored rather than summed from the three deduct fields, so values "1", "2" and "3" do not
     * force it to "6".
     */
    private String deduct_total_income;

    /**
     * Count fields are strings, so a count such as "12" must be parsed before any arithmetic.
     */
    private String delivery_count;

    private String delivery_income;

    private String delivery_income_remark;

    private String goods_count;

    private String goods_income;

    private String goods_income_remark;

    private String id;

    /**
     * An uninterpreted string; this class gives no meaning to any of its values.
     */
    private String pay_status;

    private String sale_count;

    private String sale_income;

    private String sale_income_remark;

    /**
     * total and total_income are separate fields, and neither is derived here from the other or
     * from the category incomes.
     */
    private String total;

    private String total_income;

    /**
     * Stored as given; no link to the income fields is enforced.
     */
    private String withdraw_cash;

    /**
     * Every getter returns its field directly, so a field that was never set returns null.
     */
    public String getBill_date() {
	return bill_date;
    }

    public String getDeduct_delivery_income() {
	return deduct_delivery_income;
    }

    public String getDeduct_delivery_income_remark() {
	return deduct_delivery_income_remark;
    }

    public String getDeduct_goods_income() {
	return deduct_goods_income;
    }

    public String getDeduct_goods_income_remark() {
	return deduct_goods_income_remark;
    }

    public String getDeduct_sale_income() {
	return deduct_sale_income;
    }

    public String getDeduct_sale_income_remark() {
	return deduct_sale_income_remark;
    }

    public String getDeduct_total_income() {
	return deduct_total_income;
    }

    public String getDelivery_count() {
	return delivery_count;
    }

    public String getDelivery_income() {
	return delivery_income;
    }

    public String getDelivery_income_remark() {
	return delivery_income_remark;
    }

    public String getGoods_count() {
	return goods_count;
    }

    public String getGoods_income() {
	return goods_income;
    }

    public String getGoods_income_remark() {
	return goods_income_remark;
    }

    public String getId() {
	return id;
    }

    public String getPay_status() {
	return pay_status;
    }

    public String getSale_count() {
	return sale_count;
    }

    public String getSale_income() {
	return sale_income;
    }

    public String getSale_income_remark() {
	return sale_income_remark;
    }

    public String getTotal() {
	return total;
    }

    public String getTotal_income() {
	return total_income;
    }

    public String getWithdraw_cash() {
	return withdraw_cash;
    }

    /**
     * Setters assign without validation, so null or non-numeric text is accepted and only causes
     * trouble when a caller parses it.
     */
    public void setBill_date(String bill_date) {
	this.bill_date = bill_date;
    }

    public void setDeduct_delivery_income(String deduct_delivery_income) {
	this.deduct_delivery_income = deduct_delivery_income;
    }

    public void setDeduct_delivery_income_remark(String deduct_delivery_income_remark) {
	this.deduct_delivery_income_remark = deduct_delivery_income_remark;
    }

    public void setDeduct_goods_income(String deduct_goods_income) {
	this.deduct_goods_income = deduct_goods_income;
    }

    public void setDeduct_goods_income_remark(String deduct_goods_income_remark) {
	this.deduct_goods_income_remark = deduct_goods_income_remark;
    }

    public void setDeduct_sale_income(String deduct_sale_income) {
	this.deduct_sale_income = deduct_sale_income;
    }

    public void setDeduct_sale_income_remark(String deduct_sale_income_remark) {
	this.deduct_sale_income_remark = deduct_sale_income_remark;
    }

    public void setDeduct_total_income(String deduct_total_income) {
	this.deduct_total_income = deduct_total_income;
    }

    public void setDelivery_count(String delivery_count) {
	this.delivery_count = delivery_count;
    }

    public void setDelivery_income(String delivery_income) {
	this.delivery_income = delivery_income;
    }

    public void setDelivery_income_remark(String delivery_income_remark) {
	this.delivery_income_remark = delivery_income_remark;
    }

    public void setGoods_count(String goods_count) {
	this.goods_count = goods_count;
    }

    public void setGoods_income(String goods_income) {
	this.goods_income = goods_income;
    }

    public void setGoods_income_remark(String goods_income_remark) {
	this.goods_income_remark = goods_income_remark;
    }

    public void setId(String id) {
	this.id = id;
    }

    public void setPay_status(String pay_status) {
	this.pay_status = pay_status;
    }

    public void setSale_count(String sale_count) {
	this.sale_count = sale_count;
    }

    public void setSale_income(String sale_income) {
	this.sale_income = sale_income;
    }

    public void setSale_income_remark(String sale_income_remark) {
	this.sale_income_remark = sale_income_remark;
    }

    public void setTotal(String total) {
	this.total = total;
    }

    public void setTotal_income(String total_income) {
	this.total_income = total_income;
    }

    public void setWithdraw_cash(String withdraw_cash) {
	this.withdraw_cash = withdraw_cash;
    }
}
