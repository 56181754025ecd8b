package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.ImageIO;

/**
 * The content lists (paged, removable rows, shake), the goods a coupon applies to, the places'
 * cards, and the image and media files, on state "lists", "couponGoods" and "places".
 */
final class ListsEndpoints {
	static void register(StandInServer server) {
		server.register("/cms/List", (s, query, reply) -> {
			JSONObject list = s.state.getJSONObject("lists").optJSONObject(query.getOrDefault("SourceID", ""));
			if (list == null) {
				StandInServer.fail(reply, "列表不存在");
				return;
			}
			String key = list.has("listEntries") ? "listEntries" : "dataEntries";
			page(list.getJSONArray(key), list.getInt("pageSize"), query.get("Page"), key, reply);
		});
		server.register("/cms/ListRemove", (s, query, reply) -> {
			JSONObject list = s.state.getJSONObject("lists").optJSONObject(query.getOrDefault("SourceID", ""));
			JSONArray rows = list == null ? new JSONArray() : list.getJSONArray("listEntries");
			for (int i = 0; i < rows.length(); i++)
				if (rows.getJSONObject(i).getString("id").equals(query.get("ID"))) {
					rows.remove(i);
					return;
				}
			StandInServer.fail(reply, "该条目不存在");
		});
		// each shake turns up the list's next entry, round and round
		server.register("/cms/Shake", (s, query, reply) -> {
			JSONObject list = s.state.getJSONObject("lists").optJSONObject(query.getOrDefault("SourceID", ""));
			if (list == null || list.getJSONArray("listEntries").length() == 0) {
				StandInServer.fail(reply, "什么也没摇到，再试一次");
				return;
			}
			JSONArray rows = list.getJSONArray("listEntries");
			int next = list.optInt("next") % rows.length();
			list.put("next", next + 1);
			reply.put("listEntries", new JSONArray().put(rows.get(next)));
		});
		server.register("/weshop/coupon/WsUseCouponList", (s, query, reply) -> {
			if (!s.state.getJSONObject("couponGoods").has(query.getOrDefault("CouponID", "")))
				StandInServer.fail(reply, "优惠券不存在");
			else
				reply.put("source", "CouponID=" + query.get("CouponID"));
		});
		server.register("/weshop/coupon/WsUseCouponGoods", (s, query, reply) -> {
			JSONObject goods = s.state.getJSONObject("couponGoods").optJSONObject(query.getOrDefault("CouponID", ""));
			if (goods == null)
				StandInServer.fail(reply, "优惠券不存在");
			else
				page(goods.getJSONArray("items"), Integer.parseInt(query.getOrDefault("PageSize", "20")), query.get("CurrentPage"), "items", reply);
		});
		server.register("/map/MapCard", (s, query, reply) -> {
			JSONArray places = s.state.getJSONArray("places");
			for (int i = 0; i < places.length(); i++)
				if (places.getJSONObject(i).getString("id").equals(query.get("SourceID"))) {
					reply.put("card", places.getJSONObject(i));
					return;
				}
			StandInServer.fail(reply, "地点不存在");
		});
		server.registerFile("/files/pic", "image/png", (s, query) -> png(query.getOrDefault("id", "")));
		server.registerFile("/files/media", "audio/wav", (s, query) -> wav());
	}

	/** Puts page (from 1) of rows, size a page, under key, with the paging. */
	private static void page(JSONArray rows, int size, String page, String key, JSONObject reply) throws Exception {
		int current = Math.max(1, page == null ? 1 : Integer.parseInt(page));
		JSONArray out = new JSONArray();
		for (int i = (current - 1) * size; i < Math.min(rows.length(), current * size); i++)
			out.put(rows.get(i));
		reply.put(key, out);
		reply.put("paging", new JSONObject().put("currentPage", current).put("pageCount", Math.max(1, (rows.length() + size - 1) / size)));
	}

	/** A small PNG of one colour, picked by the id. */
	private static byte[] png(String id) throws Exception {
		BufferedImage image = new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = image.getGraphics();
		g.setColor(Color.getHSBColor((id.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
		g.fillRect(0, 0, 32, 24);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** Two seconds of a quiet 440 Hz tone: 8 kHz, 8-bit mono WAV. */
	private static byte[] wav() {
		int n = 16000;
		ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
		b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
				.putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
		for (int i = 0; i < n; i++)
			b.put((byte) (128 + 20 * Math.sin(2 * Math.PI * 440 * i / 8000)));
		return b.array();
	}
}
