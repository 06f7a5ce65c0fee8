/*
 * Part of the backend stand-in: its data. It starts from stubs/backend/seed/*.json and changes as requests come in
 * (accounts, SMS codes, uploaded files ...); it lives as long as the process.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    /** Seed data: every *.json file here is one object whose top-level keys are merged into data. */
    public static final String SEED = "stubs/backend/seed";

    public final JSONObject data;
    /** Last SMS code sent to each phone number, by purpose ("register", "reset"). */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Phone numbers whose reset code was validated, so their password may be changed. */
    public final Map<String, Boolean> resetAllowed = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Random random = new Random();

    Store(JSONObject data) {
        this.data = data;
    }

    static Store fromSeed() throws IOException {
        JSONObject data = new JSONObject();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(SEED), "*.json")) {
            for (Path file : files) {
                data.putAll(JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)));
            }
        }
        return new Store(data);
    }

    /** Provinces, cities and counties: the same data the app ships as its assets/area.json. */
    public String areas() throws IOException {
        return new String(Files.readAllBytes(Paths.get("src/main/assets/area.json")), StandardCharsets.UTF_8);
    }

    public synchronized JSONArray list(String name) {
        JSONArray list = data.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            data.put(name, list);
        }
        return list;
    }

    /** The first record of list name whose field equals value (compared as text), or null. */
    public synchronized JSONObject find(String name, String field, Object value) {
        for (Object o : list(name)) {
            JSONObject record = (JSONObject) o;
            if (value != null && String.valueOf(value).equals(record.getString(field))) {
                return record;
            }
        }
        return null;
    }

    /** Adds the records of seed list seed to list, except those whose key field a record of list already has. */
    public synchronized void join(String seed, String list, String key) {
        for (Object o : list(seed)) {
            if (find(list, key, ((JSONObject) o).get(key)) == null) {
                list(list).add(o);
            }
        }
    }

    public synchronized long nextId(String name) {
        long max = 0;
        for (Object o : list(name)) {
            max = Math.max(max, ((JSONObject) o).getLongValue("id"));
        }
        return max + 1;
    }

    /** A new four-digit code for phone (the app reads four digits out of the SMS), remembered under purpose; the "SMS" is printed. */
    public String sendCode(String purpose, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(purpose + ":" + phone, code);
        System.out.println("[backend] SMS to " + phone + ": " + code);
        return code;
    }

    public boolean checkCode(String purpose, String phone, String code) {
        return code != null && code.equals(codes.get(purpose + ":" + phone));
    }

    public String putFile(String name, byte[] content) {
        String path = "upload/" + System.currentTimeMillis() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, content);
        return path;
    }

    /** An uploaded file, or a file shipped in stubs/backend/files (such as the app package the update check names). */
    public byte[] file(String path) throws IOException {
        byte[] uploaded = files.get(path);
        Path shipped = Paths.get("stubs/backend/files", path).normalize();
        if (uploaded == null && shipped.startsWith("stubs/backend/files") && Files.isRegularFile(shipped)) {
            return Files.readAllBytes(shipped);
        }
        return uploaded;
    }
}
