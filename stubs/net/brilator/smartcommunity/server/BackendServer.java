// Stands in for the app's backend (the server behind ServerConfig.baseUrl and ApiUrls): an HTTP server on 127.0.0.1 keeping its state in memory, seeded from seed.json.
package net.brilator.smartcommunity.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {

	static final Gson GSON = new Gson();
	static final Set<String> OPEN = Set.of("smSender", "registered", "userLogin", "forgotPwd", "getPosterPic", "getAppPublicInfo",
			"addressCityNameInfo", "getCommIdInfoByCityName", "getCommIdInfoByCommName", "getProvinceList", "getCityListByProvinceid",
			"getDistrictListBycityid", "getOwnerTel", "addCarInfo");
	/** The pay channels by the codes the app's pay screens send. */
	static final String[] PAY_NAMES = {"支付宝", "银联支付", "微信支付", "储值卡", "会员卡支付"};
	static BackendServer current;
	static final String SEED = System.getProperty("smartcommunity.seed", "stubs/net/brilator/smartcommunity/server/seed.json");

	final JsonObject db;
	final Map<String, String> sessions = new HashMap<>(), sms = new HashMap<>();
	final Map<String, Long> sockets = new HashMap<>();
	final List<String> commands = new ArrayList<>();
	final List<byte[]> files = new ArrayList<>();
	final Random random = new Random();
	/** The merchant's Alipay signing key (PKCS#8, Base64), made at start and handed out with each order to pay. */
	final String alipayKey;
	HttpServer http;
	int seq = 1000;

	static class Call {
		String name, user, passport, msg = "成功";
		JsonObject d = new JsonObject();
		Map<String, byte[]> files = new LinkedHashMap<>();
		int page, row;
	}

	static class Fail extends RuntimeException {
		final String code;

		Fail(String code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	BackendServer() throws IOException {
		InputStream in = getClass().getResourceAsStream("seed.json");
		if (in == null) {
			in = new FileInputStream(SEED);
		}
		try (InputStreamReader reader = new InputStreamReader(in, UTF_8)) {
			db = JsonParser.parseReader(reader).getAsJsonObject();
		}
		try {
			alipayKey = Base64.getEncoder().encodeToString(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate().getEncoded());
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A file kept beside seed.json (placeholder art). */
	static byte[] asset(String name) throws IOException {
		return Files.readAllBytes(Path.of(SEED).resolveSibling(name));
	}

	public static BackendServer start() throws IOException {
		return start(0);
	}

	public static BackendServer start(int port) throws IOException {
		BackendServer server = new BackendServer();
		server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.http.createContext("/", server::exchange);
		// seed art named "files/<name>" is served from beside the seed
		server.col("goods").forEach(g -> {
			if (str(g.getAsJsonObject(), "goodsLogo").startsWith("files/")) {
				g.getAsJsonObject().addProperty("goodsLogo", server.baseUrl() + str(g.getAsJsonObject(), "goodsLogo"));
			}
		});
		server.http.start();
		return current = server;
	}

	public static void main(String[] args) throws IOException {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/znsq/";
	}

	/** The SMS code last sent to this phone by the server that started last. */
	public static synchronized String lastSmsCode(String phone) {
		return current.sms.get(phone);
	}

	/** Gate, parking-lock and socket commands received, oldest first. */
	public synchronized List<String> commands() {
		return new ArrayList<>(commands);
	}

	public synchronized double balance(String phone) {
		return num(first("rechargeableCards", "userTelephone", phone), "totalAmt");
	}

	public synchronized void setBalance(String phone, double amount) {
		JsonObject card = first("rechargeableCards", "userTelephone", phone);
		if (card == null) {
			card = add("rechargeableCards", obj("userTelephone", phone, "cardId", id("R")));
		}
		card.addProperty("totalAmt", amount);
	}

	/** Settles an order waiting for an outside payment (Alipay, UnionPay, WeChat), as the payment channel would. */
	public synchronized void confirmPaid(String orderNum) {
		JsonObject order = need("orders", "orderNum", orderNum, "orderState", 0);
		settle(order, (int) num(order, "paymentMethod"));
	}

	/** The merchant marks a paid or accepted order done, with a reply and photos (comma-separated urls); it can then be rated. */
	public synchronized void complete(String orderNum, String reply, String photos) {
		JsonObject order = put(need("orders", "orderNum", orderNum, "orderState", 1), "reply_content", reply, "productPhotoUrlNew", photos);
		if (order.has("goodsList")) {
			order.getAsJsonArray("goodsList").forEach(g -> g.getAsJsonObject().addProperty("commentType", 1));
		}
		state(order, 3, "服务已完成");
	}

	synchronized void exchange(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
		byte[] body = ex.getRequestBody().readAllBytes(), out;
		if (path.contains("/files/")) {
			String name = path.substring(path.lastIndexOf('/') + 1);
			out = name.matches("\\d+") ? files.get(Integer.parseInt(name)) : asset(name);
		} else {
			out = answer(path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body).toString().getBytes(UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		}
		ex.sendResponseHeaders(200, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	JsonObject answer(String path, String query, String type, byte[] body) {
		Call c = new Call();
		c.name = path.substring(path.lastIndexOf('/') + 1).replace(".do", "");
		JsonObject res = new JsonObject();
		try {
			form(query, c.d);
			String text = new String(body, UTF_8).trim(), passport = null;
			if (type != null && type.startsWith("multipart/")) {
				multipart(body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), c);
			} else if (text.startsWith("{")) {
				JsonObject env = JsonParser.parseString(text).getAsJsonObject();
				if (env.get("data") instanceof JsonObject) {
					c.d.asMap().putAll(env.getAsJsonObject("data").asMap());
				}
				c.page = (int) num(env, "currentPage");
				c.row = (int) num(env, "pageRow");
				passport = env.has("passport") ? str(env, "passport") : null;
			} else {
				form(text, c.d);
			}
			c.user = sessions.get(passport != null ? passport : str(c.d, "passport"));
			if (c.user == null && !OPEN.contains(c.name)) {
				throw new Fail("400", "登录已过期，请重新登录");
			}
			Object data = handle(c);
			res.addProperty("result", "100");
			res.addProperty("msg", c.msg);
			if (data != null) {
				res.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
			}
			if (c.passport != null) {
				res.addProperty("passport", c.passport);
			}
		} catch (Fail f) {
			res.addProperty("result", f.code);
			res.addProperty("msg", f.getMessage());
		} catch (RuntimeException e) {
			res.addProperty("result", "500");
			res.addProperty("msg", String.valueOf(e));
		}
		if (Boolean.getBoolean("backend.log")) {
			System.out.println("[backend] " + c.name + " " + c.d + " -> " + res);
		}
		return res;
	}

	Object handle(Call c) {
		JsonObject d = c.d;
		String u = c.user;
		switch (c.name) {
		// users
		case "smSender": {
			String phone = str(d, "userTelephone");
			if (phone.length() < 7 || !str(d, "key").equals(md5(phone.substring(2, 7) + "SMS_KEY_SALT_PLACEHOLDER"))) {
				throw new Fail("101", "非法请求");
			}
			boolean known = first("users", "userTelephone", phone) != null;
			if (known == "0".equals(str(d, "flag"))) {
				throw new Fail("101", known ? "该手机号已注册" : "该手机号未注册");
			}
			sms.put(phone, String.format("%06d", random.nextInt(1000000)));
			return null;
		}
		case "registered": {
			String phone = str(d, "tellNO");
			if (first("users", "userTelephone", phone) != null) {
				throw new Fail("101", "该手机号已注册");
			}
			if (d.has("code")) {
				code(phone, str(d, "code"));
			}
			add("users", obj("userTelephone", phone, "password", str(d, "password"), "userName", phone, "ownerFlag", (int) num(d, "ownerFlag"),
					"flag", 0, "userIcon", "", "isAuto", "0", "propertyBalance", 0));
			return null;
		}
		case "userLogin": {
			JsonObject user = first("users", "userTelephone", str(d, "userTelephone"));
			if (user == null || !str(user, "password").equals(str(d, "password"))) {
				throw new Fail("101", "用户名或密码错误");
			}
			sessions.put(c.passport = UUID.randomUUID().toString(), str(user, "userTelephone"));
			return copy(new JsonObject(), user, "userName", "ownerFlag", "flag", "userIcon");
		}
		case "forgotPwd": {
			JsonObject user = need("users", "userTelephone", str(d, "userTelephone"));
			code(str(user, "userTelephone"), str(d, "code"));
			user.addProperty("password", str(d, "password"));
			return null;
		}
		case "updatePwd":
			if (!str(me(c), "password").equals(str(d, "oldPassword"))) {
				throw new Fail("101", "原密码错误");
			}
			me(c).addProperty("password", str(d, "password"));
			return null;
		case "editUserNameByUserTelephone":
			me(c).addProperty("userName", str(d, "userName"));
			return copy(new JsonObject(), me(c), "userName");
		case "editUserIconByUserTelephone":
			me(c).addProperty("userIcon", files(c, "userIcon"));
			return copy(new JsonObject(), me(c), "userIcon");
		// communities, places, notices
		case "getPosterPic":
			return db.get("poster");
		case "getAppPublicInfo":
			return db.get("version");
		case "addressCityNameInfo": {
			Set<String> names = new LinkedHashSet<>();
			col("communities").forEach(e -> names.add(str(e.getAsJsonObject(), "cityname")));
			return obj("hotCity", names, "city", names.stream().filter(n -> n.contains(str(d, "cityname"))).map(n -> obj("cityname", n)).toList());
		}
		case "getCommIdInfoByCityName":
		case "getCommIdInfoByCommName":
			return where("communities", "cityname", opt(d, "cityname")).stream()
					.filter(o -> str(o, "commName").contains(c.name.endsWith("CommName") ? str(d, "commName") : ""))
					.map(o -> copy(new JsonObject(), o, "commId", "commName", "cityname", "tag")).toList();
		case "getAllCommInfo":
			return where("communities").stream().map(o -> put(copy(new JsonObject(), o, "commId", "commName"), "commID", o.get("commId"))).toList();
		case "insertTemporaryAccountInfos":
			bind(u, str(d, "commId"));
			me(c).addProperty("ownerFlag", (int) num(d, "ownerFlag"));
			me(c).addProperty("flag", 1);
			return null;
		case "editeMyCommunityInfos":
			bind(u, str(d, "commId"));
			return null;
		case "getCommunity":
		case "getParkingCard":
			return where("bindings", "userTelephone", u, "commId", c.name.equals("getParkingCard") ? opt(d, "commId") : null).stream()
					.map(b -> community(u, b)).toList();
		case "getCommunityInfoByUserTelephone":
			return where("bindings", "userTelephone", u).stream().map(b -> {
				JsonObject comm = first("communities", "commId", str(b, "commId"));
				return put(copy(copy(new JsonObject(), comm, "cityname", "commName", "address"), b, "commId", "applyStatus", "applyState"),
						"buildingNo", str(b, "building_no"), "roomNo", str(b, "room_no"), "userTelephone", u);
			}).toList();
		case "deleteMyCommunityByTelephoneAndCommId":
			col("bindings").remove(need("bindings", "userTelephone", u, "commId", str(d, "commId")));
			return null;
		case "getBuildTelephoneByCommId":
			return need("communities", "commId", str(d, "commId")).get("buildings");
		case "getOwnerInfo": {
			JsonObject addr = first("addresses", "userTelephone", u, "defalutAddress", 1), card = first("rechargeableCards", "userTelephone", u);
			return put(obj("vipCard", obj("vipCardCount", where("vipCards", "userTelephone", u).size()),
					"parkCard", obj("parkCardCount", where("parkingCards", "userTelephone", u).size()),
					"ownerAddress", obj("detailAddress", str(addr, "detailAddress"))), card == null ? new Object[0] : new Object[] {"rechargeableCard", card});
		}
		case "getNoticeInfo":
			return page(c, newest(where("notices", "commId", opt(d, "commId"))));
		case "getPropertyNoticeInfo":
			return page(c, newest(where("propertyNotices", "commId", opt(d, "commId"))));
		case "getHomeMerchant":
			return copy(new JsonObject(), first("merchants", "merchantNum", str(need("communities", "commId", str(d, "commId")), "homeMerchant")),
					"merchantNum", "merchantName");
		case "getProvinceList":
			return col("provinces");
		case "getCityListByProvinceid":
			return where("cities", "provinceid", str(d, "provinceid"));
		case "getDistrictListBycityid":
			return where("districts", "cityid", str(d, "cityid"));
		// gate, parking lock, socket
		case "carLock":
		case "forceOpen":
		case "carLockConfig":
			commands.add(c.name + " " + d);
			if (c.name.equals("carLock")) {
				need("parkingCards", "userTelephone", u, "plateNumber", str(d, "plateNumber")).addProperty("isLock", str(d, "isLock"));
			} else if (c.name.equals("carLockConfig")) {
				me(c).addProperty("isAuto", str(d, "isAuto"));
			}
			return null;
		case "getOperateCarLock":
			return obj("isAuto", str(me(c), "isAuto"), "parkingCardCount", where("parkingCards", "userTelephone", u, "commId", opt(d, "commId")).size());
		case "executeSocketDown":
			commands.add(c.name + " " + d);
			sockets.putIfAbsent(str(d, "lockCode"), System.currentTimeMillis());
			return socket(c);
		case "executeSocketQuery":
			return socket(c);
		case "executeSocketEnd": {
			commands.add(c.name + " " + d);
			JsonObject s = socket(c);
			sockets.remove(str(d, "lockCode"));
			return pay(c, payable(c, "socket", num(s, "totalFee"), "subject", "车位锁", "lockCode", str(d, "lockCode")), 3);
		}
		// cars, family, addresses, feedback
		case "getAllCarInfoByUser":
			return where("cars", "userTelephone", u).stream()
					.map(o -> put(o.deepCopy(), "parkingCardCount", where("parkingCards", "userTelephone", u, "plateNumber", str(o, "plateNumber")).size(),
							"commName", str(first("communities", "commId", str(o, "commId")), "commName"))).toList();
		case "addCarInfo": {
			// the upload names its owner in userTelephone and carries no passport
			String owner = str(need("users", "userTelephone", u != null ? u : str(d, "userTelephone")), "userTelephone");
			if (first("cars", "userTelephone", owner, "plateNumber", str(d, "plateNumber")) != null) {
				throw new Fail("101", "该车辆已添加");
			}
			add("cars", put(copy(new JsonObject(), d, "plateNumber", "carType", "carColor", "purchaseDate"), "userTelephone", owner, "examineState", 0,
					"carPhotoUrl", files(c, "carPhotoImage"), "drivingLicenseUrl", files(c, "drivingLicenseImage"), "createDate", now()));
			return null;
		}
		case "delCarInfo":
			col("cars").remove(need("cars", "userTelephone", u, "plateNumber", str(d, "plateNumber")));
			return null;
		case "getOwnerTel":
			return where("cars", "plateNumber", str(d, "plateNumber")).stream()
					.map(o -> copy(new JsonObject(), first("users", "userTelephone", str(o, "userTelephone")), "userTelephone", "userName", "ownerFlag")).toList();
		case "getFamilyMemberInfo":
			return obj("relationships", where("family", "userTelephone", u));
		case "editFamilyMember": {
			JsonObject m = first("family", "userTelephone", u, "relationTelephone", str(d, "relationTelephone"));
			if ("0".equals(str(d, "flag"))) {
				col("family").remove(need("family", "userTelephone", u, "relationTelephone", str(d, "relationTelephone")));
				return null;
			}
			if (m != null && "2".equals(str(d, "flag"))) {
				throw new Fail("101", "该家人已添加");
			}
			copy(m != null ? m : add("family", obj("userTelephone", u)), d, "userName", "relationTelephone", "relationship", "identityCard");
			c.msg = "2".equals(str(d, "flag")) ? "添加成功" : "修改成功";
			return null;
		}
		case "getShoppingUserAddressInfo":
			return where("addresses", "userTelephone", u);
		case "insertOrUpdateShoppingAdress": {
			JsonObject a = first("addresses", "userTelephone", u, "addressId", str(d, "addressId"));
			if (a == null) {
				a = add("addresses", obj("userTelephone", u, "addressId", id("A"), "defalutAddress", where("addresses", "userTelephone", u).isEmpty() ? 1 : 0));
			}
			copy(a, d, "consigneeName", "consigneePhone", "provinceId", "provinceName", "cityId", "cityName", "districtId", "districtName", "detailAddress");
			return null;
		}
		case "deleteShoppingAdressByAddressId":
			col("addresses").remove(need("addresses", "userTelephone", u, "addressId", str(d, "addressId")));
			return null;
		case "updateShoppingDefaultAdress":
			need("addresses", "userTelephone", u, "addressId", str(d, "addressId"));
			where("addresses", "userTelephone", u).forEach(a -> a.addProperty("defalutAddress", str(a, "addressId").equals(str(d, "addressId")) ? 1 : 0));
			return null;
		case "insertCustomerFeedbackInfo":
			add("feedback", put(d.deepCopy(), "userTelephone", u, "createDate", now()));
			return null;
		// complaints
		case "getComplainant":
			return col("complainTypes");
		case "complainInfo":
			need("bindings", "userTelephone", u, "commId", str(d, "comm_id"));
			add("complaints", put(copy(new JsonObject(), d, "comm_id", "content", "type"), "complain_id", id("K"), "user_telephone", u, "state", 0,
					"create_date", now(), "pic_url", files(c, "complainImage"), "reply", new JsonArray()));
			return null;
		case "getComplainList":
			return page(c, newest(where("complaints", "user_telephone", u, "comm_id", opt(d, "comm_id"))));
		// merchants, goods, cart
		case "ShopMerchantInfo":
			return page(c, merchants("shop", d));
		case "getWashShopList":
			return page(c, merchants("wash", d));
		case "getRepairShopList":
			return page(c, merchants("repair", d));
		case "getOwnerWashShop":
			return need("merchants", "merchantNum", str(d, "merchantNum"));
		case "getShopGoodsInfoList":
			return obj("listCategory", where("categories", "merchantNum", str(d, "merchantNumber")));
		case "getShopGoodsInfoPage": {
			int n = 0;
			for (JsonObject i : where("cart", "userTelephone", u, "merchantNumber", str(d, "merchantNumber"))) {
				n += (int) num(i, "goodsAmount");
			}
			return obj("listShopGoods", page(c, where("goods", "merchantNumber", str(d, "merchantNumber"), "cateId", opt(d, "cateId"))), "cartToalNumber", n);
		}
		case "getShopGoodsListByGooodName": {
			List<JsonObject> list = where("goods", "merchantNumber", opt(d, "merchantNumber"));
			list.removeIf(g -> !str(g, "goodsName").contains(str(d, "goodsName")));
			return page(c, list);
		}
		case "getShopGoodsInfoDetail": {
			JsonObject g = need("goods", "goodsId", str(d, "goodsId")), m = first("merchants", "merchantNum", str(g, "merchantNumber"));
			double score = where("comments", "goodsId", str(g, "goodsId")).stream().mapToDouble(o -> num(o, "orderScore")).average().orElse(5);
			return put(copy(g.deepCopy(), m, "merchantName", "merchantNum"), "goodsScore", round(score));
		}
		case "shoppingGoodsCart": {
			JsonObject g = need("goods", "goodsId", str(d, "goodsId")), item = first("cart", "userTelephone", u, "goodsId", str(g, "goodsId"));
			if (item == null) {
				item = add("cart", put(copy(new JsonObject(), g, "goodsId", "goodsName", "goodsPrice", "goodsLogo", "merchantNumber"), "userTelephone", u, "goodsAmount", 0));
			}
			int n = "-1".equals(str(d, "type")) ? 0 : (int) (num(item, "goodsAmount") + num(d, "goodsAmount"));
			if (n > 0) {
				item.addProperty("goodsAmount", n);
			} else {
				col("cart").remove(item);
			}
			return null;
		}
		case "getShoppingGoodsCart":
			return where("cart", "userTelephone", u, "merchantNumber", opt(d, "merchantNum"));
		case "getGoodsScoreAndCommentList":
			return page(c, newest(where("comments", "goodsId", str(d, "goodsId"))));
		case "getOrderEvaluateList":
			return page(c, newest(where("evaluations", "merchantNum", opt(d, "merchantNum"))));
		// orders
		case "prepareShoppingGoodsOrderRecord":
			return quote(c);
		case "shoppingGoodsOrderRecord":
		case "shoppingGoodsOrderRecordImmediate": {
			JsonObject q = quote(c), o = merchantOrder(c, 2, need("merchants", "merchantNum", str(d, "merchantNum")), num(q, "totalPrice"));
			if (c.name.endsWith("Record")) {
				q.getAsJsonArray("goodsList").forEach(g -> col("cart").remove(first("cart", "userTelephone", u, "goodsId", str(g.getAsJsonObject(), "goodsId"))));
			}
			return put(copy(o, d, "customerName", "customerPhone", "contractTimeBegin", "contractTimeEnd", "serviceAddress", "remark1", "commId"),
					"goodsList", q.get("goodsList"));
		}
		case "ownerWashShopOrder": {
			JsonObject m = need("merchants", "merchantNum", str(d, "merchantNum")), item = null;
			for (JsonElement e : m.getAsJsonArray("itemMark")) {
				item = str(e.getAsJsonObject(), "itemNum").equals(str(d, "itemNum")) ? e.getAsJsonObject() : item;
			}
			if (item == null) {
				throw new Fail("101", "服务项目不存在");
			}
			return copy(merchantOrder(c, 1, m, num(item, "itemPrice")), d, "customerName", "customerPhone", "contractTimeBegin", "contractTimeEnd",
					"serviceExplain", "serviceAddress", "remark1", "commId", "itemNum", "itemName");
		}
		case "ownerRepairOrder": {
			JsonObject m = need("merchants", "merchantNum", str(d, "merchantNum"));
			put(copy(merchantOrder(c, 3, m, num(m, "avgPrice")), d, "customerName", "customerPhone", "contractTimeBegin", "contractTimeEnd",
					"serviceExplain", "serviceAddress", "remark1", "commId", "problem_description"), "pic_url", files(c, "image"), "orderState", 1);
			return null;
		}
		case "getOrderList": {
			String state = str(d, "orderState");
			List<JsonObject> list = where("orders", "userTelephone", u);
			list.removeIf(o -> num(o, "order_type") == 0 || !state.isEmpty() && !state.equals("-1") && !str(o, "orderState").equals(state));
			return obj("merOrderList", page(c, newest(list)));
		}
		case "getOrderDetail":
			return order(c);
		case "getRechargePayDetail": {
			JsonObject o = order(c).deepCopy();
			return put(o, "transactionId", str(o, "orderNum"), "payId", str(o, "orderNum"), "plateNumber", str(o, "plate_no") + str(o, "plate_number"),
					"feeNumber", str(o, "fee_number"), "feeUnit", str(o, "fee_unit"), "createDateStr", str(o, "payTime"));
		}
		case "getOrderDetailStatus":
			return order(c).get("statusList");
		case "getOrderCancle": {
			JsonObject o = order(c);
			if (num(o, "orderState") != 0 && (num(o, "orderState") != 1 || num(o, "paymentMethod") != 5 && num(o, "order_type") != 3)) {
				throw new Fail("101", "订单不能取消");
			}
			state(o, 2, "订单已取消");
			return null;
		}
		case "goodsScoreCommentBygoodsIdOrderNum": {
			JsonObject o = rate(c);
			d.getAsJsonArray("goodsList").forEach(g -> add("comments", put(copy(new JsonObject(), g.getAsJsonObject(), "goodsId", "goodsComment", "orderScore"),
					"orderNum", str(o, "orderNum"), "customerName", str(me(c), "userName"), "userAccount", u, "createDate", now())));
			return null;
		}
		case "addOrderEvaluate": {
			JsonObject o = rate(c);
			add("evaluations", put(copy(new JsonObject(), d, "itemNum", "orderNum", "userScore", "userDescription"), "merchantNum", str(o, "merchantNum"),
					"userAccount", u, "customerName", str(me(c), "userName"), "orderTime", str(o, "createDate"), "createDate", now()));
			return null;
		}
		// payment of orders
		case "paymentCard":
			return pay(c, order(c), 3);
		case "paymentVipCard":
			return pay(c, order(c), 4);
		case "getUnionCarWash":
			return pay(c, order(c), 1);
		case "getWeixinCarWash":
			return pay(c, order(c), 2);
		case "updateMerchantOrderToLocalDelivery":
			return pay(c, order(c), 5);
		// stored-value card, member cards, pay codes
		case "getRechargeableCard":
			return first("rechargeableCards", "userTelephone", u);
		case "getRechargeList":
		case "getRechargePayList":
			return page(c, newest(where("records", "cardId", str(first("rechargeableCards", "userTelephone", u), "cardId"),
					"payDirection", c.name.equals("getRechargeList") ? 0 : 1)));
		case "prepaidCardRecharge": {
			JsonObject card = need("rechargeableCards", "userTelephone", u, "cardId", str(d, "cardId"));
			if (num(d, "paymentMethod") > 2) {
				throw new Fail("101", "支付方式错误");
			}
			return pay(c, payable(c, "recharge", fee(d, "total_fee"), "cardId", str(card, "cardId"), "subject", "充值"), (int) num(d, "paymentMethod"));
		}
		case "userCards": {
			JsonObject vip = first("vipCards", "userTelephone", u, "merchantNum", str(d, "merchantNum")), card = first("rechargeableCards", "userTelephone", u);
			return put(put(new JsonObject(), vip == null ? new Object[0] : new Object[] {"VIP_CARD", copy(new JsonObject(), vip, "cardId", "totalFee")}),
					card == null ? new Object[0] : new Object[] {"REC_CARD", obj("cardId", str(card, "cardId"), "totalFee", num(card, "totalAmt"))});
		}
		case "getRqpay":
			return pay(c, merchantPay(c), (int) num(d, "paymentMethod"));
		case "customerScannRqcodePayShopper":
			return pay(c, merchantPay(c), 3);
		case "customerScannShopper":
			return pay(c, merchantPay(c), 4);
		case "createRqPay":
		case "createPay": {
			JsonObject vip = c.name.equals("createPay") ? need("vipCards", "userTelephone", u, "cardId", str(d, "cardId")) : null;
			col("payCodes").remove(first("payCodes", "payId", str(d, "payId"), "userTelephone", u));
			return add("payCodes", obj("payId", id("Q"), "rqCode", String.valueOf(100000000 + random.nextInt(900000000)), "totalFee", fee(d, "totalFee"),
					"userTelephone", u, "merchantNum", str(vip, "merchantNum")));
		}
		case "sureRqPay":
		case "surePay": {
			JsonObject code = need("payCodes", "payId", str(d, "payId"), "userTelephone", u);
			col("payCodes").remove(code);
			return pay(c, payable(c, "paycode", num(code, "totalFee"), "subject", "付款码", "merchantNum", str(code, "merchantNum")),
					c.name.equals("surePay") ? 4 : 3);
		}
		case "listAllMenberInfo": {
			List<JsonObject> list = where("vipCards", "userTelephone", u);
			list.removeIf(v -> !str(v, "merchantName").contains(str(d, "merchantName")));
			return page(c, list);
		}
		case "getVipCardInfo":
			return copy(new JsonObject(), need("vipCards", "userTelephone", u, "cardId", str(d, "cardId")), "totalFee");
		case "listAllConsumeLogByCardId":
		case "getMyMenberCardRestByCardId":
			return page(c, newest(where("vipLogs", "userTelephone", u, "cardId", str(d, "cardId"), "kind",
					c.name.startsWith("list") ? "consume" : "recharge")));
		// parking cards, parking fees, visitors
		case "applyParkCard": {
			JsonObject comm = need("communities", "commId", str(d, "commId"));
			need("cars", "userTelephone", u, "plateNumber", str(d, "plateNumber"));
			if (first("applications", "userTelephone", u, "plateNumber", str(d, "plateNumber"), "commId", str(d, "commId"), "examineState", 0) != null) {
				throw new Fail("101", "已提交申请，请等待审核");
			}
			add("applications", put(copy(new JsonObject(), d, "plateNumber", "commId"), "commName", str(comm, "commName"), "userTelephone", u,
					"examineState", 0, "remark", "", "applyDate", now()));
			return null;
		}
		case "getParkingCardApplyRecord":
			return pageBean(c, newest(where("applications", "userTelephone", u)));
		case "getParkingFeeInfo": {
			JsonObject p = need("parkingCards", "userTelephone", u, "plateNumber", str(d, "plateNumber"), "commId", str(d, "commId"));
			return obj("plate_no", str(p, "plateNumber"), "owner_name", str(me(c), "userName"), "time_start", str(p, "timeStart").replace("-", ""),
					"time_expired", str(p, "timeExpired").replace("-", ""), "fee_unitlist", need("communities", "commId", str(p, "commId")).get("feeUnits"));
		}
		case "getParkingFeeOrder": {
			need("parkingCards", "userTelephone", u, "plateNumber", str(d, "plate_no"), "commId", str(d, "commId"));
			String[] unit = null;
			for (JsonElement e : need("communities", "commId", str(d, "commId")).getAsJsonArray("feeUnits")) {
				unit = e.getAsString().startsWith(str(d, "") + "/") ? e.getAsString().split("/") : unit;
			}
			if (unit == null || num(d, "fee_number") <= 0) {
				throw new Fail("101", "缴费信息错误");
			}
			return pay(c, payable(c, "parking", round(Double.parseDouble(unit[1]) / 100 * num(d, "fee_number")), "plate_no", str(d, "plate_no"),
					"commId", str(d, "commId"), "fee_number", str(d, "fee_number"), "fee_unit", unit[2], "subject", "停车费"), (int) num(d, "paymentMethod"));
		}
		case "getParkingPayOrderList":
			return page(c, newest(where("orders", "userTelephone", u, "kind", "parking", "plate_no", opt(d, "plate_no"), "orderState", opt(d, "payState"))));
		case "getVisitorOrderQuery": {
			JsonObject v = first("visitorOrders", "plateNumber", str(d, "plateNumber"), "paid", "");
			if (v == null) {
				throw new Fail("101", "未查询到停车订单");
			}
			return v;
		}
		case "temporaryParkingOrder": {
			JsonObject v = need("visitorOrders", "orderId", str(d, "orderId"), "paid", "");
			return pay(c, payable(c, "temporary", num(v, "total_fee"), "orderId", str(v, "orderId"), "plate_number", str(v, "plateNumber"),
					"pay_amount", str(v, "total_fee"), "payment_method", str(d, "paymentMethod"), "create_date", now(), "subject", "临时停车费", "comm_name", str(v, "comm_name"),
					"comm_id", str(v, "comm_id"), "first_service_stime", str(v, "first_service_stime")), (int) num(d, "paymentMethod"));
		}
		case "listTemporyCarPayLog":
			return page(c, newest(where("orders", "userTelephone", u, "kind", "temporary", "orderState", 1)));
		case "addGuestInfo": {
			JsonObject comm = need("communities", "commId", str(d, "commId")), guest = put(copy(new JsonObject(), d, "guestName", "gender", "guestPhone",
					"commId", "plateNumber", "authorizationType"), "guestNo", ++seq, "visitDate", str(d, "visitDate").replaceAll("^(\\d{4})(\\d\\d)(\\d\\d)$", "$1-$2-$3"),
					"commName", str(comm, "commName"), "ownerTelephone", u, "createDate", now(), "guestQrCode", id("GQ") + random.nextInt(100000));
			JsonArray list = new JsonArray();
			for (JsonElement g : comm.getAsJsonArray("gates")) {
				JsonObject pwd = obj("gate_desc", g, "gate_pwd", String.format("%06d", random.nextInt(1000000)));
				list.add(pwd);
				if (list.size() <= 2) {
					put(guest, (list.size() == 1 ? "doorOne" : "doorTwo") + "Description", g, (list.size() == 1 ? "doorOne" : "doorTwo") + "Password", pwd.get("gate_pwd"));
				}
			}
			return add("guests", put(guest, "vistorPwd", list));
		}
		case "visitorHistoryInfo":
			return pageBean(c, newest(where("guests", "ownerTelephone", u)));
		// property fees
		case "getPropertyFreeInfo": {
			List<JsonObject> bills = where("bills", "userTelephone", u, "commId", opt(d, "commId"), "payState", "0");
			return obj("totalFee", round(bills.stream().mapToDouble(b -> num(b, "noAmount")).sum()), "totalAmt", num(me(c), "propertyBalance"), "propertyList", bills);
		}
		case "getPropertyFreeInfosHistory":
			return page(c, newest(where("bills", "userTelephone", u, "commId", opt(d, "commId"), "payState", "1")));
		case "propertyRechargePay": {
			String bill = str(d, "billNum");
			double fee = bill.isEmpty() ? fee(d, "total_fee") : num(need("bills", "userTelephone", u, "billNum", bill, "payState", "0"), "noAmount");
			return pay(c, payable(c, "property", fee, "billNum", bill, "commId", str(d, "commId"), "subject", "物业费"), (int) num(d, "paymentMethod"));
		}
		// circles
		case "getAllCircleTypeInfo":
			return col("circleTypes");
		case "getCircleNoticeInfoPage":
			return page(c, newest(where("circles", "commId", opt(d, "commId"), "typeCode", opt(d, "typeCode")))).stream().map(n -> circle(n, u)).toList();
		case "queryMyActivityByAction": {
			String flag = str(d, "flag");
			List<JsonObject> list = where("circles", "commId", opt(d, "commId"));
			list.removeIf(n -> flag.equals("mine") ? !str(n, "userTelephone").equals(u) : did(n, flag, u) == 0);
			return page(c, newest(list)).stream().map(n -> circle(n, u)).toList();
		}
		case "viewCircleNoticeInfo": {
			JsonObject n = need("circles", "noticeNo", str(d, "noticeNo"));
			return obj("noticeInfo", circle(n, u), "commentInfo", acts(n, "comment"), "enrollInfo", obj("enrollList", acts(n, "enroll")),
					"votetInfo", obj("circleVote", str(first("acts", "noticeNo", str(n, "noticeNo"), "act", "vote", "userTelephone", u), "value")));
		}
		case "getCircleReportInfo":
			return col("reportOptions");
		case "addCircleReportInfo":
			act(c, "report", str(d, "reportContent"));
			return null;
		case "addCircleLikeInfo":
			if (did(need("circles", "noticeNo", str(d, "noticeNo")), "like", u) == 0) {
				act(c, "like", "");
			}
			return null;
		case "circleCollectionInfo":
			col("acts").remove(first("acts", "noticeNo", str(d, "noticeNo"), "act", "collection", "userTelephone", u));
			if (!"1".equals(str(d, "collectionFlag"))) {
				act(c, "collection", "");
			}
			return null;
		case "addCommentInfoInfo":
			return acts(act(c, "comment", str(d, "comContent")), "comment");
		case "addEnrollInfo":
			if (did(need("circles", "noticeNo", str(d, "noticeNo")), "enroll", u) != 0) {
				throw new Fail("101", "您已报名");
			}
			return acts(act(c, "enroll", ""), "enroll");
		case "getCircleEnrollInfoPage":
			return page(c, acts(need("circles", "noticeNo", str(d, "noticeNo")), "enroll"));
		case "saveVotetInfoByUserTelephone": {
			JsonObject n = need("circles", "noticeNo", str(d, "noticeNo"));
			if (did(n, "vote", u) != 0) {
				throw new Fail("101", "您已投票");
			}
			for (JsonElement e : d.getAsJsonArray("circleVotes")) {
				String v = e.isJsonObject() ? str(e.getAsJsonObject(), "circleVote") : e.getAsString();
				if (!n.getAsJsonArray("votes").contains(new JsonPrimitive(v))) {
					throw new Fail("101", "投票选项不存在");
				}
				act(c, "vote", v);
			}
			return circle(n, u).get("circleVoteArr");
		}
		case "createCircleInfosByMobile": {
			JsonObject type = col("circleTypes").get(0).getAsJsonObject();
			add("circles", put(copy(copy(new JsonObject(), d, "commId", "noticeTitle", "content"), type, "typeCode", "typeName"), "noticeNo", id("N"),
					"circleType", 1, "userTelephone", u, "userName", str(me(c), "userName"), "userIcon", str(me(c), "userIcon"),
					"msgImage", files(c, "imgs"), "createDate", now()));
			return null;
		}
		default:
			throw new Fail("404", "未知接口");
		}
	}

	// state helpers

	JsonObject me(Call c) {
		return first("users", "userTelephone", c.user);
	}

	void code(String phone, String code) {
		if (code.isEmpty() || !code.equals(sms.get(phone))) {
			throw new Fail("101", "验证码错误");
		}
		sms.remove(phone);
	}

	void bind(String u, String commId) {
		need("communities", "commId", commId);
		if (first("bindings", "userTelephone", u, "commId", commId) == null) {
			add("bindings", obj("userTelephone", u, "commId", commId, "building_no", "", "room_no", "", "applyState", 0, "applyStatus", "0"));
		}
	}

	JsonObject community(String u, JsonObject b) {
		String id = str(b, "commId");
		JsonObject comm = need("communities", "commId", id), card = first("rechargeableCards", "userTelephone", u),
				m = first("merchants", "merchantNum", str(comm, "homeMerchant"));
		return put(obj("commId", id, "commName", str(comm, "commName"), "userTelephone", u, "building_no", str(b, "building_no"), "room_no", str(b, "room_no"),
				"lockcards", where("lockcards", "userTelephone", u, "commId", id), "cards", where("parkingCards", "userTelephone", u, "commId", id).stream()
				.map(p -> put(p.deepCopy(), "timeStart", str(p, "timeStart").replace("-", ""), "timeExpired", str(p, "timeExpired").replace("-", ""))).toList(),
				"unionMerchant", comm.get("unionMerchant"), "homeMerchant", copy(new JsonObject(), m, "merchantNum", "merchantName"), "pic", where("posters", "commId", id),
				"adv", where("ads", "commId", id).stream().map(a -> need("goods", "goodsId", str(a, "goodsId"))).toList()),
				card == null ? new Object[0] : new Object[] {"rechargeableCard", card});
	}

	List<JsonObject> merchants(String kind, JsonObject d) {
		String commId = str(d, "commId");
		List<JsonObject> list = where("merchants", "kind", kind);
		list.removeIf(m -> !commId.isEmpty() && !m.getAsJsonArray("commIds").contains(new JsonPrimitive(commId)));
		return list;
	}

	JsonObject quote(Call c) {
		JsonObject m = need("merchants", "merchantNum", str(c.d, "merchantNum")), addr = first("addresses", "userTelephone", c.user, "defalutAddress", 1);
		JsonArray list = new JsonArray();
		double sum = 0;
		int n = 0;
		for (JsonElement e : c.d.getAsJsonArray("goodsList")) {
			JsonObject g = need("goods", "goodsId", str(e.getAsJsonObject(), "goodsId"), "merchantNumber", str(m, "merchantNum"));
			int k = (int) num(e.getAsJsonObject(), "goodsAmount");
			if (k <= 0) {
				throw new Fail("101", "商品数量错误");
			}
			sum += num(g, "goodsPrice") * k;
			n += k;
			list.add(put(copy(new JsonObject(), g, "goodsId", "goodsName", "goodsPrice", "goodsLogo"), "goodsAmount", k));
		}
		return put(copy(copy(new JsonObject(), m, "carriage", "businessBegin", "businessEnd"), addr, "consigneeName", "consigneePhone", "detailAddress"),
				"itemPrice", round(sum), "totalPrice", round(sum + num(m, "carriage")), "amount", n, "goodsList", list);
	}

	JsonObject payable(Call c, String kind, double fee, Object... kv) {
		String no = id("D");
		JsonObject o = put(obj("orderNum", no, "out_trade_no", no, "rechargeId", no, "preId", no, "kind", kind, "userTelephone", c.user, "orderState", 0,
				"paymentMethod", -1, "total_fee", fee, "totalFee", fee, "itemPrice", fee, "subject", kind, "body", kind, "partner", "", "seller_email", "",
				"private_key", alipayKey, "notify_url", baseUrl() + "notify", "createDate", now(), "time", now(), "statusList", new JsonArray()), kv);
		state(o, 0, "订单已提交");
		return add("orders", o);
	}

	JsonObject merchantOrder(Call c, int type, JsonObject m, double fee) {
		JsonObject vip = first("vipCards", "userTelephone", c.user, "merchantNum", str(m, "merchantNum"));
		return payable(c, "merchant", fee, "order_type", type, "businessType", type, "merchantNum", str(m, "merchantNum"), "merchantName", str(m, "merchantName"),
				"merchantTelephone", str(m, "contactPhone"), "merchantPhotoNew", str(m, "merchantPhotoNew"), "subject", str(m, "merchantName"),
				"body", str(m, "merchantName"), "cashDelivery", (int) num(m, "cashDelivery"), "hasVipCard", obj("merchantNum", str(m, "merchantNum"), "cardId", str(vip, "cardId")));
	}

	JsonObject merchantPay(Call c) {
		JsonObject m = need("merchants", "merchantNum", str(c.d, "merchantNum"));
		return payable(c, "rqpay", fee(c.d, "totalFee"), "merchantNum", str(m, "merchantNum"), "merchantName", str(m, "merchantName"), "subject", str(m, "merchantName"));
	}

	JsonObject order(Call c) {
		return need("orders", "orderNum", str(c.d, str(c.d, "orderNum").isEmpty() ? "orderNumber" : "orderNum"), "userTelephone", c.user);
	}

	JsonObject rate(Call c) {
		JsonObject o = order(c);
		if (num(o, "orderState") != 3) {
			throw new Fail("101", "订单当前不能评价");
		}
		return state(o, 5, "订单已评价");
	}

	JsonObject state(JsonObject o, int state, String description) {
		o.addProperty("orderState", state);
		o.getAsJsonArray("statusList").add(obj("orderNum", str(o, "orderNum"), "description", description, "time", now()));
		return o;
	}

	/** Pays an order: 0 Alipay, 1 UnionPay, 2 WeChat (prepared only, left unpaid), 3 stored-value card, 4 member card, 5 cash on delivery. */
	Object pay(Call c, JsonObject o, int method) {
		if (num(o, "orderState") != 0) {
			throw new Fail("101", "订单已支付或已取消");
		}
		double fee = num(o, "total_fee");
		switch (method) {
		case 0:
			o.addProperty("paymentMethod", 0);
			return o;
		case 1:
			o.addProperty("paymentMethod", 1);
			return obj("tn", id("TN"), "orderNum", str(o, "orderNum"));
		case 2:
			o.addProperty("paymentMethod", 2);
			return obj("prepay_id", id("WX"), "appid", "wx0000000000000000", "apikey", "key0", "mchid", "1000000000", "orderNum", str(o, "orderNum"));
		case 3: {
			JsonObject card = first("rechargeableCards", "userTelephone", c.user);
			if (card == null || num(card, "totalAmt") < fee) {
				throw new Fail("101", "余额不足");
			}
			card.addProperty("totalAmt", round(num(card, "totalAmt") - fee));
			add("records", obj("cardId", str(card, "cardId"), "payDirection", 1, "orderNumber", str(o, "orderNum"), "consumeName", str(o, "subject"),
					"consumeId", str(o, "kind").equals("parking") ? "1" : str(o, "kind").equals("temporary") ? "2" : str(o, "order_type").equals("1") ? "0"
							: str(o, "order_type").equals("2") ? "4" : "3", "realFee", fee, "total_fee", fee, "tradeState", 1, "createDate", now()));
			return settle(o, 3);
		}
		case 4: {
			JsonObject vip = first("vipCards", "userTelephone", c.user, "merchantNum", str(o, "merchantNum"));
			if (vip == null || num(vip, "totalFee") < fee) {
				throw new Fail("101", "会员卡余额不足");
			}
			vip.addProperty("totalFee", round(num(vip, "totalFee") - fee));
			add("vipLogs", obj("userTelephone", c.user, "cardId", str(vip, "cardId"), "kind", "consume", "totalFeeStr", String.valueOf(fee), "createDate", now()));
			return settle(o, 4);
		}
		case 5:
			o.addProperty("paymentMethod", 5);
			state(o, 1, "货到付款");
			return null;
		default:
			throw new Fail("101", "支付方式错误");
		}
	}

	JsonObject settle(JsonObject o, int method) {
		String u = str(o, "userTelephone");
		double fee = num(o, "total_fee");
		o.addProperty("paymentMethod", method);
		o.addProperty("payTime", now());
		state(o, 1, "订单已支付");
		switch (str(o, "kind")) {
		case "recharge": {
			JsonObject card = need("rechargeableCards", "cardId", str(o, "cardId"));
			card.addProperty("totalAmt", round(num(card, "totalAmt") + fee));
			add("records", obj("cardId", str(card, "cardId"), "payDirection", 0, "total_fee", fee, "paymentMethodStr", PAY_NAMES[method], "tradeState", 1, "createDate", now()));
			break;
		}
		case "parking": {
			JsonObject p = need("parkingCards", "userTelephone", u, "plateNumber", str(o, "plate_no"), "commId", str(o, "commId"));
			LocalDate end = LocalDate.parse(str(p, "timeExpired")).plusMonths((long) num(o, "fee_number") * ("年".equals(str(o, "fee_unit")) ? 12 : 1));
			put(p, "timeExpired", end.toString(), "isLate", end.isBefore(LocalDate.now()) ? 1 : 0);
			break;
		}
		case "temporary":
			need("visitorOrders", "orderId", str(o, "orderId")).addProperty("paid", "1");
			break;
		case "property":
			if (str(o, "billNum").isEmpty()) {
				JsonObject user = first("users", "userTelephone", u);
				user.addProperty("propertyBalance", round(num(user, "propertyBalance") + fee));
			} else {
				put(need("bills", "billNum", str(o, "billNum")), "payState", "1", "noAmount", "0.00", "paymentMethodStr", PAY_NAMES[method], "payId", str(o, "orderNum"));
			}
			break;
		}
		return obj("totalFee", fee, "payTime", str(o, "payTime"), "orderNum", str(o, "orderNum"));
	}

	JsonObject socket(Call c) {
		Long start = sockets.get(str(c.d, "lockCode"));
		if (start == null) {
			throw new Fail("101", "车位锁未启用");
		}
		long hours = (System.currentTimeMillis() - start + 3599999) / 3600000;
		return obj("lockCode", str(c.d, "lockCode"), "stTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(start)), "stopTime", now(),
				"totalFee", hours * 2.0, "prePayBalance", num(first("rechargeableCards", "userTelephone", c.user), "totalAmt"));
	}

	JsonObject circle(JsonObject n, String u) {
		List<JsonObject> votes = where("acts", "noticeNo", str(n, "noticeNo"), "act", "vote");
		JsonArray options = new JsonArray();
		if (n.has("votes")) {
			for (JsonElement e : n.getAsJsonArray("votes")) {
				long k = votes.stream().filter(a -> str(a, "value").equals(e.getAsString())).count();
				options.add(obj("circleVote", e, "voteCount", k, "votePercentage", votes.isEmpty() ? 0 : k * 100 / votes.size(), "voteDisable", did(n, "vote", u) != 0,
						"selected", votes.stream().anyMatch(a -> str(a, "userTelephone").equals(u) && str(a, "value").equals(e.getAsString())) ? 1 : 0));
			}
		}
		JsonObject v = n.deepCopy();
		v.remove("votes");
		return put(v, "issueName", str(n, "userName"), "typeAliasName", str(n, "typeName"), "likeFlag", did(n, "like", u), "collectionFlag", did(n, "collection", u), "enrollFlag", did(n, "enroll", u),
				"voteCount", votes.size(), "circleVoteArr", options);
	}

	int did(JsonObject n, String act, String u) {
		return first("acts", "noticeNo", str(n, "noticeNo"), "act", act, "userTelephone", u) == null ? 0 : 1;
	}

	List<JsonObject> acts(JsonObject n, String act) {
		return where("acts", "noticeNo", str(n, "noticeNo"), "act", act);
	}

	JsonObject act(Call c, String act, String value) {
		JsonObject n = need("circles", "noticeNo", str(c.d, "noticeNo")), user = me(c);
		String time = now();
		add("acts", obj("noticeNo", str(n, "noticeNo"), "act", act, "value", value, "comContent", value, "userTelephone", c.user, "userName", str(user, "userName"),
				"userIcon", str(user, "userIcon"), "time", time, "comTime", time, "enrollTime", time));
		return n;
	}

	String files(Call c, String prefix) {
		StringJoiner urls = new StringJoiner(",");
		c.files.forEach((name, bytes) -> {
			if (name.startsWith(prefix)) {
				files.add(bytes);
				urls.add(baseUrl() + "files/" + (files.size() - 1));
			}
		});
		return urls.toString();
	}

	String id(String prefix) {
		return prefix + (++seq);
	}

	// JSON helpers

	JsonArray col(String name) {
		if (!db.has(name)) {
			db.add(name, new JsonArray());
		}
		return db.getAsJsonArray(name);
	}

	/** Records of a collection whose fields equal the given values; a null value matches anything. */
	List<JsonObject> where(String name, Object... kv) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : col(name)) {
			boolean match = true;
			for (int i = 0; i < kv.length; i += 2) {
				match &= kv[i + 1] == null || str(e.getAsJsonObject(), (String) kv[i]).equals(String.valueOf(kv[i + 1]));
			}
			if (match) {
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	JsonObject first(String name, Object... kv) {
		List<JsonObject> list = where(name, kv);
		return list.isEmpty() ? null : list.get(0);
	}

	JsonObject need(String name, Object... kv) {
		JsonObject o = first(name, kv);
		if (o == null) {
			throw new Fail("101", "记录不存在");
		}
		return o;
	}

	JsonObject add(String name, JsonObject o) {
		col(name).add(o);
		return o;
	}

	static List<JsonObject> newest(List<JsonObject> list) {
		Collections.reverse(list);
		return list;
	}

	static List<JsonObject> page(Call c, List<JsonObject> list) {
		int row = c.row > 0 ? c.row : Math.max(list.size(), 1), from = (Math.max(c.page, 1) - 1) * row;
		return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + row));
	}

	static JsonObject pageBean(Call c, List<JsonObject> list) {
		int row = c.row > 0 ? c.row : Math.max(list.size(), 1);
		return obj("currentPage", Math.max(c.page, 1), "pageRow", row, "totalRow", list.size(), "totalPage", (list.size() + row - 1) / row, "dataList", page(c, list));
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static String opt(JsonObject o, String key) {
		return str(o, key).isEmpty() ? null : str(o, key);
	}

	static double num(JsonObject o, String key) {
		try {
			return Double.parseDouble(str(o, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static double fee(JsonObject d, String key) {
		if (num(d, key) <= 0) {
			throw new Fail("101", "金额错误");
		}
		return round(num(d, key));
	}

	static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static String md5(String text) {
		try {
			return java.util.HexFormat.of().formatHex(java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8)));
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static JsonObject obj(Object... kv) {
		return put(new JsonObject(), kv);
	}

	static JsonObject put(JsonObject o, Object... kv) {
		for (int i = 0; i < kv.length; i += 2) {
			o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
		}
		return o;
	}

	static JsonObject copy(JsonObject to, JsonObject from, String... keys) {
		for (String k : keys) {
			if (from != null && from.has(k)) {
				to.add(k, from.get(k));
			}
		}
		return to;
	}

	static void form(String text, JsonObject d) {
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				String[] kv = pair.split("=", 2);
				d.addProperty(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
			}
		}
	}

	static void multipart(byte[] body, String boundary, Call c) {
		Pattern name = Pattern.compile("name=\"([^\"]*)\"");
		for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher m = name.matcher(head < 0 ? "" : part.substring(0, head));
			if (m.find()) {
				byte[] value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length()).getBytes(ISO_8859_1);
				if (part.substring(0, head).contains("filename=")) {
					c.files.put(m.group(1), value);
				} else {
					c.d.addProperty(m.group(1), new String(value, UTF_8));
				}
			}
		}
	}
}
