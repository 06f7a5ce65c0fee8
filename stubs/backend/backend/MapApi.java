/*
 * Part of the backend stand-in: people nearby for the radar screen (BDMapLocationActivity). The app sends its
 * position only in this request (its "upload once" asks for the people near its fix), so each request from a
 * logged-in user stores that user's position, and the answer lists the other users whose stored position lies within
 * the distance, nearest first, one page at a time. Positions start from the seed's "positions" list.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class MapApi {
    private static final double EARTH_RADIUS = 6371000.0;

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("user/getAll", r -> {
            JSONObject answer = new JSONObject();
            Double latitude = r.json.getDouble("latitude");
            Double longitude = r.json.getDouble("longitude");
            if (latitude == null || longitude == null) {
                answer.put("status", 0);
                return answer;
            }
            Long me = r.userId();
            double distance = r.json.containsKey("distance") ? r.json.getDoubleValue("distance") : 2000;
            int page = Math.max(1, r.json.getIntValue("currentPage"));
            int pageSize = r.json.containsKey("pageSize") ? Math.max(1, r.json.getIntValue("pageSize")) : 10;
            List<JSONObject> near = new ArrayList<>();
            synchronized (store) {
                JSONArray positions = store.list("positions");
                if (me != null) {
                    JSONObject mine = store.find("positions", "userId", me);
                    if (mine == null) {
                        mine = new JSONObject();
                        mine.put("userId", me);
                        positions.add(mine);
                    }
                    mine.put("latitude", latitude);
                    mine.put("longitude", longitude);
                }
                for (Object o : positions) {
                    JSONObject position = (JSONObject) o;
                    long userId = position.getLongValue("userId");
                    JSONObject user = store.find("users", "id", userId);
                    if (user == null || (me != null && me == userId)) {
                        continue;
                    }
                    double metres = distance(latitude, longitude, position.getDoubleValue("latitude"),
                            position.getDoubleValue("longitude"));
                    if (metres <= distance) {
                        JSONObject row = new JSONObject();
                        row.put("ID", userId);
                        row.put("nickName", user.getString("nickName"));
                        row.put("avatar", user.getString("img"));
                        row.put("latitude", position.getDoubleValue("latitude"));
                        row.put("longitude", position.getDoubleValue("longitude"));
                        row.put("distance", (int) Math.ceil(metres));
                        near.add(row);
                    }
                }
            }
            near.sort(Comparator.comparingInt(row -> row.getIntValue("distance")));
            int from = Math.min(near.size(), (page - 1) * pageSize);
            JSONObject result = new JSONObject();
            result.put("list", near.subList(from, Math.min(near.size(), from + pageSize)));
            answer.put("status", 1);
            answer.put("result", result);
            return answer;
        });
    }

    /** Great-circle distance in metres (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dLat = p2 - p1, dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
