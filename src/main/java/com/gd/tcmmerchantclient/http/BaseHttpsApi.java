/*
 * Declares the merchant app's HTTPS endpoints as a Retrofit interface; Network.getObserveHttps
 * turns it into an implementation rooted at BaseUrl.HTTPs_BASE, so each path here is relative to
 * that base. Every method returns an RxJava Observable that makes the call when subscribed and
 * emits the response body, mapped by Gson onto the named bean class. Most calls post one
 * form-encoded string under the field "requestmodel". findPsw uses the field "resetPasswordJSON"
 * instead, account_password puts its value in the URL query, and balancemoney and getCmbpayAccount
 * send no parameters.
 */
package com.gd.tcmmerchantclient.http;

import com.gd.tcmmerchantclient.entity.AcceptOrderList;
import com.gd.tcmmerchantclient.entity.BalanceMoney;
import com.gd.tcmmerchantclient.entity.BaseBean;
import com.gd.tcmmerchantclient.entity.CmbpayAccount;
import com.gd.tcmmerchantclient.entity.KeyBean;
import com.gd.tcmmerchantclient.entity.LocationBean;
import com.gd.tcmmerchantclient.entity.LoginBean;
import com.gd.tcmmerchantclient.entity.RongBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface BaseHttpsApi {

    /**
     * 账号设置
     *
     * @return
     */
    @POST("buyer/account_password_save.json")
    Observable<BaseBean> account_password(@Query("passwords") String passwords);
    /**
     * 上传位置
     *
     * @return
     */
    @FormUrlEncoded
    @POST("seller/sendGoodsAddLocation.json")
    Observable<LocationBean> location(@Field("requestmodel") String requestmodel);

    /**
     * 查询金额
     *
     * @return
     */
    @POST("user_balance.json")
    Observable<BalanceMoney> balancemoney();

    /**
     * 校验验证码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phone_verify_code_app.json")
    Observable<AcceptOrderList> getVerifyCode(@Field("requestmodel") String requestmodel);

    /**
     * 保存招商账户
     *
     * @return
     */
    @FormUrlEncoded
    @POST("buyer/buyer_cmbpay_account_save.json")
    Observable<AcceptOrderList> commitCmbAccount(@Field("requestmodel") String requestmodel);

    /**
     * 获取招商账户
     *
     * @return
     */
    @GET("buyer/buyer_cmbpay_account_one.json")
    Observable<CmbpayAccount> getCmbpayAccount();

    /**
     * 登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("appLongin.json")
    Observable<LoginBean> login(@Field("requestmodel") String requestmodel);


    /**
     * Posts the request model to hellotcm.json and maps the reply onto KeyBean.
     */
    @FormUrlEncoded
    @POST("hellotcm.json")
    Observable<KeyBean> getKey(@Field("requestmodel") String requestmodel);


    /**
     * 推送
     *
     * @return
     */
    @FormUrlEncoded
    @POST("saveClientId.json")
    Observable<BaseBean> saveClientId(@Field("requestmodel") String requestmodel);

    /**
     * 连接融云
     *
     * @return
     */
    @FormUrlEncoded
    @POST("buyer/getUserInfoByRongCloudUserId.json")
    Observable<RongBean> rongcloud(@Field("requestmodel") String requestmodel);

    /**
     * 找回密码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("findPsw.json")
    Observable<BaseBean> findPsw(@Field("resetPasswordJSON") String resetPasswordJSON);
    /**
     * Posts the request model to seller/delivery_track.json; the reply is read only as a BaseBean.
     */
    @FormUrlEncoded
    @POST("seller/delivery_track.json")
    Observable<BaseBean> delivery_track(@Field("requestmodel") String requestmodel);
}
