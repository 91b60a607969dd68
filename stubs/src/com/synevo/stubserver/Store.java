/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * The in-memory store: every top-level array of the seed file becomes a table of JSON rows
 * (field names as the app's calls send and read them), plus dictionary and name look-ups
 * shared by the APIs.
 * Uploaded files live in a directory (stub.files system property, else a temp directory).
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static com.synevo.stubserver.Api.csv;
import static com.synevo.stubserver.Api.isUnset;
import static com.synevo.stubserver.Api.s;

public final class Store {

    /** Table name → rows. Tables not in the seed are created empty on first use. */
    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    /** The seed's "settings" object (smsFixedCode, nullMarkers, ...). */
    public final JSONObject settings;
    /** Where uploads (and generated placeholder files) are kept. */
    public final File filesDir;
    public final File seedFile;

    private Store(File seedFile, JSONObject seed, File filesDir) {
        this.seedFile = seedFile;
        this.filesDir = filesDir;
        JSONObject st = seed.getJSONObject("settings");
        this.settings = st == null ? new JSONObject(true) : st;
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getValue() instanceof JSONArray) {
                List<JSONObject> rows = new ArrayList<>();
                for (Object o : (JSONArray) e.getValue()) {
                    if (o instanceof JSONObject) {
                        rows.add((JSONObject) o);
                    }
                }
                tables.put(e.getKey(), rows);
            }
        }
        for (String m : csvList(settings.get("nullMarkers"))) {
            Api.NULL_MARKERS.add(m);
        }
    }

    private static List<String> csvList(Object v) {
        List<String> out = new ArrayList<>();
        if (v instanceof JSONArray) {
            for (Object o : (JSONArray) v) {
                out.add(s(o));
            }
        }
        return out;
    }

    /** Reads the seed file and prepares the files directory (placeholders for seed "files"). */
    public static Store load(File seedFile, File filesDir) throws IOException {
        String text = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8);
        JSONObject seed = JSON.parseObject(text, Feature.OrderedField);
        filesDir.mkdirs();
        Store store = new Store(seedFile, seed, filesDir);
        store.makeSeedFiles();
        return store;
    }

    // ---------------------------------------------------------------- tables

    public List<JSONObject> table(String name) {
        List<JSONObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    /** First row whose key equals value (compared as text), or null. */
    public JSONObject find(String table, String key, Object value) {
        String v = s(value);
        for (JSONObject row : table(table)) {
            if (v.equals(s(row.get(key)))) {
                return row;
            }
        }
        return null;
    }

    public List<JSONObject> findAll(String table, String key, Object value) {
        String v = s(value);
        return where(table, row -> v.equals(s(row.get(key))));
    }

    public List<JSONObject> where(String table, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    public JSONObject insert(String table, JSONObject row) {
        table(table).add(row);
        return row;
    }

    /**
     * Next number of a named sequence: starts above every number already used as the trailing
     * digits of the values of column `key` in `table` (so seeded codes never collide).
     */
    public int nextSeq(String table, String key) {
        String name = table + "." + key;
        Integer n = counters.get(name);
        if (n == null) {
            n = 0;
            for (JSONObject row : table(table)) {
                String v = s(row.get(key)).replaceAll("^.*?(\\d+)$", "$1");
                if (v.matches("\\d{1,9}")) {
                    n = Math.max(n, Integer.parseInt(v));
                }
            }
        }
        n = n + 1;
        counters.put(name, n);
        return n;
    }

    /** New code such as "RW0021": prefix + next number of table.key, zero-padded to width. */
    public String nextCode(String table, String key, String prefix, int width) {
        return prefix + String.format("%0" + width + "d", nextSeq(table, key));
    }

    // ---------------------------------------------------------------- users and companies

    /** User by userCode or by mobile phone (login accepts both); null when unknown or unset. */
    public JSONObject user(String codeOrPhone) {
        if (isUnset(codeOrPhone)) {
            return null;
        }
        String k = codeOrPhone.trim();
        JSONObject u = find("users", "userCode", k);
        return u != null ? u : find("users", "detailMobilePhone", k);
    }

    public JSONObject company(Object companyCode) {
        return isUnset(companyCode) ? null : find("companies", "companyCode", companyCode);
    }

    public JSONObject companyOf(JSONObject user) {
        return user == null ? null : company(user.get("detailCompanyCode"));
    }

    public String userName(Object userCode) {
        JSONObject u = isUnset(userCode) ? null : find("users", "userCode", userCode);
        return u == null ? "" : s(u.get("userName"));
    }

    /**
     * vAdminCode as login returns it: the stored value, else the first role of `roles`
     * ("0" platform admin, "1" company admin, else the main role).
     */
    public String adminCode(JSONObject user) {
        String v = s(user.get("vAdminCode"));
        if (!isUnset(v)) {
            return v;
        }
        List<String> roles = csv(user.get("roles"));
        return roles.isEmpty() ? "" : roles.get(0);
    }

    /** Role names for a roles csv; insurance companies (type 1) use insurerRoleName where set. */
    public String roleNames(Object rolesCsv, Object companyType) {
        List<String> names = new ArrayList<>();
        for (String code : csv(rolesCsv)) {
            JSONObject r = find("roles", "roleCode", code);
            if (r == null) {
                continue;
            }
            String n = "1".equals(s(companyType)) && !isUnset(r.get("insurerRoleName"))
                    ? s(r.get("insurerRoleName")) : s(r.get("roleName"));
            names.add(n);
        }
        return Api.join(names, ",");
    }

    // ---------------------------------------------------------------- dictionaries

    /** "上海市 浦东新区" for a district, city or province code (repeated names dropped). */
    public String districtText(Object code) {
        if (isUnset(code)) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        JSONObject d = find("districts", "districtNo", code);
        Object cityNo = code;
        if (d != null) {
            parts.add(0, s(d.get("districtName")));
            cityNo = d.get("cityNo");
        }
        JSONObject c = find("cities", "cityNo", cityNo);
        Object provinceNo = cityNo;
        if (c != null) {
            parts.add(0, s(c.get("cityName")));
            provinceNo = c.get("provinceNo");
        }
        JSONObject p = find("provinces", "provinceNo", provinceNo);
        if (p != null) {
            parts.add(0, s(p.get("provinceName")));
        }
        List<String> out = new ArrayList<>();
        for (String part : parts) {
            if (out.isEmpty() || !out.get(out.size() - 1).equals(part)) {
                out.add(part);
            }
        }
        return Api.join(out, " ");
    }

    /** Names of a csv of district codes, comma-joined. */
    public String districtNames(Object codesCsv) {
        List<String> names = new ArrayList<>();
        for (String code : csv(codesCsv)) {
            JSONObject d = find("districts", "districtNo", code);
            names.add(d != null ? s(d.get("districtName")) : districtText(code));
        }
        return Api.join(names, ",");
    }

    public String riskTypeName(Object code) {
        JSONObject r = isUnset(code) ? null : find("riskTypes", "typeCode", code);
        return r == null ? "" : s(r.get("typeName"));
    }

    public String riskTypeNames(Object codesCsv) {
        List<String> names = new ArrayList<>();
        for (String code : csv(codesCsv)) {
            names.add(riskTypeName(code));
        }
        return Api.join(names, ",");
    }

    public String caseTypeName(Object caseType) {
        JSONObject t = isUnset(caseType) ? null : find("caseTypes", "caseType", caseType);
        return t == null ? "" : s(t.get("caseTypeName"));
    }

    /** Status name from caseStatuses (car) or noCarCaseStatuses (isCar "2"). */
    public String caseStatusName(JSONObject caseRow) {
        String table = "2".equals(s(caseRow.get("isCar"))) ? "noCarCaseStatuses" : "caseStatuses";
        JSONObject st = find(table, "caseStatus", caseRow.get("caseStatus"));
        if (st == null) {
            st = find("caseStatuses", "caseStatus", caseRow.get("caseStatus"));
        }
        return st == null ? "" : s(st.get("caseStatusName"));
    }

    public String enterpriseTypeName(Object code) {
        JSONObject t = isUnset(code) ? null : find("enterpriseTypes", "enterpriseType", code);
        return t == null ? "" : s(t.get("enterpriseTypeName"));
    }

    public String industryTypeName(Object code) {
        JSONObject t = isUnset(code) ? null : find("industryTypes", "industryType", code);
        return t == null ? "" : s(t.get("industryTypeName"));
    }

    // ---------------------------------------------------------------- files

    public File file(String name) {
        String n = Api.fileName(name);
        if (n.isEmpty() || n.startsWith(".")) {
            return null;
        }
        return new File(filesDir, n);
    }

    /**
     * The seed's "files" table names images that seeded rows refer to (logos, ID cards,
     * documents). Each missing one is written as a small PNG of the given colour so every
     * returned URL can be fetched.
     */
    private void makeSeedFiles() throws IOException {
        for (JSONObject f : table("files")) {
            File target = file(s(f.get("name")));
            if (target == null || target.exists()) {
                continue;
            }
            int w = Api.toInt(f.get("width"), 320);
            int h = Api.toInt(f.get("height"), 200);
            int rgb = Integer.parseInt(s(f.get("color")).isEmpty() ? "4A90D9" : s(f.get("color")).replace("#", ""), 16);
            Files.write(target.toPath(), png(w, h, rgb));
        }
    }

    /** A w×h PNG in one colour with a lighter band across the middle (plain JDK encoder). */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
        for (int y = 0; y < h; y++) {
            raw.write(0);
            boolean band = y > h / 3 && y < 2 * h / 3;
            for (int x = 0; x < w; x++) {
                raw.write(band ? (r + 255) / 2 : r);
                raw.write(band ? (g + 255) / 2 : g);
                raw.write(band ? (b + 255) / 2 : b);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            raw.writeTo(z);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
