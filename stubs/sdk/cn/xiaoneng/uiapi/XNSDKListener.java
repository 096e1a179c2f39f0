// Stand-in for the Xiaoneng customer-service SDK (cn.xiaoneng), written from this app's calls; not vendor code.
package cn.xiaoneng.uiapi;

/** Events of the customer-service chat; the stand-in opens no chat, so it sends none. */
public interface XNSDKListener {
    void onChatMsg(boolean isSelfMsg, String settingId, String userName, String msgContent, String msgTime, long msgTimeMillis);

    void onError(int errorCode);

    void onClickUrlorEmailorNumber(int contentType, String content);

    void onUnReadMsg(String settingId, String userName, String msgContent, String msgTime, int unreadCount);

    void onClickShowGoods(int type, int clientType, String goodsId, String goodsName, String goodsPrice, String goodsImage, String goodsUrl, String goodsShowUrl);

    void onClickMatchedStr(String str, String type);
}
