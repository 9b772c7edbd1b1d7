/*
 * Builds request JSON for the server and reads its replies. Outgoing bodies come from
 * buildRequestJson, which puts an optional payload under "data" next to the session passport from
 * MyApplication, a fixed platformType and optional paging fields; the string wrappers turn that
 * object into text, or into null on failure. Incoming replies pass through extractDataFromJson,
 * parseResponse or isSuccess. Each of these first stores any returned "passport" as the new token,
 * then checks "result" against "100" in its own way: by throwing, by handing the code to a
 * callback, or by showing a toast. Other helpers map community, card, poster and fee fields into
 * model objects and decide whether another page exists.
 */
package net.brilator.smartcommunity.data;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.ContactUtils;
import com.brinelin.library.common.EncryptUtils;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.control.AppException;
import com.brinelin.library.control.AppManager;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.AdverseInfo;
import net.brilator.smartcommunity.model.CommunityInfo;
import net.brilator.smartcommunity.model.DoorInfo;
import net.brilator.smartcommunity.model.FeeUnitInfo;
import net.brilator.smartcommunity.model.LockCardInfo;
import net.brilator.smartcommunity.model.PageBean;
import net.brilator.smartcommunity.model.ParkingCardFee;
import net.brilator.smartcommunity.model.ParkingCardInfo;
import net.brilator.smartcommunity.model.PosterInfo;
import net.brilator.smartcommunity.model.RechargeableCard;
import net.brilator.smartcommunity.ui.login.LoginActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	/** 获取JSON解析工具 */
	static Gson gson;

	/** gson; 如果当前为null时, 进行初始化 */
	public static Gson getGson() {
        // Created on the first call; later calls reuse the same instance.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

	/** Json to T with class */
	public static <T> T fromJson(String json, Class<T> clazz) {
	     // Empty or null input returns null without calling Gson; malformed JSON makes Gson throw
	     // its JsonSyntaxException.
	     return TextUtils.isEmpty(json) ? null : getGson().fromJson(json, clazz);
	}
	
	/** Json to T with type */
	public static <T> T fromJsonType(String json, Type clazz) {
	     // Same as fromJson but takes a Type, so generic targets built with Gson's TypeToken, such
	     // as a list of a model, keep their element type.
	     return TextUtils.isEmpty(json) ? null : getGson().fromJson(json, clazz);
	}

	/**
	 * 获取类型名称
	 */
	public static String getTypeName(int type) {
		String typeName = "";
		// Types 1 to 5 and 7 have their own case; 6 and any other value fall to default and return
		// the initial value.
		switch (type) {
		case 1:
			typeName = "";
			break;
		case 2:
			typeName = "";
			break;
		case 3:
			typeName = "";
			break;
		case 4:
			typeName = "";
			break;
		case 5:
			typeName = "";
			break;
		case 7:
			typeName = "";
			break;

		default:
			break;
		}
		return typeName;
	}

	/** 构建列表请求JSON字符 */
	public static String buildPageRequest(int currentPage, int pageRow) {
		JSONObject obj;
		String jsonStr = null;
		try {
			// A null payload leaves out the "data" key, so the body holds only passport,
			// platformType and the paging fields; negative paging values are dropped as well.
			obj = buildRequestJson(null, currentPage, pageRow);
			// buildRequestJson returns null when it fails, so toString throws here; the catch logs
			// that and the method returns null.
			jsonStr = obj.toString();
		} catch (Exception e) {
			LogUtils.e(e.getMessage(), (Throwable)e);
		}
		return jsonStr;
	}

	public static String formatText(int index, String leftStr, String rightStr){
		StringBuffer sb = new StringBuffer(); 
		// An index other than 0, 1 or 2 matches no case and yields an empty string; only case 2
		// appends a literal after rightStr.
		switch(index){
			case 0:
				sb.append("");
				sb.append(leftStr);
				sb.append("");
				sb.append(rightStr);
				break;
			case 1:
				sb.append("");
				sb.append(leftStr);
				sb.append("");
				sb.append(rightStr);
				break;
			case 2:
				sb.append("");
				sb.append(leftStr);
				sb.append("");
				sb.append(rightStr);
				sb.append("");
				break;
		}
		return sb.toString();
	}
	
	// 获取 JSON String
	public static String toJsonString(Object data) {
		String jsonStr = null;
		try {
			// Passing -1 for both paging values keeps currentPage and pageRow out of the body,
			// because buildRequestJson only adds values of zero or more.
			jsonStr = buildRequestJson(data, -1, -1).toString();
		} catch (Exception e) {
			LogUtils.e(e.getMessage(), (Throwable)e);
		}
		return jsonStr;
	}

	/**
	 * Like toJsonString but with paging: data with page 2 and 10 rows gives a body with
	 * currentPage 2, pageRow 10 and the serialized data under "data". Returns null if building
	 * fails.
	 */
	public static String toPagedJsonString(Object data, int currentPage, int pageRow) {
		String jsonStr = null;
		try {
			jsonStr = buildRequestJson(data, currentPage, pageRow).toString();
		} catch (Exception e) {
			LogUtils.e(e.getMessage(), (Throwable)e);
		}
		return jsonStr;
	}

	/**
	 * Throws JSONException when the text is not a JSON object, and AppException from
	 * extractDataFromJson when the result code is not "100".
	 */
	public static String extractData(String json) throws AppException, JSONException {
		JSONObject object = new JSONObject(json);
		return extractDataFromJson(object);
	}
	
	
	/** 解析响应, 将结果码和消息交给回调, 返回data字段 */
	public static String parseResponse(String json, ResultCallback parseData) throws JSONException {
		
		// Returns null for empty input or for a reply without "data"; when the input is empty, the
		// callback receives nothing at all.
		String jsondata = null;
		if (!TextUtils.isEmpty(json)) {
			JSONObject object = new JSONObject(json);
			// The callback gets the whole parsed object before any single field is read.
			parseData.setJson(object);
			if (object.has("passport")) {
				MyApplication.setToken(object.getString("passport"));
			}
			String msg = object.has("msg") ? object.getString("msg") : null;
			// Message and code reach the callback only when "result" exists. Unlike
			// extractDataFromJson, a code other than "100" does not stop the method: "data" is
			// still returned and the caller must judge the code.
			if (object.has("result")) {
				parseData.setErrorMessage( msg);
				parseData.setCode( object.getString("result"));
			}
			if (object.has("data")) {
				// getString returns a nested object or array as its JSON text, which callers can
				// pass on to fromJson.
				jsondata = object.getString("data");
			}
		}

		return jsondata;

	}

	public static String extractDataFromJson(JSONObject object) throws AppException, JSONException {
		String jsondata = null;
		// The passport is stored before the result check, so a refreshed token is kept even when
		// the call then fails.
		if (object.has("passport")) {
			MyApplication.setToken(object.getString("passport"));
		}
		String msg = null;
		if (object.has("msg")) {
			msg = object.getString("msg");
		}
		// A missing "result" counts as success; any other code, such as "400", throws with the
		// server message, which may be null.
		if (object.has("result") && !"100".equals(object.getString("result"))) {
			throw AppException.convertException((byte) 1, msg);
		}
		if (object.has("data")) {
			jsondata = object.getString("data");
		}

		return jsondata;
	}

	public static List<CommunityInfo> parseCommunityList(JSONObject jsonObj, List<CommunityInfo> commList)
			throws JSONException {
		// Without a "data" key the given list is returned untouched, so the result can be null.
		if (jsonObj == null || !jsonObj.has("data")) {
			return commList;
		}
		// A list that is passed in is cleared and refilled in place, so callers holding a
		// reference see the new contents, in array order.
		if (commList == null) {
			commList = new ArrayList<CommunityInfo>();
		} else {
			commList.clear();
		}
		// getJSONArray throws JSONException if "data" is not an array; by then a passed list has
		// already been cleared.
		JSONArray array = jsonObj.getJSONArray("data");
		int len = array.length();
		for (int i = 0; i < len; i++) {
			JSONObject parseObj = array.getJSONObject(i);
			CommunityInfo commInfo = parseCommunityInfo(parseObj);
			commList.add(commInfo);
		}
		return commList;
	}

	public static void resetNotifyCacheIfChanged(Context context, String pre_username) {
		PreferenceHelper pref = PreferenceHelper.getInstance(context);
		String cur_username = pref.getLoginUser();
		// 当前登录的用户名与传入的用户名不一致时, 清空通知缓存
		if (!TextUtils.equals(cur_username, pre_username)) {
			// Both keys are built from the current user name, so only the current user's entries
			// are blanked and the previous user's entries stay.
			pref.saveString(EncryptUtils.encrypt("normal_notifyCreate" + cur_username), "");
			pref.saveString(EncryptUtils.encrypt("normal_propertyNotifyCreate" + cur_username), "");
		}
	}

	public static void handleError(String result, String msg) {
		// "100" is the success code throughout this class and leads to no action here.
		if (!"100".equals(result)) {
			// 获取上下文对象
			Activity context = AppManager.getInstance().currentActivity();
			// "400" shows the login-timeout toast and opens LoginActivity with request code 100;
			// every other failing code shows the server message instead.
			if ("400".equals(result)) {
				ActivityHelper.showToast((Context) context, R.string.app_login_timeout_re);
				ActivityHelper.startActivity(context, LoginActivity.class, 100);
			} else {
				ActivityHelper.showToast((Context) context, (CharSequence) msg);
			}
		}
	}

	public static boolean isNextPage(int currentPage, int pageRow, Long totalRow) {
		LogUtils.i("isNextPage:" + currentPage + "-" + pageRow + "-" + totalRow);
		// For example, page 2 of 10 rows with 25 in total gives 25 > 20, which is true; with 20 in
		// total the result is false. The product is computed in int arithmetic.
		Long total = ContactUtils.toLong(totalRow);
		// 当前记录数是否大于当前页和每页记录数的乘积
		return total > (currentPage * pageRow);
	}

	public static <T> boolean isNextPage(PageBean<T> pageInfo) {
		// False when the page or its list is null or empty, without looking at the counts;
		// otherwise the page's own currentPage, pageRow and totalRow decide.
		boolean nextFlag = false;
		// 如果数据不为空
		if (hasData(pageInfo)) {
			nextFlag = isNextPage(pageInfo.currentPage, pageInfo.pageRow, pageInfo.totalRow);
		}

		return nextFlag;
	}

	public static String getStateName(int state) {
		String stateName = "";
		// Covers states 0 to 9 and 100; any other state keeps the initial value.
		switch (state) {
		case 100:
			stateName = "";
			break;
		case 0:
			stateName = "";
			break;
		case 1:
			stateName = "";
			break;
		case 2:
			stateName = "";
			break;
		case 3:
			stateName = "";
			break;
		case 4:
			stateName = "";
			break;
		case 5:
			stateName = "";
			break;
		case 6:
			stateName = "";
			break;
		case 7:
			stateName = "";
			break;
		case 8:
			stateName = "";
			break;
		case 9:
			stateName = "";
			break;
		}

		return stateName;
	}
	
	public static String getStateNameFor(int state,int cate){
		
		String stateName = "";
		
		switch (state) {
		case 100:
			stateName = "";
			break;
		case 0:
			stateName = "";
			break;
		case 1:
			// Only state 1 depends on cate, choosing between two labels by whether cate is 5.
			stateName = cate==5?"":"";
			break;
		case 2:
			stateName = "";
			break;
		case 3:
			stateName = "";
			break;
		case 4:
			stateName = "";
			break;
		case 5:
			stateName = "";
			break;
		case 6:
			stateName = "";
			break;			
		case 7:
			stateName = "";
			break;
		case 8:
			stateName = "";
			break;
		case 9:
			stateName = "";
			break;
		}
			
		return stateName;
		
	}

	public static JSONObject buildRequestJson(Object obj, int currentPage, int pageRow) {
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject();
			// Every request carries the current token and platformType 11; a null token makes put
			// remove the passport key.
			jsonObj.put("passport", MyApplication.getToken());
			jsonObj.put("platformType", 11);
			// Zero is a valid page index; only negative values, as passed by toJsonString, are
			// left out.
			if (currentPage >= 0) {
				jsonObj.put("currentPage", currentPage);
			}
			if (pageRow >= 0) {
				jsonObj.put("pageRow", pageRow);
			}
			if (obj != null) {
				// Ready-made JSON values are inserted as they are; on a fresh object, accumulate
				// simply sets the key.
				if (obj instanceof JSONObject || obj instanceof JSONArray) {
					jsonObj.accumulate("data", obj);
				} else {
					// Other objects go through Gson first. A payload that serializes to anything
					// but a JSON object, such as a list or a plain string, makes this constructor
					// throw, and the catch then returns null.
					JSONObject dataJson = new JSONObject(getGson().toJson(obj));
					jsonObj.accumulate("data", dataJson);
				}
			}
		} catch (Exception e) {
			LogUtils.e(e.getMessage(), (Throwable)e);
			// Callers must handle null; the string wrappers catch the resulting exception and
			// return null.
			jsonObj = null;
		}
		return jsonObj;
	}

	/**
	 * Throws JSONException for text that is not an object; the token refresh and error handling
	 * match the JSONObject overload.
	 */
	public static boolean isSuccess(String jsonStr) throws JSONException {
		JSONObject obj = new JSONObject(jsonStr);
		return isSuccess(obj);
	}

	public static <T> boolean hasData(PageBean<T> page) {
		// True only for a non-null page whose dataList is non-null and non-empty.
		List<T> dataList = page != null ? page.dataList : null;
		return page != null && dataList != null && !dataList.isEmpty();
	}

	public static boolean isSuccess(JSONObject obj) throws JSONException {
		boolean isSuccess = false;
		// The token is refreshed whether or not the call succeeded.
		if (obj.has("passport")) {
			MyApplication.setToken(obj.getString("passport"));
		}
		// With no "result" key the method returns false but shows nothing, because handleError is
		// reached only when a code exists.
		if (obj.has("result")) {
			String result = obj.getString("result");
			isSuccess = "100".equals(result);

			// A failing code goes to handleError, so this check can show a toast and, for "400",
			// open the login screen.
			if (!isSuccess) {
				String msg = null;
				if (obj.has("msg")) {
					msg = obj.getString("msg");
				}
				// 处理异常
				handleError(result, msg);
			}
		}
		return isSuccess;
	}

	public static String getFlagName(int flag) {
		return flag == 0 ? "" : "";
	}

	public static String defaultIfEmpty(String data) {
		// Both null and empty become "-".
		return TextUtils.isEmpty(data) ? "-" : data;
	}

	public static CommunityInfo parseCommunityInfo(JSONObject jsonObj) throws JSONException {

		// Missing top-level string fields default to empty strings; each nested list stays null
		// unless its array holds at least one entry.
		CommunityInfo obj = new CommunityInfo();
		obj.commID = jsonObj.has("commId") ? jsonObj.getString("commId") : "";
		obj.commName = jsonObj.has("commName") ? jsonObj.getString("commName") : "";
		obj.userTelephone = jsonObj.has("userTelephone") ? jsonObj.getString("userTelephone") : "";
		obj.building_no = jsonObj.has("building_no") ? jsonObj.getString("building_no") : "";
		obj.room_no = jsonObj.has("room_no") ? jsonObj.getString("room_no") : "";

		// One mixed list collects lock cards, then parking cards, then the rechargeable card, in
		// that order, so readers must check each element's type.
		List<Object> categoryList = null;
		// 如果登录用户有绑定智能门锁,则进行解析
		if (jsonObj.has("lockcards")) {
			JSONArray cardArray = jsonObj.getJSONArray("lockcards");
			int lockcardLen = cardArray.length();
			if (lockcardLen > 0) {
				for (int k = 0; k < lockcardLen; k++) {
					if (categoryList == null) {
						categoryList = new ArrayList<Object>();
					}
					JSONObject cardObj = cardArray.getJSONObject(k);
					LockCardInfo cardInfo = new LockCardInfo();
					// An absent key leaves the field as the model sets it instead of setting it to
					// an empty string.
					if (cardObj.has("commId")) {
						cardInfo.commID = cardObj.getString("commId");
					}
					if (cardObj.has("cardID")) {
						cardInfo.cardID = cardObj.getString("cardID");
					}
					if (cardObj.has("qRCode")) {
						cardInfo.qRCode = cardObj.getString("qRCode");
					}
					if (cardObj.has("buildingPassword")) {
						cardInfo.buildingPassword = cardObj.getString("buildingPassword");
					}
					if (cardObj.has("doorPassword")) {
						cardInfo.doorPassword = cardObj.getString("doorPassword");
					}
					if (cardObj.has("cardState")) {
						cardInfo.cardState = cardObj.getString("cardState");
					}
					if (cardObj.has("callPhone")) {
						cardInfo.callPhone = cardObj.getString("callPhone");
					}
					// 如果包含一卡两门的信息
					if (cardObj.has("door_entry")) {
						JSONArray cardArr = cardObj.getJSONArray("door_entry");
						int doorLen = cardArr.length();
						// doorInfos is assigned only when door_entry has entries.
						if (doorLen > 0) {
							// 设置一卡两门的信息到通用一卡通实体
							List<DoorInfo> doorInfos = null;
							for (int n = 0; n < doorLen; n++) {
								if (doorInfos == null) {
									doorInfos = new ArrayList<DoorInfo>();
								}
								DoorInfo doorInfo = new DoorInfo();
								JSONObject doorObj = cardArr.getJSONObject(n);
								if (doorObj.has("gate_desc")) {
									doorInfo.gate_desc = doorObj.getString("gate_desc");
								}
								if (doorObj.has("gate_pwd")) {
									doorInfo.gate_pwd = doorObj.getString("gate_pwd");
								}
								if (doorObj.has("gate_flashcode")) {
									doorInfo.gate_flashcode = doorObj.getString("gate_flashcode");
								}
								if (doorObj.has("gate_exp")) {
									// getInt throws JSONException when gate_exp cannot be read as
									// a number.
									doorInfo.gate_exp = doorObj.getInt("gate_exp");
								}
								doorInfos.add(doorInfo);
							}
							// 设置一卡两门信息
							cardInfo.doorInfos = doorInfos;
						}
					}
					categoryList.add(cardInfo);
				}
			}
		}
		// 如果登录用户有绑定车卡,则进行解析
		if (jsonObj.has("cards")) {
			JSONArray cardArray = jsonObj.getJSONArray("cards");
			int carcardLen = cardArray.length();
			for (int n = 0; n < carcardLen; n++) {

				JSONObject parseObj = cardArray.getJSONObject(n);
				if (categoryList == null) {
					categoryList = new ArrayList<Object>();
				}

				// commID tries "commID", then "commId", then the community id parsed above; a card
				// with neither key takes its community's commId, while commName is always copied
				// from the community.
				ParkingCardInfo cardInfo = new ParkingCardInfo();
				// 如果存在id
				cardInfo.commID = parseObj.has("commID") ? parseObj.getString("commID")
						: parseObj.has("commId") ? parseObj.getString("commId") : obj.commID;

				cardInfo.commName = obj.commName;

				if (parseObj.has("plateNumber")) {
					cardInfo.plateNumber = parseObj.getString("plateNumber");
				}
				if (parseObj.has("isLock")) {
					cardInfo.isLock = parseObj.getString("isLock");
				}
				if (parseObj.has("timeStart")) {
					cardInfo.timeStart = parseObj.getString("timeStart");
				}
				if (parseObj.has("timeExpired")) {
					cardInfo.timeExpired = parseObj.getString("timeExpired");
				}
				if (parseObj.has("plateState")) {
					cardInfo.plateState = parseObj.getString("plateState");
				}
				if (parseObj.has("isLate")) {
					cardInfo.isLate = parseObj.getInt("isLate");
				}
				if (parseObj.has("examineState")) {
					cardInfo.examineState = parseObj.getInt("examineState");
				}

				categoryList.add(cardInfo);
			}
		}
		// 如果用户有一卡通信息，则进行解析
		if (jsonObj.has("rechargeableCard")) {
			// Besides joining the list, the card is stored in MyApplication, so the last community
			// parsed that has one decides the stored card.
			JSONObject rechargObj = jsonObj.getJSONObject("rechargeableCard");
			RechargeableCard card = new RechargeableCard();
			if (rechargObj.has("cardId")) {
				card.cardId = rechargObj.getString("cardId");
			}
			if (rechargObj.has("totalAmt")) {
				card.totalAmt = rechargObj.getDouble("totalAmt");
			}
			if (categoryList == null) {
				categoryList = new ArrayList<Object>();
			}
			categoryList.add(card);
			// 设置一卡通卡号
			MyApplication.setRechargeableCard(card);
		}

		// Null when no lock, parking or rechargeable card was found.
		obj.cards = categoryList;

		// 如果包含海报信息
		List<PosterInfo> pics = null;
		if (jsonObj.has("pic")) {
			JSONArray posterArray = jsonObj.getJSONArray("pic");
			int posterLen = posterArray.length();
			if (posterLen > 0) {
				for (int i = 0; i < posterLen; i++) {
					if (pics == null) {
						pics = new ArrayList<PosterInfo>();
					}
					JSONObject posterObj = posterArray.getJSONObject(i);
					PosterInfo poster = new PosterInfo();
					// Missing poster fields default to 0 or to empty strings.
					poster.logoId = posterObj.has("logoId") ? posterObj.getInt("logoId") : 0;
					poster.logoUrl = posterObj.has("logoUrl") ? posterObj.getString("logoUrl") : "";
					poster.visitUrl = posterObj.has("visitUrl") ? posterObj.getString("visitUrl") : "";
					pics.add(poster);
				}
			}
		}
		// 设置海报信息           
		obj.pic = pics;

		// 如果包含广告
		List<AdverseInfo> advs = null;
		if (jsonObj.has("adv")) {
			JSONArray clientArray = jsonObj.getJSONArray("adv");
			int clientLen = clientArray.length();
			if (clientLen > 0) {
				for (int i = 0; i < clientLen; i++) {
					if (advs == null) {
						advs = new ArrayList<AdverseInfo>();
					}
					JSONObject clientObj = clientArray.getJSONObject(i);
					AdverseInfo adv = new AdverseInfo();
					adv.goodsId = clientObj.has("goodsId") ? clientObj.getString("goodsId") : "";
					adv.goodsSales = clientObj.has("goodsSales") ? clientObj.getString("goodsSales") : "";
					adv.goodsBrand = clientObj.has("goodsBrand") ? clientObj.getString("goodsBrand") : "";
					adv.goodsRmk = clientObj.has("goodsRmk") ? clientObj.getString("goodsRmk") : "";
					adv.goodsHot = clientObj.has("goodsHot") ? clientObj.getInt("goodsHot") : 0;
					adv.merchantNumber = clientObj.has("merchantNumber") ? clientObj.getString("merchantNumber") : "";
					adv.goodsPrice = clientObj.has("goodsPrice") ? clientObj.getString("goodsPrice") : "";
					adv.goodsLogo = clientObj.has("goodsLogo") ? clientObj.getString("goodsLogo") : "";
					adv.goodsName = clientObj.has("goodsName") ? clientObj.getString("goodsName") : "";
					adv.cateId = clientObj.has("cateId") ? clientObj.getString("cateId") : "";
					adv.goodsType = clientObj.has("goodsType") ? clientObj.getString("goodsType") : "";
					adv.goodsState = clientObj.has("goodsState") ? clientObj.getString("goodsState") : "";
					// amount defaults to "0", unlike the other string fields, which default to
					// empty.
					adv.amount = clientObj.has("amount") ? clientObj.getString("amount") : "0";
					advs.add(adv);
				}
			}
		}
		obj.adv = advs;

		// 设置所属商户信息
		if (jsonObj.has("homeMerchant")) {
			// Read only when homeMerchant exists; otherwise merchantNumber and merchantName stay
			// unset. getJSONObject throws JSONException if the value is not an object.
			JSONObject jsonObject = jsonObj.getJSONObject("homeMerchant");
			if (jsonObject != null && !jsonObject.equals("")) {
				obj.merchantNumber = jsonObject.has("merchantNum") ? jsonObject.getString("merchantNum") : "";
				obj.merchantName = jsonObject.has("merchantName") ? jsonObject.getString("merchantName") : "";
			}
		}

		// 设置联盟商家信息
		List<AdverseInfo> unionAdvs = null;
		if (jsonObj.has("unionMerchant")) {
			JSONArray clientArray = jsonObj.getJSONArray("unionMerchant");
			int clientLen = clientArray.length();
			if (clientLen > 0) {
				for (int i = 0; i < clientLen; i++) {
					if (unionAdvs == null) {
						unionAdvs = new ArrayList<AdverseInfo>();
					}
					JSONObject clientObj = clientArray.getJSONObject(i);
					AdverseInfo adv = new AdverseInfo();
					// Union merchants reuse AdverseInfo, storing only img and the "url" value as
					// imgPatch.
					adv.img = clientObj.has("img") ? clientObj.getString("img") : "";
					adv.imgPatch = clientObj.has("url") ? clientObj.getString("url") : "";
					unionAdvs.add(adv);
				}
			}
		}
		obj.unionMerchant = unionAdvs;

		return obj;
	}

	public static String getBoolName(String bool) {
		return "0".equals(bool) ? "" : "";
	}

	public static String getLevelName(int level) {
		return level == 0 ? "" : "";
	}

	public static ParkingCardFee parseParkingCardFee(JSONObject result) throws JSONException {
		ParkingCardFee cardInfo = null;
		// Returns null when result is null or has no "data"; absent keys inside data leave the
		// matching fields unset.
		if (result != null && result.has("data")) {

			JSONObject jsonObj = result.getJSONObject("data");

			cardInfo = new ParkingCardFee();
			if (jsonObj.has("plate_no")) {
				cardInfo.plateNumber = jsonObj.getString("plate_no");
			}
			if (jsonObj.has("owner_name")) {
				cardInfo.ownerName = jsonObj.getString("owner_name");
			}
			if (jsonObj.has("time_expired")) {
				cardInfo.timeExpired = jsonObj.getString("time_expired");
			}
			if (jsonObj.has("time_start")) {
				cardInfo.timeStart = jsonObj.getString("time_start");
			}
			if (jsonObj.has("fee_unitlist")) {
				JSONArray unitArray = jsonObj.getJSONArray("fee_unitlist");
				int unitLen = unitArray.length();
				List<FeeUnitInfo> feeUnitlis = null;
				for (int i = 0; i < unitLen; i++) {
					if (feeUnitlis == null) {
						feeUnitlis = new ArrayList<FeeUnitInfo>();
					}
					String unitStr = unitArray.getString(i);
					// Each entry is split as id/amount/unit, and the -1 limit keeps empty trailing
					// parts, so "7/500/" yields three parts with an empty unit rather than two. An
					// entry with fewer than three parts throws ArrayIndexOutOfBoundsException.
					String[] unitInfoArr = unitStr.split("/", -1);
					// 单位为空字符时跳过该项
					if (!"".equals(unitInfoArr[2])) {
						FeeUnitInfo unitInfo = new FeeUnitInfo();
						unitInfo.id = unitInfoArr[0];
						// 金额是由后台返回的单位是分，要转换为元
						unitInfo.money = TextUtils.isEmpty(unitInfoArr[1]) ? BigDecimal.valueOf(0.0) : new BigDecimal(unitInfoArr[1])
								.divide(new BigDecimal(100));
						// For the amount above, "1050" becomes 10.5 and an empty amount 0.0, while
						// a non-numeric amount throws NumberFormatException.
						unitInfo.unit = unitInfoArr[2];
						feeUnitlis.add(unitInfo);
					}
				}
				// Stays null when the array is empty, and holds only the entries that have a unit.
				cardInfo.feeUnitlis = feeUnitlis;
			}
		}
		return cardInfo;
	}

	/**
	 * 显示模式名称
	 */
	public static String getModeName(int mode) {
		// Modes 0 to 3 each have their own label; any other value takes the final one.
		return mode == 0 ? "" : 1 == mode ? "" : 3 == mode ? "" : 2 == mode ? ""
				: "";
	}

	public static String getCodeName(String code) {
		if ("".equals(code)) {
			code = "";
		} else if ("".equals(code)) {
			code = "";
		} else if ("".equals(code)) {
			code = "";
		} else if ("".equals(code)) {
			code = "";
		} else if ("".equals(code)) {
			code = "";
		}
		return code;
	}

	public static String getKindName(int mode) {
		return mode == 0 ? "" : "";
	}

	public static String getRoleName(int role) {
		
		// Roles 0 to 5 each have a branch; any other value takes the final one.
		return role==0?"":3==role?"":1==role?"":2==role?"":5==role?"":4==role?"":"";
	}
}
