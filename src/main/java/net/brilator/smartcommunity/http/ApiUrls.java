/*
 * Holds the full server address of every endpoint the app calls, each built by appending a path to
 * ServerConfig.baseUrl. The paths are grouped by area under prefixes such as /mobile/owner,
 * /mobile/shop, /mobile/shopping, /mobile/vipcard, /mobile/rqpay, /mobile/circle, /mobile/socket,
 * /mobile/property, /mobile/address, /mobile/merchant and /mobile/repair. Callers pass these
 * strings to HttpSender. A few constants resolve to the same address: propertyRechargePayUrl and
 * propertyRechargePayAltUrl, and scanShopperUrl and scanShopperVipUrl.
 */
package net.brilator.smartcommunity.http;

/**
 * The fields are static final but not compile-time constants, because baseUrl is not final. Each
 * one is computed once, when this class is first initialized. Assigning a new ServerConfig.baseUrl
 * after that point leaves every URL here unchanged, so any change to the base address must happen
 * before this class is first touched.
 */
public class ApiUrls {

	/**
	 * 注册
	 */
	public static final String registerUrl = ServerConfig.baseUrl + "/mobile/owner/registered.do";
	/**
	 * 发送验证码
	 */
	public static final String sendSmsUrl = ServerConfig.baseUrl + "/mobile/SMSenderController/smSender.do";
	/**
	 * 登录
	 */
	public static final String loginUrl = ServerConfig.baseUrl + "/mobile/owner/userLogin.do";
	/**
	 * 更改用户头像
	 */
	public static final String editUserIconUrl = ServerConfig.baseUrl + "/mobile/owner/editUserIconByUserTelephone.do";
	/**
	 * 社区信息
	 */
	public static final String communityUrl = ServerConfig.baseUrl + "/mobile/owner/getCommunity.do";
	/**
	 * 楼号信息
	 */
	public static final String buildTelephoneUrl = ServerConfig.baseUrl + "/mobile/owner/getBuildTelephoneByCommId.do";
	/**
	 * 所有社区
	 */
	public static final String allCommInfoUrl = ServerConfig.baseUrl + "/mobile/owner/getAllCommInfo.do";
	/**
	 * 查询社区
	 */
	public static final String commIdByCityUrl = ServerConfig.baseUrl+"/mobile/owner/getCommIdInfoByCityName.do";

	/**
	 * 社区名称获取社区
	 */
	public static final String commIdByNameUrl = ServerConfig.baseUrl + "/mobile/owner/getCommIdInfoByCommName.do";
	/**
	 * 用户社区信息
	 */
	public static final String communityInfoByPhoneUrl = ServerConfig.baseUrl + "/mobile/owner/getCommunityInfoByUserTelephone.do";
	/**
	 * 删除用户社区
	 */
	public static final String deleteMyCommunityUrl = ServerConfig.baseUrl + "/mobile/owner/deleteMyCommunityByTelephoneAndCommId.do";
	/**
	 * 物业电话
	 */
	public static final String ownerTelUrl = ServerConfig.baseUrl + "/mobile/owner/getOwnerTel.do";
	/**
	 * 获取临时号码
	 */
	public static final String temporaryAccountUrl = ServerConfig.baseUrl + "/mobile/owner/insertTemporaryAccountInfos.do";
	/**
	 * 编辑社区
	 */
	public static final String editMyCommunityUrl = ServerConfig.baseUrl + "/mobile/owner/editeMyCommunityInfos.do";
	/**
	 * 州列表
	 */
	public static final String addressCityNameUrl = ServerConfig.baseUrl + "/mobile/owner/addressCityNameInfo.do";
	/**
	 * 车位锁
	 */
	public static final String carLockUrl = ServerConfig.baseUrl + "/mobile/owner/carLock.do";
	/**
	 * 体感启动
	 */
	public static final String forceOpenUrl = ServerConfig.baseUrl + "/mobile/owner/forceOpen.do";
	/**
	 * 添加新家人
	 */
	public static final String editFamilyMemberUrl = ServerConfig.baseUrl + "/mobile/owner/editFamilyMember.do";
	/**
	 * 获取公告信息
	 */
	public static final String noticeInfoUrl = ServerConfig.baseUrl + "/mobile/owner/getNoticeInfo.do";
	/**
	 * 添加访客信息
	 */
	public static final String addGuestUrl = ServerConfig.baseUrl + "/mobile/owner/addGuestInfo.do";
	/**
	 * 获取家人列表
	 */
	public static final String familyMemberInfoUrl = ServerConfig.baseUrl + "/mobile/owner/getFamilyMemberInfo.do";
	/**
	 * 洗车列表
	 */
	public static final String washShopListUrl = ServerConfig.baseUrl + "/mobile/owner/getWashShopList.do";
	/**
	 * 用户洗车店信息
	 */
	public static final String ownerWashShopUrl = ServerConfig.baseUrl + "/mobile/owner/getOwnerWashShop.do";
	/**
	 * 洗车下单
	 */
	public static final String ownerWashShopOrderUrl = ServerConfig.baseUrl + "/mobile/owner/ownerWashShopOrder.do";
	/**
	 * 订单取消
	 */
	public static final String cancelOrderUrl = ServerConfig.baseUrl + "/mobile/owner/getOrderCancle.do";
	/**
	 * 物业通知
	 */
	public static final String propertyNoticeUrl = ServerConfig.baseUrl + "/mobile/owner/getPropertyNoticeInfo.do";
	/**
	 * 订单列表
	 */
	public static final String orderListUrl = ServerConfig.baseUrl + "/mobile/owner/getOrderList.do";
	/**
	 * 订单详情
	 */
	public static final String orderDetailUrl = ServerConfig.baseUrl + "/mobile/owner/getOrderDetail.do";
	/**
	 * 用户拜访历史
	 */
	public static final String visitorHistoryUrl = ServerConfig.baseUrl + "/mobile/owner/visitorHistoryInfo.do";
	/**
	 * 车位锁配置
	 */
	public static final String carLockConfigUrl = ServerConfig.baseUrl + "/mobile/owner/carLockConfig.do";
	/**
	 * 操作车位锁
	 */
	public static final String operateCarLockUrl = ServerConfig.baseUrl + "/mobile/owner/getOperateCarLock.do";
	/**
	 * 修改密码
	 */
	public static final String updatePwdUrl = ServerConfig.baseUrl + "/mobile/owner/updatePwd.do";
	/**
	 * 获取物业服务评论列表
	 */
	public static final String orderEvaluateListUrl = ServerConfig.baseUrl + "/mobile/owner/getOrderEvaluateList.do";
	/**
	 * 物业服务评论
	 */
	public static final String addOrderEvaluateUrl = ServerConfig.baseUrl + "/mobile/owner/addOrderEvaluate.do";
	/**
	 * 停车费信息
	 */
	public static final String parkingFeeInfoUrl = ServerConfig.baseUrl + "/mobile/owner/getParkingFeeInfo.do";
	/**
	 * 临停缴费
	 */
	public static final String parkingFeeOrderUrl = ServerConfig.baseUrl + "/mobile/owner/getParkingFeeOrder.do";
	/**
	 * 判断是否是本平台用户
	 */
	public static final String isUserUrl = ServerConfig.baseUrl + "/mobile/owner/isUser.do";
	/**
	 * 忘记密码
	 */
	public static final String forgotPwdUrl = ServerConfig.baseUrl + "/mobile/owner/forgotPwd.do";
	/**
	 * 支付宝充值
	 */
	public static final String alipayUrl = ServerConfig.baseUrl + "/mobile/owner/alipayMobile.do";
	/**
	 * 获取代缴停车费记录
	 */
	public static final String parkingPayOrderListUrl = ServerConfig.baseUrl + "/mobile/owner/getParkingPayOrderList.do";
	/**
	 * 获取所有车辆信息
	 */
	public static final String allCarInfoUrl = ServerConfig.baseUrl + "/mobile/owner/getAllCarInfoByUser.do";
	/**
	 * 添加车辆
	 */
	public static final String addCarInfoUrl = ServerConfig.baseUrl + "/mobile/owner/addCarInfo.do";
	/**
	 * 删除车辆
	 */
	public static final String delCarInfoUrl = ServerConfig.baseUrl + "/mobile/owner/delCarInfo.do";
	/**
	 * 申请停车卡
	 */
	public static final String applyParkCardUrl = ServerConfig.baseUrl + "/mobile/owner/applyParkCard.do";
	/**
	 * 上传图片
	 */
	public static final String uploadImageUrl = ServerConfig.baseUrl + "/mobile/owner/uploadImage.do";
	/**
	 * app公共设置
	 */
	public static final String appPublicInfoUrl = ServerConfig.baseUrl + "/mobile/owner/getAppPublicInfo.do";
	/**
	 * 用户反馈
	 */
	public static final String feedbackUrl = ServerConfig.baseUrl + "/mobile/owner/insertCustomerFeedbackInfo.do";
	/**
	 * 充值卡种类
	 */
	public static final String rechargeableCardUrl = ServerConfig.baseUrl + "/mobile/owner/getRechargeableCard.do";
	/**
	 * 业主信息
	 */
	public static final String ownerInfoUrl = ServerConfig.baseUrl + "/mobile/owner/getOwnerInfo.do";
	/**
	 * 查找社区停车卡
	 */
	public static final String parkingCardUrl = ServerConfig.baseUrl + "/mobile/owner/getParkingCard.do";
	/**
	 * 查询停车卡申请记录
	 */
	public static final String parkingCardApplyRecordUrl = ServerConfig.baseUrl + "/mobile/owner/getParkingCardApplyRecord.do";
	/**
	 * 预付卡充值
	 */
	public static final String prepaidCardRechargeUrl = ServerConfig.baseUrl + "/mobile/owner/prepaidCardRecharge.do";
	/**
	 * 充值记录
	 */
	public static final String rechargeListUrl = ServerConfig.baseUrl + "/mobile/owner/getRechargeList.do";
	/**
	 * 充值缴费
	 */
	public static final String rechargePayListUrl = ServerConfig.baseUrl + "/mobile/owner/getRechargePayList.do";
	/**
	 * 访客车辆缴费信息
	 */
	public static final String visitorOrderQueryUrl = ServerConfig.baseUrl + "/mobile/owner/getVisitorOrderQuery.do";
	/**
	 * 临时缴费下单
	 */
	public static final String temporaryParkingOrderUrl = ServerConfig.baseUrl + "/mobile/owner/temporaryParkingOrder.do";
	/**
	 * 临时缴费列表
	 */
	public static final String temporaryCarPayLogUrl = ServerConfig.baseUrl + "/mobile/owner/listTemporyCarPayLog.do";
	/**
	 * 代缴停车费
	 */
	public static final String helpBuyParkingFeeUrl = ServerConfig.baseUrl + "/mobile/owner/helpbuyParkingFee.do";
	/**
	 * 停车卡缴费
	 */
	public static final String paymentCardUrl = ServerConfig.baseUrl + "/mobile/owner/paymentCard.do";
	/**
	 * 银联洗车列表
	 */
	public static final String unionCarWashUrl = ServerConfig.baseUrl + "/mobile/owner/getUnionCarWash.do";
	/**
	 * 微信洗车
	 */
	public static final String weixinCarWashUrl = ServerConfig.baseUrl + "/mobile/owner/getWeixinCarWash.do";
	/**
	 * 送货至家下单
	 */
	public static final String localDeliveryUrl = ServerConfig.baseUrl + "/mobile/shop/updateMerchantOrderToLocalDelivery.do";
	/**
	 * vip卡支付地址
	 */
	public static final String paymentVipCardUrl = ServerConfig.baseUrl + "/mobile/vipcard/paymentVipCard.do";
	/**
	 * 停车卡充值缴费页面
	 */
	public static final String rechargePayDetailUrl = ServerConfig.baseUrl + "/mobile/owner/getRechargePayDetail.do";
	/**
	 * 弹出海报地址
	 */
	public static final String posterPicUrl = ServerConfig.baseUrl + "/mobile/owner/getPosterPic.do";
	/**
	 * 投诉报修信息
	 */
	public static final String complainInfoUrl = ServerConfig.baseUrl + "/mobile/owner/complainInfo.do";
	/**
	 * 投诉人
	 */
	public static final String complainantUrl = ServerConfig.baseUrl + "/mobile/owner/getComplainant.do";
	/**
	 * 投诉报修列表
	 */
	public static final String complainListUrl = ServerConfig.baseUrl + "/mobile/owner/getComplainList.do";
	/**
	 * 维修列表
	 */
	public static final String repairShopListUrl = ServerConfig.baseUrl + "/mobile/repair/getRepairShopList.do";
	/**
	 * 下单
	 */
	public static final String ownerRepairOrderUrl = ServerConfig.baseUrl + "/mobile/owner/ownerRepairOrder.do";
	/**
	 * 创建付款二维码
	 */
	public static final String createRqPayUrl = ServerConfig.baseUrl + "/mobile/rqpay/createRqPay.do";
	/**
	 * 扫码付款(商家确认)
	 */
	public static final String sureRqPayUrl = ServerConfig.baseUrl + "/mobile/rqpay/sureRqPay.do";
	/**
	 * 扫码支付地址
	 */
	public static final String scanRqcodePayUrl = ServerConfig.baseUrl + "/mobile/rqpay/customerScannRqcodePayShopper.do";
	/**
	 * 扫码领取会员卡地址
	 */
	public static final String scanShopperUrl = ServerConfig.baseUrl + "/mobile/vipcard/customerScannShopper.do";
	/**
	 * 查询支付地址
	 */
	public static final String rqpayUrl = ServerConfig.baseUrl + "/mobile/rqpay/getRqpay.do";
	/**
	 * 商品详情列表
	 */
	public static final String shopGoodsInfoListUrl = ServerConfig.baseUrl + "/mobile/shop/getShopGoodsInfoList.do";
	/**
	 * 分页查询
	 */
	public static final String shopGoodsInfoPageUrl = ServerConfig.baseUrl + "/mobile/shop/getShopGoodsInfoPage.do";
	/**
	 * 获取商家信息
	 */
	public static final String shopMerchantInfoUrl = ServerConfig.baseUrl + "/mobile/shop/ShopMerchantInfo.do";
	/**
	 * 获取购物车信息
	 */
	public static final String shoppingGoodsCartUrl = ServerConfig.baseUrl + "/mobile/shop/getShoppingGoodsCart.do";
	/**
	 * 商品详情
	 */
	public static final String shopGoodsInfoDetailUrl = ServerConfig.baseUrl + "/mobile/shop/getShopGoodsInfoDetail.do";
	/**
	 * 添加到购物车地址
	 */
	public static final String addShoppingGoodsCartUrl = ServerConfig.baseUrl + "/mobile/shop/shoppingGoodsCart.do";
	/**
	 * 搜索商品地址
	 */
	public static final String shopGoodsByNameUrl = ServerConfig.baseUrl + "/mobile/shopping/getShopGoodsListByGooodName.do";
	/**
	 * 购买准备
	 */
	public static final String prepareShoppingOrderUrl = ServerConfig.baseUrl + "/mobile/shop/prepareShoppingGoodsOrderRecord.do";
	/**
	 * 提交订单
	 */
	public static final String shoppingOrderUrl = ServerConfig.baseUrl + "/mobile/shop/shoppingGoodsOrderRecord.do";
	/**
	 * 立即购买提交订单
	 */
	public static final String shoppingOrderImmediateUrl = ServerConfig.baseUrl + "/mobile/shop/shoppingGoodsOrderRecordImmediate.do";
	/**
	 * 评价列表
	 */
	public static final String goodsCommentListUrl = ServerConfig.baseUrl + "/mobile/shop/getGoodsScoreAndCommentList.do";
	/**
	 * 评价地址
	 */
	public static final String goodsCommentByOrderUrl = ServerConfig.baseUrl + "/mobile/shop/goodsScoreCommentBygoodsIdOrderNum.do";
	/**
	 * 进入首页商品列表地址
	 */
	public static final String homeMerchantUrl = ServerConfig.baseUrl + "/mobile/owner/getHomeMerchant.do";
	/**
	 * 获取所有地址地址
	 */
	public static final String shoppingAddressInfoUrl = ServerConfig.baseUrl + "/mobile/shopping/getShoppingUserAddressInfo.do";
	/**
	 * 保存地址
	 */
	public static final String saveShoppingAddressUrl = ServerConfig.baseUrl + "/mobile/shopping/insertOrUpdateShoppingAdress.do";
	/**
	 * 删除地址
	 */
	public static final String deleteShoppingAddressUrl = ServerConfig.baseUrl + "/mobile/shopping/deleteShoppingAdressByAddressId.do";
	/**
	 * 省地址
	 */
	public static final String provinceListUrl = ServerConfig.baseUrl + "/mobile/address/getProvinceList.do";
	/**
	 * 市地址
	 */
	public static final String cityListUrl = ServerConfig.baseUrl + "/mobile/address/getCityListByProvinceid.do";
	/**
	 * 城区地址
	 */
	public static final String districtListUrl = ServerConfig.baseUrl + "/mobile/address/getDistrictListBycityid.do";
	/**
	 * 更新默认收货地址
	 */
	public static final String updateDefaultAddressUrl = ServerConfig.baseUrl + "/mobile/shopping/updateShoppingDefaultAdress.do";
	/**
	 * 下电
	 */
	public static final String socketDownUrl = ServerConfig.baseUrl + "/mobile/socket/executeSocketDown.do";
	/**
	 * 状态查询
	 */
	public static final String socketQueryUrl = ServerConfig.baseUrl + "/mobile/socket/executeSocketQuery.do";
	/**
	 * 用电结束
	 */
	public static final String socketEndUrl = ServerConfig.baseUrl + "/mobile/socket/executeSocketEnd.do";
	/**
	 * 获取未缴费账单
	 */
	public static final String propertyFreeInfoUrl = ServerConfig.baseUrl + "/mobile/property/getPropertyFreeInfo.do";
	/**
	 * 历史账单
	 */
	public static final String propertyFreeHistoryUrl = ServerConfig.baseUrl + "/mobile/property/getPropertyFreeInfosHistory.do";
	/**
	 * vip卡支付地址
	 */
	public static final String vipCreatePayUrl = ServerConfig.baseUrl + "/mobile/vipcard/createPay.do";
	/**
	 * 确认vip卡消费
	 */
	public static final String vipSurePayUrl = ServerConfig.baseUrl + "/mobile/vipcard/surePay.do";
	/**
	 * vip卡消费记录地址
	 */
	public static final String consumeLogUrl = ServerConfig.baseUrl + "/mobile/vipcard/listAllConsumeLogByCardId.do";
	/**
	 * 查询会员卡是否有效
	 */
	public static final String memberCardRestUrl = ServerConfig.baseUrl + "/mobile/merchant/getMyMenberCardRestByCardId.do";
	/**
	 * 卡券列表
	 */
	public static final String userCardsUrl = ServerConfig.baseUrl + "/mobile/vipcard/userCards.do";
	/**
	 * 扫码领取会员卡地址
	 */
	public static final String scanShopperVipUrl = ServerConfig.baseUrl + "/mobile/vipcard/customerScannShopper.do";
	/**
	 * 会员信息列表
	 */
	public static final String allMemberInfoUrl = ServerConfig.baseUrl + "/mobile/merchant/listAllMenberInfo.do";
	/**
	 * vip卡信息列表
	 */
	public static final String vipCardInfoUrl = ServerConfig.baseUrl + "/mobile/merchant/getVipCardInfo.do";
	/**
	 * 物业充值缴费
	 */
	public static final String propertyRechargePayUrl = ServerConfig.baseUrl + "/mobile/property/propertyRechargePay.do";
	/**
	 * 物业充值缴费
	 */
	public static final String propertyRechargePayAltUrl = ServerConfig.baseUrl + "/mobile/property/propertyRechargePay.do";
	/**
	 * 订单详情状态
	 */
	public static final String orderDetailStatusUrl = ServerConfig.baseUrl + "/mobile/owner/getOrderDetailStatus.do";
	/**
	 * 获取所有的圈子类型
	 */
	public static final String allCircleTypeUrl = ServerConfig.baseUrl + "/mobile/circle/getAllCircleTypeInfo.do";
	/**
	 * 分页活动地址
	 */
	public static final String circleNoticePageUrl = ServerConfig.baseUrl + "/mobile/circle/getCircleNoticeInfoPage.do";
	/**
	 * 发布圈子信息
	 */
	public static final String createCircleUrl = ServerConfig.baseUrl + "/mobile/circle/createCircleInfosByMobile.do";
	/**
	 * 活动报名地址
	 */
	public static final String circleReportInfoUrl = ServerConfig.baseUrl + "/mobile/circle/getCircleReportInfo.do";
	/**
	 * 参加活动地址
	 */
	public static final String addCircleReportUrl = ServerConfig.baseUrl + "/mobile/circle/addCircleReportInfo.do";
	/**
	 * 点赞
	 */
	public static final String addCircleLikeUrl = ServerConfig.baseUrl + "/mobile/circle/addCircleLikeInfo.do";
	/**
	 * 收藏
	 */
	public static final String circleCollectionUrl = ServerConfig.baseUrl + "/mobile/circle/circleCollectionInfo.do";
	/**
	 * 活动详情
	 */
	public static final String viewCircleNoticeUrl = ServerConfig.baseUrl + "/mobile/circle/viewCircleNoticeInfo.do";
	/**
	 * 报名
	 */
	public static final String addEnrollUrl = ServerConfig.baseUrl + "/mobile/circle/addEnrollInfo.do";
	/**
	 * 发表评论
	 */
	public static final String addCommentUrl = ServerConfig.baseUrl + "/mobile/circle/addCommentInfoInfo.do";
	/**
	 * 圈子投票
	 */
	public static final String saveVoteUrl = ServerConfig.baseUrl + "/mobile/circle/saveVotetInfoByUserTelephone.do";
	/**
	 * 我的参加的活动
	 */
	public static final String myActivityUrl = ServerConfig.baseUrl + "/mobile/circle/queryMyActivityByAction.do";
	/**
	 * 活动报名列表
	 */
	public static final String circleEnrollPageUrl = ServerConfig.baseUrl + "/mobile/circle/getCircleEnrollInfoPage.do";
	/**
	 * 修改姓名地址
	 */
	public static final String editUserNameUrl = ServerConfig.baseUrl + "/mobile/owner/editUserNameByUserTelephone.do";
}
