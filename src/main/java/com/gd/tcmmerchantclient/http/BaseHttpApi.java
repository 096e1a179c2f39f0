/*
 * Declares the merchant client's HTTP endpoints as a Retrofit service interface, so Retrofit can
 * generate an implementation whose methods each return an RxJava Observable of a response entity.
 * Almost every call carries its whole payload as one serialized string named requestmodel. POST
 * methods marked FormUrlEncoded send it as a form field in the body, GET methods append it as a
 * query parameter, and parameterless methods send neither. Paths are relative, so they resolve
 * against the base URL of the Retrofit instance that creates the service. Many methods share one
 * path, seller/cash_flow_log_detail.json most of all, each with its own entity type, and that
 * declared type only tells the converter how to read the reply body. With the RxJava adapter, no
 * request leaves until a caller subscribes to the returned Observable.
 */
package com.gd.tcmmerchantclient.http;

import com.gd.tcmmerchantclient.entity.AcceptOrderList;
import com.gd.tcmmerchantclient.entity.AccountRebate;
import com.gd.tcmmerchantclient.entity.AddGoodBean;
import com.gd.tcmmerchantclient.entity.AdvAreaInfo;
import com.gd.tcmmerchantclient.entity.AfterSaleBean;
import com.gd.tcmmerchantclient.entity.ApplyJoinActivityResponse;
import com.gd.tcmmerchantclient.entity.ApplyRecordInfo;
import com.gd.tcmmerchantclient.entity.ApplySkuBean;
import com.gd.tcmmerchantclient.entity.ApplyTransferorstoplist;
import com.gd.tcmmerchantclient.entity.AssignBean;
import com.gd.tcmmerchantclient.entity.AutoTrace;
import com.gd.tcmmerchantclient.entity.BaseBean;
import com.gd.tcmmerchantclient.entity.BeanList;
import com.gd.tcmmerchantclient.entity.BillListBean;
import com.gd.tcmmerchantclient.entity.ButtonBean;
import com.gd.tcmmerchantclient.entity.ChargeBack;
import com.gd.tcmmerchantclient.entity.ChosePeopleBean;
import com.gd.tcmmerchantclient.entity.ChoseTimeBean;
import com.gd.tcmmerchantclient.entity.CircleShow;
import com.gd.tcmmerchantclient.entity.CodeBean;
import com.gd.tcmmerchantclient.entity.CustomerServiceTime;
import com.gd.tcmmerchantclient.entity.DeliveryBean;
import com.gd.tcmmerchantclient.entity.DeliveryFee;
import com.gd.tcmmerchantclient.entity.DeliveryOtherAw;
import com.gd.tcmmerchantclient.entity.DeliveryWithholdAwardBean;
import com.gd.tcmmerchantclient.entity.EvaluationListResponse;
import com.gd.tcmmerchantclient.entity.FindFoodsBean;
import com.gd.tcmmerchantclient.entity.FiveRewardsBean;
import com.gd.tcmmerchantclient.entity.FoodHornBean;
import com.gd.tcmmerchantclient.entity.FoodsListBean;
import com.gd.tcmmerchantclient.entity.GetGoodsBean;
import com.gd.tcmmerchantclient.entity.GetVersionResponse;
import com.gd.tcmmerchantclient.entity.GoodGreens;
import com.gd.tcmmerchantclient.entity.GoodsCanAnsfer;
import com.gd.tcmmerchantclient.entity.GoodsClassifyLeftBean;
import com.gd.tcmmerchantclient.entity.GoodsClassifyRightBean;
import com.gd.tcmmerchantclient.entity.GoodsClassifyRightSpuBean;
import com.gd.tcmmerchantclient.entity.GoodsSure;
import com.gd.tcmmerchantclient.entity.GreensListBean;
import com.gd.tcmmerchantclient.entity.HistoryBean;
import com.gd.tcmmerchantclient.entity.HomeBean;
import com.gd.tcmmerchantclient.entity.HomeRanking;
import com.gd.tcmmerchantclient.entity.HonestyRanking;
import com.gd.tcmmerchantclient.entity.InComeDeTailBean;
import com.gd.tcmmerchantclient.entity.InviteUserBean;
import com.gd.tcmmerchantclient.entity.LocationBean;
import com.gd.tcmmerchantclient.entity.MessageInfo;
import com.gd.tcmmerchantclient.entity.MessageList;
import com.gd.tcmmerchantclient.entity.MessageRed;
import com.gd.tcmmerchantclient.entity.MonthCheckBean;
import com.gd.tcmmerchantclient.entity.MydeliveryResponse;
import com.gd.tcmmerchantclient.entity.NoticeBean;
import com.gd.tcmmerchantclient.entity.NoticeInfoBean;
import com.gd.tcmmerchantclient.entity.OlderComBean;
import com.gd.tcmmerchantclient.entity.OnAndDown;
import com.gd.tcmmerchantclient.entity.OrderDetailBean;
import com.gd.tcmmerchantclient.entity.OrderIncomeBean;
import com.gd.tcmmerchantclient.entity.OrderInfotwo;
import com.gd.tcmmerchantclient.entity.PareOrderBean;
import com.gd.tcmmerchantclient.entity.PendingOrderBean;
import com.gd.tcmmerchantclient.entity.PowerBean;
import com.gd.tcmmerchantclient.entity.PrepareGoods;
import com.gd.tcmmerchantclient.entity.PriceAdjustmentBean;
import com.gd.tcmmerchantclient.entity.PriceKeepBean;
import com.gd.tcmmerchantclient.entity.QAClassesListResponse;
import com.gd.tcmmerchantclient.entity.QAListResponse;
import com.gd.tcmmerchantclient.entity.QRCodeBean;
import com.gd.tcmmerchantclient.entity.RankingBean;
import com.gd.tcmmerchantclient.entity.ReCordBean;
import com.gd.tcmmerchantclient.entity.ReconBean;
import com.gd.tcmmerchantclient.entity.ReserveGetGoodsBean;
import com.gd.tcmmerchantclient.entity.ReservePrepareBean;
import com.gd.tcmmerchantclient.entity.RongToken;
import com.gd.tcmmerchantclient.entity.SavaUpdataGoodBean;
import com.gd.tcmmerchantclient.entity.SellAwardBean;
import com.gd.tcmmerchantclient.entity.SellerMarketActivityListResponse;
import com.gd.tcmmerchantclient.entity.SendSubsidy;
import com.gd.tcmmerchantclient.entity.ServiceBonusBean;
import com.gd.tcmmerchantclient.entity.ServiceReward;
import com.gd.tcmmerchantclient.entity.SettlementWeek;
import com.gd.tcmmerchantclient.entity.ShipSetBean;
import com.gd.tcmmerchantclient.entity.SingleAreaApplyListResponse;
import com.gd.tcmmerchantclient.entity.SkuUnitsBean;
import com.gd.tcmmerchantclient.entity.SocialInfo;
import com.gd.tcmmerchantclient.entity.StarStoreList;
import com.gd.tcmmerchantclient.entity.StopBusinessOrderInfoBean;
import com.gd.tcmmerchantclient.entity.StoreFoodGroup;
import com.gd.tcmmerchantclient.entity.StoreIncomeRank;
import com.gd.tcmmerchantclient.entity.StoreRewardBean;
import com.gd.tcmmerchantclient.entity.StoreTodayInComeBean;
import com.gd.tcmmerchantclient.entity.SubAndAwaBean;
import com.gd.tcmmerchantclient.entity.TaskReceive;
import com.gd.tcmmerchantclient.entity.ThreeTimeBean;
import com.gd.tcmmerchantclient.entity.TransferOrder;
import com.gd.tcmmerchantclient.entity.TransferTimes;
import com.gd.tcmmerchantclient.entity.Transferpop;
import com.gd.tcmmerchantclient.entity.TypeListBean;
import com.gd.tcmmerchantclient.entity.WalletOrder;
import com.gd.tcmmerchantclient.entity.YestodayLevel;
import com.gd.tcmmerchantclient.entity.ZhangBenBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 通过retrofit 连接
 */
public interface BaseHttpApi {
    //商家获取验证码
    @FormUrlEncoded
    @POST("phone_verify_code_app.json")
    Observable<AcceptOrderList> getVerifyCode(@Field("requestmodel") String requestmodel);//手机号码

    //加载网络json ，分享、协议
    @FormUrlEncoded
    @POST("version.json")
    Observable<GetVersionResponse> getVersion(@Field("requestmodel") String requestmodel);

    /**
     * Same path, form field and entity type as getVersion, so both names issue an identical
     * request. Editing the annotation on only one of them leaves the other still pointing at the
     * old path.
     */
    @FormUrlEncoded
    @POST("version.json")
    Observable<GetVersionResponse> version(@Field("requestmodel") String requestmodel);

    //获取用户的头像
    @GET("buyer/account_avatar.json")
    Observable<AcceptOrderList> getUserPhoto();

    //获取服务电话
    @GET("getParam.json")
    Observable<AcceptOrderList> getServiceTel(@Query("requestmodel") String requestmodel);

    //获取店铺的二维码
    @GET("seller/store_qr_code.json")
    Observable<QRCodeBean> getStoreQrCode();

    //获取商家的额外信息

    @GET("seller/seller_extra_info.json")
    Observable<AcceptOrderList> getSellerInfo();

    //获取消息列表

    @GET("seller/messageList.json")
    Observable<MessageList> getMessage(@Query("requestmodel") String requestmodel);

    //获取消息详情

    @GET("seller/getMessageEntityInfo.json")
    Observable<MessageInfo> getMessageInfo(@Query("requestmodel") String requestmodel);

    //未读消息数
    @POST("seller/getUnReadMessageCount.json")
    Observable<MessageRed> messagered();

    //暂时未接单接口

    @GET("seller/applicationForTemporaryUnconnected.json")
    Observable<ShipSetBean> applyNotReceipt();

    //配送设置
    @GET("seller/seller_ship_info_setting.json")
    Observable<ShipSetBean> shipSetting();

    //退出登陆接口

    @POST("appLongout.json")
    Observable<AcceptOrderList> longOut();

    //获取聊天需要的token

    @POST("buyer/getRongCloudToken.json")
    Observable<RongToken> gettoken();
    //同意或拒绝配送单

    @FormUrlEncoded
    @POST("seller/rejectsBroadcastAnsferOrder.json")
    Observable<AcceptOrderList> ansferorder(@Field("requestmodel") String requestmodel);

    /**
     * Sends the same single requestmodel field as ansferorder above, but to a different path. Its
     * reply is parsed as GetGoodsBean rather than AcceptOrderList, so callers of the two methods
     * handle different entities.
     */
    @FormUrlEncoded
    @POST("seller/broadcastSelfAnsferOrder.json")
    Observable<GetGoodsBean> broadcastSelfAnsferOrder(@Field("requestmodel") String requestmodel);

    //扫码提交

    @FormUrlEncoded
    @POST("qrcodeStore.json")
    Observable<TaskReceive> submitQRcode(@Field("requestmodel") String requestmodel);

    //商家获取接单
    @POST("seller/unShipOrderListCount.json")
    Observable<LocationBean> orderlistcount();

    /**
     * Takes no arguments, so this GET carries no query string at all. The same holds for every
     * parameterless GET here, and parameterless POSTs likewise send an empty body.
     */
    @GET("seller/list_store_goods_group_class.json")
    Observable<StoreFoodGroup> listGoodsGroup();

    //商家归类
    @FormUrlEncoded
    @POST("seller/goods_group_sale.json")
    Observable<OnAndDown> addOrReduce(@Field("requestmodel") String requestmodel);

    /**
     * Shares the goods_group_price_ prefix with showPrice further down. The two hit different
     * paths and parse into different entities (PriceKeepBean here, PriceAdjustmentBean there), so
     * one cannot stand in for the other.
     */
    @FormUrlEncoded
    @POST("seller/goods_group_price_save.json")
    Observable<PriceKeepBean> keepPrice(@Field("requestmodel") String requestmodel);

    //转单列表
    @POST("seller/ansferOrderList.json")
    Observable<AcceptOrderList> orderlist();

    //取出转单

    @POST("seller/toAnsferOrderInfo.json")
    Observable<Transferpop> transferpop();

    //同意或拒绝转单

    @FormUrlEncoded
    @POST("seller/acceptAnsferOrder.json")
    Observable<AcceptOrderList> acceptAnsferOrder(@Field("requestmodel") String requestmodel);

    /**
     * Counterpart of acceptAnsferOrder. It has the same body format and the same AcceptOrderList
     * result and differs only in path, so a caller picks accept or reject purely by which method
     * it invokes.
     */
    @FormUrlEncoded
    @POST("seller/rejectAnsferOrder.json")
    Observable<AcceptOrderList> rejectorder(@Field("requestmodel") String requestmodel);

    //确认收单，抢单

    @FormUrlEncoded
    @POST("seller/scrambleAnsferOrder.json")
    Observable<AcceptOrderList> scrambleAnsferOrder(@Field("requestmodel") String requestmodel);

    //获取商品列表

    @FormUrlEncoded
    @POST("seller/goods_list.json")
    Observable<GreensListBean> goods_list(@Field("requestmodel") String requestmodel);

    //加载商品图标，规格

    @FormUrlEncoded
    @POST("goods_class.json")
    Observable<GoodGreens> goods_class(@Field("requestmodel") String requestmodel);

    //商家上传商品

    @FormUrlEncoded
    @POST("seller/add_edit_goods.json")
    Observable<AddGoodBean> getGoodBean(@Field("requestmodel") String requestmodel);

    //检测商品归属

    @FormUrlEncoded
    @POST("seller/goodsSpuSearch.json")
    Observable<FindFoodsBean> findfood(@Field("requestmodel") String requestmodel);

    /**
     * Posts to save_update_goods.json, a different path from getGoodBean's add_edit_goods.json,
     * and parses the reply into SavaUpdataGoodBean. Both calls receive the goods data only through
     * the serialized requestmodel string.
     */
    @FormUrlEncoded
    @POST("seller/save_update_goods.json")
    Observable<SavaUpdataGoodBean> saveUpdataGood(@Field("requestmodel") String requestmodel);

    //转单方操作（转单管理）
    @FormUrlEncoded
    @POST("seller/ansferOrderToOtherStore.json")
    Observable<GetGoodsBean> ordertootherstore(@Field("requestmodel") String requestmodel);

    /**
     * Neither this path nor help_qaclist's online_help_question_class_list.json sits under
     * seller/, so both resolve directly beneath the base URL. Question entries come back as
     * QAListResponse and classes as QAClassesListResponse.
     */
    @FormUrlEncoded
    @POST("online_help_question_list.json")
    Observable<QAListResponse> qalist(@Field("requestmodel") String requestmodel);

    //申请完成配送

    @FormUrlEncoded
    @POST("seller/commit_buyerOrder_delivery_finish.json")
    Observable<BaseBean> delivery_finish(@Field("requestmodel") String requestmodel);

    /**
     * Reports a message click by POST, yet the reply is parsed as ApplyJoinActivityResponse, the
     * same entity applyjoinactivity uses. A change to that entity's fields affects how both
     * replies are read.
     */
    @FormUrlEncoded
    @POST("seller/clickMessage.json")
    Observable<ApplyJoinActivityResponse> click_message(@Field("requestmodel") String requestmodel);

    //首页统计信息

    @POST("seller/store_account.json")
    Observable<HomeBean> store_account();


    /**
     * Retrofit builds the request from the annotations alone, so the capitalised method name has
     * no effect on the call. The reply is read as ThreeTimeBean.
     */
    @FormUrlEncoded
    @POST("seller/statement_bill_homepage.json")
    Observable<ThreeTimeBean> StateBill(@Field("requestmodel") String requestmodel);

/**
 * Unlike almost every other form call, the payload goes in a field named buyerAvatarJSON rather
 * than requestmodel. Callers must therefore pass the avatar data already serialized into the
 * string the server reads under that key. Retrofit leaves the field out entirely when the argument
 * is null.
 */
@FormUrlEncoded
@POST("buyer/upload_avatar.json")
    Observable<AcceptOrderList> uploadAvatar(@Field("buyerAvatarJSON") String s);

    //获取接单需要获取的流水号

    @FormUrlEncoded
    @POST("seller/getLatStockNewInfo.json")
    Observable<AutoTrace> getLatStock(@Field("requestmodel") String requestmodel);

    //商家获取粉丝队列

    @FormUrlEncoded
    @POST("seller/customer_analysis_store_goods.json")
    Observable<RankingBean> analysic_store_goods(@Field("requestmodel") String requestmodel);

    //商家获取粉丝队列

    @POST("seller/customer_analysis_user_order.json")
    Observable<RankingBean> analysic_user_order();

    //商家获取粉丝队列

    @FormUrlEncoded
    @POST("seller/customer_analysis_user_goods.json")
    Observable<RankingBean> ranking(@Field("requestmodel") String requestmodel);

    //商家获取粉丝队列

    @POST("seller/customer_analysis_area_sku.json")
    Observable<RankingBean> customer();

    //商品活动申请接口

    @FormUrlEncoded
    @POST("seller/apply_goods_for_activity.json")
    Observable<ApplyJoinActivityResponse> applyjoinactivity(@Field("requestmodel") String requestmodel);

    //商品关联活动

    @FormUrlEncoded
    @POST("seller/goods_asso_activity.json")
    Observable<OnAndDown> goods_asso_activity(@Field("requestmodel") String requestmodel);

    //商品活动列表获取

    @FormUrlEncoded
    @POST("seller/list_goods_for_activity.json")
    Observable<GreensListBean> listGoodsActivity(@Field("requestmodel") String requestmodel);

    /**
     * Identical request to listGoodsActivity: same POST path, same requestmodel form field and
     * same GreensListBean result.
     */
    @FormUrlEncoded
    @POST("seller/list_goods_for_activity.json")
    Observable<GreensListBean> list_goods(@Field("requestmodel") String requestmodel);

    /**
     * Same path as the two methods above, but as a GET, so requestmodel is URL-encoded into the
     * query string instead of the form body. Whether the server answers both forms alike is not
     * decided by this interface.
     */
    @GET("seller/list_goods_for_activity.json")
    Observable<GreensListBean> getActivityGood(@Query("requestmodel") String requestmodel);

    //商品修改价格

    @FormUrlEncoded
    @POST("seller/modify_activity_goods_price.json")
    Observable<AcceptOrderList> goods_price(@Field("requestmodel") String requestmodel);

    /**
     * Duplicate of goods_price: same path, form field and AcceptOrderList result under a second
     * name.
     */
    @FormUrlEncoded
    @POST("seller/modify_activity_goods_price.json")
    Observable<AcceptOrderList> modifyActivityGoods(@Field("requestmodel") String requestmodel);

    //修改已申请活动的商品接口

    @FormUrlEncoded
    @POST("seller/cancel_goods_for_activity.json")
    Observable<AcceptOrderList> cancel_goods(@Field("requestmodel") String requestmodel);

    /**
     * Duplicate of cancel_goods. Both post requestmodel to cancel_goods_for_activity.json and read
     * AcceptOrderList.
     */
    @FormUrlEncoded
    @POST("seller/cancel_goods_for_activity.json")
    Observable<AcceptOrderList> cancelSignGoods(@Field("requestmodel") String requestmodel);

    //商家终止活动

    @FormUrlEncoded
    @POST("seller/cancel_activity_for_store.json")
    Observable<AcceptOrderList> cancle_activity(@Field("requestmodel") String requestmodel);

    //获取平台的活动列表

    @POST("seller/list_activity.json")
    Observable<SellerMarketActivityListResponse> list_activity();

    /**
     * Of the three classification lookups, only this left-hand list takes no parameter. The two
     * right-hand lookups below each need a requestmodel in the query string.
     */
    @GET("seller/sellerGoodsGlassList.json")
    Observable<GoodsClassifyLeftBean> getLeftLists();

    /**
     * GET with requestmodel appended as a query parameter. The reply parses into
     * GoodsClassifyRightBean.
     */
    @GET("seller/sellerGoodsSpuList.json")
    Observable<GoodsClassifyRightBean> getRightLists(@Query("requestmodel") String requestmodel);

    /**
     * Uses the same query style as getRightLists but a separate path and a separate entity,
     * GoodsClassifyRightSpuBean. Switching a caller between them also changes which fields it can
     * read.
     */
    @GET("seller/sellerNewGoodsSpuList.json")
    Observable<GoodsClassifyRightSpuBean> getRightSpuLists(@Query("requestmodel") String requestmodel);

    //订单详情

    @FormUrlEncoded
    @POST("seller/buyerOrderDetial.json")
    Observable<OrderDetailBean> buyerOrderDetial(@Field("requestmodel") String requestmodel);

    /**
     * Seller-side twin of buyerOrderDetial: a different path but the same OrderDetailBean result.
     * Code that consumes that entity can therefore handle either reply.
     */
    @FormUrlEncoded
    @POST("seller/sellerOrderDetial.json")
    Observable<OrderDetailBean> sellerOrderDetial(@Field("requestmodel") String requestmodel);

    /**
     * Posts to the same path as statement_bill_amountlist near the end of this interface. This
     * method parses the body as InComeDeTailBean while that one uses TypeListBean, so each caller
     * sees only the fields its own entity maps.
     */
    @FormUrlEncoded
    @POST("seller/statement_bill_amountlist.json")
    Observable<InComeDeTailBean> seller_income_list(@Field("requestmodel") String requestmodel);

    /**
     * Form POST whose reply is read as BillListBean. As elsewhere, paging or filter values can
     * only travel inside requestmodel.
     */
    @FormUrlEncoded
    @POST("seller/seller_bill_list.json")
    Observable<BillListBean> seller_bill_list(@Field("requestmodel") String requestmodel);

    //加载组别信息
    @GET("seller/goods_group_list.json")
    Observable<FoodsListBean> foodList(@Query("requestmodel") String requestmodel);

    //删除分组
    @FormUrlEncoded
    @POST("seller/del_goods_group.json")
    Observable<TaskReceive> deleteFood(@Field("requestmodel") String requestmodel);

    //分组排序
    @GET("seller/goods_group_sequence_view.json")
    Observable<FoodsListBean> sortFood(@Query("requestmodel") String requestmodel);

    /**
     * Posts a group order. sortFood reads the current one from goods_group_sequence_view.json by
     * GET, and resetFoodSort posts to del_goods_group_sequence.json. Each of the three takes only
     * a requestmodel string.
     */
    @FormUrlEncoded
    @POST("seller/goods_group_sequence.json")
    Observable<TaskReceive> submitFoodSort(@Field("requestmodel") String requestmodel);

    /**
     * Returns TaskReceive, like submitFoodSort and deleteFood, so callers can check the outcome of
     * all three through the same entity.
     */
    @FormUrlEncoded
    @POST("seller/del_goods_group_sequence.json")
    Observable<TaskReceive> resetFoodSort(@Field("requestmodel") String requestmodel);

    //首页获取排行网络
    @GET("seller/storeCreditDetail.json")
    Observable<HomeRanking> getHomeRanking();


    //全国获取排行网络
    @GET("seller/storeCreditRankings.json")
    Observable<HonestyRanking> getHonestyRanking(@Query("requestmodel") String requestmodel);


    //获取公告列表
    @GET("seller/seller_notice_list.json")
    Observable<NoticeBean> getNotice(@Query("requestmodel") String requestmodel);

    //获取公告详情
    @GET("seller/seller_notice_detail.json")
    Observable<NoticeInfoBean> getNoticeInfo(@Query("requestmodel") String requestmodel);

    //配送向商家商品标记备货完成接口
    @FormUrlEncoded
    @POST("seller/order_prepared.json")
    Observable<TaskReceive> orderPrepared(@Field("requestmodel") String requestmodel);

    //订单优化版备货
    @FormUrlEncoded
    @POST("seller/order_prepared.json")
    Observable<BeanList> order_prepared(@Field("requestmodel") String requestmodel);

    //订单优化版备货自提
    @FormUrlEncoded
    @POST("seller/order_preparedofziti.json")
    Observable<BeanList> order_preparedofziti(@Field("requestmodel") String requestmodel);


    /**
     * One of the few calls that take a raw value instead of a serialized requestmodel. The order
     * id goes straight into an orderId query parameter, and Retrofit omits that parameter when the
     * argument is null. The path sits under buyer/, yet the result is a BeanList, as with the
     * seller prepare calls.
     */
    @GET("buyer/OrderInfo.json")
    Observable<BeanList> orderInfoTwo(@Query("orderId") String orderId);


    //配送员订单列表

    @FormUrlEncoded
    @POST("seller/my_delivery.json")
    Observable<MydeliveryResponse> my_delivery(@Field("requestmodel") String requestmodel);

    //配送获取接单
    @GET("seller/collectOrderList.json")
    Observable<GetGoodsBean> collectOrderList();

    //预取订单列表
    @FormUrlEncoded
    @POST("seller/prefetching_order_list.json")
    Observable<ReserveGetGoodsBean> collectOrderList(@Field("requestmodel") String requestmodel);

    //配送获取接单
    @GET("seller/unShipOrderList.json")
    Observable<GetGoodsBean> unShipOrderList();

    //配送获取接单
    @GET("seller/seller_Ship_order_take.json")
    Observable<GetGoodsBean> setOrderFlag(@Query("requestmodel") String requestmodel);

    //订单优化版备货列表

    @GET("seller/prepareOrderList_v2.json")
    Observable<PrepareGoods> prepareOrderList_v2();


    //配送详情
    @GET("seller/orderInfo.json")
    Observable<OrderInfotwo> orderInfo(@Query("requestmodel") String requestmodel);

    //配送员活动列表

    @FormUrlEncoded
    @POST("seller/generalize_activity_code.json")
    Observable<CodeBean> code(@Field("requestmodel") String requestmodel);

    //配送员订单可以分享成功列表

    @FormUrlEncoded
    @POST("seller/generalize_activity_code_list.json")
    Observable<ReCordBean> recodesuccess(@Field("requestmodel") String requestmodel);

    //配送员订单详情

    @FormUrlEncoded
    @POST("seller/pre_order_list.json")
    Observable<ReservePrepareBean> prepareOrderList(@Field("requestmodel") String requestmodel);

    //配送员历史订单

    @FormUrlEncoded
    @POST("seller/my_order.json")
    Observable<BeanList> my_order(@Field("requestmodel") String requestmodel);

    //配送员历史在线咨询问题列表

    @FormUrlEncoded
    @POST("online_help_question_class_list.json")
    Observable<QAClassesListResponse> help_qaclist(@Field("requestmodel") String requestmodel);

    //配送员历史在线回复

    @FormUrlEncoded
    @POST("seller/reply.json")
    Observable<BaseBean> reply(@Field("requestmodel") String requestmodel);

    //获取服务奖励列表

    @FormUrlEncoded
    @POST("seller/cash_flow_log_detail.json")
    Observable<ServiceReward> serviceReward(@Field("requestmodel") String requestmodel);


    //结算周期查询
    @FormUrlEncoded
    @POST("seller/cash_flow_log_detail.json")
    Observable<SettlementWeek> settlementWeek(@Field("requestmodel") String requestmodel);


    //流水

    @FormUrlEncoded
    @POST("seller/cash_flow_log_detail_of_history.json")
    Observable<HistoryBean> history(@Field("requestmodel") String requestmodel);

    //外送

    @FormUrlEncoded
    @POST("seller/cash_flow_log_detail.json")
    Observable<DeliveryBean> delivery(@Field("requestmodel") String requestmodel);


    /**
     * Posts to income_reward_detail.json rather than the cash_flow_log_detail.json path shared by
     * the neighbouring detail calls, and parses into SendSubsidy. The method carries the same name
     * as its entity class.
     */
    @FormUrlEncoded
    @POST("seller/income_reward_detail.json")
    Observable<SendSubsidy> SendSubsidy(@Field("requestmodel") String requestmodel);

    //销售获取奖励

    @GET("seller/cash_flow_log_detail.json")
    Observable<SellAwardBean> cashFlow(@Query("requestmodel") String requestmodel);

    //返销明细

    @FormUrlEncoded
    @POST("seller/cash_flow_log_detail.json")
    Observable<ChargeBack> chargeBack(@Field("requestmodel") String requestmodel);

    //邀请获取奖励

    @FormUrlEncoded
    @POST("seller/cash_flow_log_detail.json")
    Observable<InviteUserBean> inviteUser(@Field("requestmodel") String requestmodel);

    //待结算明细

    @FormUrlEncoded
    @POST("seller/cash_flow_log_detail.json")
    Observable<TransferOrder> transferOrder(@Field("requestmodel") String requestmodel);

    //转单

    @FormUrlEncoded
    @POST("seller/cash_flow_log_detail.json")
    Observable<DeliveryOtherAw> deliveryOtherAw(@Field("requestmodel") String requestmodel);

    //收益明细

    @FormUrlEncoded
    @POST("seller/statement_bill_homepageV2.json")
    Observable<InComeDeTailBean> statement_bill_homepageV2(@Field("requestmodel") String requestmodel);


    //开业申请
    @FormUrlEncoded
    @POST("seller/applyRestoreBusinessStore.json")
    Observable<TaskReceive> openBusiness(@Field("requestmodel") String requestmodel);

    //停业申请
    @FormUrlEncoded
    @POST("seller/applyOutBusinessStore.json")
    Observable<TaskReceive> OutBusiness(@Field("requestmodel") String requestmodel);

    //对账单
    @GET("seller/cash_flow_log_detail.json")
    Observable<ReconBean> reconciliation(@Query("requestmodel") String requestmodel);

    //服务奖励明细
    @GET("seller/five_reward_log_detail.json")
    Observable<SubAndAwaBean> SubandAwaLog(@Query("requestmodel") String requestmodel);


    //服务奖励明细
    @FormUrlEncoded
    @POST("seller/cash_flow_log_detail.json")
    Observable<DeliveryWithholdAwardBean> deliveryWithholdAward(@Field("requestmodel") String requestmodel);

    //服务奖励明细
    @GET("seller/cash_flow_log_detail.json")
    Observable<FiveRewardsBean> FiveRewardLog(@Query("requestmodel") String requestmodel);

    /**
     * POST to goods_group_price_edit.json, read as PriceAdjustmentBean. keepPrice posts to the
     * matching goods_group_price_save.json path with its own entity.
     */
    @FormUrlEncoded
    @POST("seller/goods_group_price_edit.json")
    Observable<PriceAdjustmentBean> showPrice(@Field("requestmodel") String requestmodel);

    //结算月对账
    @GET("seller/delivery_kpi.json")
    Observable<MonthCheckBean> monthCheck(@Query("requestmodel") String requestmodel);

    //送达费
    @FormUrlEncoded
    @POST("seller/cash_flow_log_detail.json")
    Observable<DeliveryFee> deliveryfee(@Field("requestmodel") String requestmodel);

    //获取售后信息

    @FormUrlEncoded
    @POST("seller/single_product_goods_apply.json")
    Observable<BaseBean> goods_apply(@Field("requestmodel") String requestmodel);

    //售后

    @GET("seller/cash_flow_log_detail.json")
    Observable<AfterSaleBean> afterSale(@Query("requestmodel") String requestmodel);

    //取消售后

    @FormUrlEncoded
    @POST("seller/single_product_goods_cancel.json")
    Observable<AcceptOrderList> cancle_apply(@Field("requestmodel") String requestmodel);

    //区域专用申请列表

    @FormUrlEncoded
    @POST("seller/single_product_goods_apply_list.json")
    Observable<SingleAreaApplyListResponse> applylistresponse(@Field("requestmodel") String requestmodel);

    //申请使用区域

    @FormUrlEncoded
    @POST("seller/single_product_goods_using_list.json")
    Observable<AdvAreaInfo> select_area(@Field("requestmodel") String requestmodel);

    //店铺评价

    @GET("view_evaluates.json")
    Observable<EvaluationListResponse> view_evaluates(@Query("store_id") String storeid, @Query("currentPage") String currentpage);

    //提额
    @POST("seller/getApplyStanding.json")
    Observable<CircleShow> circleshow();

    //配送员状态改变
    @GET("Seller/inServiceWorkTime.json")
    Observable<CustomerServiceTime> inServiceWorkTime();

    //排行榜
    @POST("seller/star_store_list.json")
    Observable<StarStoreList> starstorelist();

    //收入排行
    @POST("seller/store_income_rank_list.json")
    Observable<StoreIncomeRank> income_rank_list();

    //昨日排名
    @POST("seller/store_yesterday_rank.json")
    Observable<YestodayLevel> yesterday_level();

    //返现激励

    @POST("doc_reward.json")
    Observable<ServiceBonusBean> doc_reward();

    /**
     * Form POST whose only input is requestmodel. The reply is read as PendingOrderBean.
     */
    @FormUrlEncoded
    @POST("seller/unhandle_order_list.json")
    Observable<PendingOrderBean> pendingOrderInfo(@Field("requestmodel") String requestmodel);

    /**
     * Form POST to listApplyDates.json. The reply is read as TransferTimes.
     */
    @FormUrlEncoded
    @POST("seller/listApplyDates.json")
    Observable<TransferTimes> listApplyDates(@Field("requestmodel") String requestmodel);

    /**
     * Neither FormUrlEncoded nor any parameter is present, so this POST goes out with an empty
     * body. The answer is read as GoodsCanAnsfer.
     */
    @POST("seller/checkSellerCanAnsferOrder.json")
    Observable<GoodsCanAnsfer> canansfer();

    /**
     * Form POST to unSendOrderGoodsList.json, parsed into PareOrderBean.
     */
    @FormUrlEncoded
    @POST("seller/unSendOrderGoodsList.json")
    Observable<PareOrderBean> pareSendGoods(@Field("requestmodel") String requestmodel);

    //是否是配送员
    @GET("seller/queryIdentityOfUser.json")
    Observable<TaskReceive> queryIdentityOfUser();

    /**
     * GET with requestmodel in the query. acceptShip further down reads the same
     * ApplyTransferorstoplist entity from acceptShipList.json without any parameter.
     */
    @GET("seller/applyList.json")
    Observable<ApplyTransferorstoplist> ApplyList(@Query("requestmodel") String requestmodel);


    /**
     * Parameterless GET whose reply is read as GoodsSure.
     */
    @GET("seller/unConfirmedOrderList.json")
    Observable<GoodsSure> unConfirmedOrderList();

    /**
     * Form POST to storeReserveOrderInfo.json, parsed as StopBusinessOrderInfoBean.
     */
    @FormUrlEncoded
    @POST("seller/storeReserveOrderInfo.json")
    Observable<StopBusinessOrderInfoBean> stopBusinessOrderInfo(@Field("requestmodel") String requestmodel);
    /**
     * Parameterless GET whose reply is read as StoreRewardBean.
     */
    @GET("seller/getStoreRewardPolicy.json")
    Observable<StoreRewardBean> getStoreRewardPolicy();

    //店铺能力
    @GET("seller/store_ability_info.json")
    Observable<PowerBean> getPowerBean();

    //商品预警
    @GET("seller/store_goods_warn.json")
    Observable<FoodHornBean> booleanVisibility();

    //店铺群信息
    @POST("seller/store_group_info.json")
    Observable<SocialInfo> group_info();

    //上传错误信息
    @FormUrlEncoded
    @POST("app_err_info_add.json")
    Observable<TaskReceive> upError(@Field("requestmodel") String requestmodel);
//    获取收益

    @GET("seller/commissionRewardAmount_reward_log_detail.json")
    Observable<OlderComBean> OlderCom(@Query("requestmodel") String requestmodel);

    //跨区
    @GET("seller/cash_flow_log_detail.json")
    Observable<DeliveryOtherAw> crossDelivery(@Query("requestmodel") String requestmodel);

//     年账本
    @POST("seller/yearInfo.json")
    Observable<ZhangBenBean> yearinfo();

    /**
     * Parameterless POST with an empty body, read as AssignBean. Unlike listshipstore just below,
     * it sends no requestmodel.
     */
    @POST("seller/shipStoreListofMarket.json")
    Observable<AssignBean> list_of_market();

    //查询可以转单的人
    @FormUrlEncoded
    @POST("seller/listCanShipStore.json")
    Observable<ChosePeopleBean> listshipstore(@Field("requestmodel") String requestmodel);


    /**
     * Reads ButtonBean, the same entity applyreason returns, so both replies are handled with one
     * type even though the paths differ.
     */
    @FormUrlEncoded
    @POST("seller/applyChangeShipStore.json")
    Observable<ButtonBean> applychangeshipstore(@Field("requestmodel") String requestmodel);

    /**
     * GET with requestmodel in the query string, read as ApplySkuBean. getApply and skuUnits below
     * follow the same query style.
     */
    @GET("seller/ApplyToAddSKU_list.json")
    Observable<ApplySkuBean> getApplyList(@Query("requestmodel") String requestmodel);
    /**
     * Same requestmodel-in-query pattern, with the reply parsed as ApplyRecordInfo.
     */
    @GET("seller/getApply.json")
    Observable<ApplyRecordInfo> getApply(@Query("requestmodel")String requestmodel);
    /**
     * A GET whose path shares the ApplyToAddSKU_ prefix with the submit POST below. Both replies
     * parse into SkuUnitsBean.
     */
    @GET("seller/ApplyToAddSKU_add.json")
    Observable<SkuUnitsBean> skuUnits(@Query("requestmodel") String requestmodel);

    /**
     * Form POST. skuUnits, this call and ApplySKUImg all read SkuUnitsBean, so a field change in
     * that entity touches all three replies.
     */
    @FormUrlEncoded
    @POST("seller/ApplyToAddSKU_submit.json")
    Observable<SkuUnitsBean> ApplyToAddSKU(@Field("requestmodel") String requestmodel);

    //上传申请SKU图片
    @FormUrlEncoded
    @POST("seller/uploadSellerApplySKUImg.json")
    Observable<SkuUnitsBean> ApplySKUImg(@Field("requestmodel") String requestmodel);

    /**
     * Parameterless GET that reads the same ApplyTransferorstoplist entity as ApplyList, but from
     * a different path.
     */
    @GET("seller/acceptShipList.json")
    Observable<ApplyTransferorstoplist> acceptShip();

    //卖方同意改变配送方
    @FormUrlEncoded
    @POST("seller/acceptChangeShipStore.json")
    Observable<AcceptOrderList> acceptchange(@Field("requestmodel") String requestmodel);

    /**
     * Counterpart of acceptchange: the same form body and the same AcceptOrderList result, posted
     * to rejectChangeShipStore.json instead.
     */
    @FormUrlEncoded
    @POST("seller/rejectChangeShipStore.json")
    Observable<AcceptOrderList> rejectchange(@Field("requestmodel") String requestmodel);

    /**
     * Posts requestmodel to revocationChangeShipApply.json and reads AcceptOrderList, like the
     * accept and reject calls above it.
     */
    @FormUrlEncoded
    @POST("seller/revocationChangeShipApply.json")
    Observable<AcceptOrderList> changeship(@Field("requestmodel") String requestmodel);

    /**
     * Form POST read as ButtonBean, the entity also returned by applychangeshipstore.
     */
    @FormUrlEncoded
    @POST("seller/applyReason.json")
    Observable<ButtonBean> applyreason(@Field("requestmodel") String requestmodel);

    /**
     * Another reader of cash_flow_log_detail.json, this time into HistoryBean. history uses that
     * same entity for its own cash_flow_log_detail_of_history.json path.
     */
    @FormUrlEncoded
    @POST("seller/cash_flow_log_detail.json")
    Observable<HistoryBean> storeincome(@Field("requestmodel") String requestmodel);

    /**
     * Form POST to goodsSaveTraceItemNew.json, read as AcceptOrderList.
     */
    @FormUrlEncoded
    @POST("seller/goodsSaveTraceItemNew.json")
    Observable<AcceptOrderList> Stock(@Field("requestmodel") String requestmodel);

    /**
     * GET with requestmodel in the query string, read as OrderIncomeBean.
     */
    @GET("seller/account_order_info.json")
    Observable<OrderIncomeBean> accOrderInfo(@Query("requestmodel") String requestmodel);

    //查询对账单
    @GET("seller/statement_date.json")
    Observable<ChoseTimeBean> StateTime();

    //流水

    @FormUrlEncoded
    @POST("seller/statement_cashflowlist.json")
    Observable<WalletOrder> statement_cashflowlist(@Field("requestmodel") String requestmodel);

    /**
     * Duplicate of statement_cashflowlist: same path, field and WalletOrder result under a second
     * name.
     */
    @FormUrlEncoded
    @POST("seller/statement_cashflowlist.json")
    Observable<WalletOrder> walletorder(@Field("requestmodel") String requestmodel);

    //查询对账单

    @GET("seller/statementBillTodayInCome.json")
    Observable<StoreTodayInComeBean> statementBillTodayInCome();

    /**
     * Same path as seller_income_list, but the body is mapped onto TypeListBean instead of
     * InComeDeTailBean.
     */
    @FormUrlEncoded
    @POST("seller/statement_bill_amountlist.json")
    Observable<TypeListBean> statement_bill_amountlist(@Field("requestmodel") String requestmodel);

    /**
     * my_delivery reads MydeliveryResponse from my_delivery.json. This call posts to
     * my_deliveryV2.json and reads TypeListBean instead.
     */
    @FormUrlEncoded
    @POST("seller/my_deliveryV2.json")
    Observable<TypeListBean> my_deliveryV2(@Field("requestmodel") String requestmodel);

    /**
     * Returns WalletOrder like statement_cashflowlist and walletorder, though it posts to
     * account_book_list.json.
     */
    @FormUrlEncoded
    @POST("seller/account_book_list.json")
    Observable<WalletOrder> book_list(@Field("requestmodel") String requestmodel);

    //流水

    @FormUrlEncoded
    @POST("seller/cash_flow_log_detail.json")
    Observable<AccountRebate> accountRebate(@Field("requestmodel") String requestmodel);

    /**
     * my_order reads BeanList from my_order.json. This call posts to my_orderV2.json and reads
     * TypeListBean, the entity shared with my_deliveryV2 and statement_bill_amountlist.
     */
    @FormUrlEncoded
    @POST("seller/my_orderV2.json")
    Observable<TypeListBean> my_orderV2(@Field("requestmodel") String requestmodel);

}
