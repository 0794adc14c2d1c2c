/*
 * Stand-in for the job-bank API on api.jobbank.example (https): the nation and province department
 * lists with their filter bar, and a department's jobs, filtered by place, education, politics and
 * experience and paged by pageNum/pageSize. Departments come from stubs/server/data/jobbank.json;
 * each department's jobs are made from its index and job count there.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JobBankApi {

    private static final String HOST = "api.jobbank.example";
    private static final String BASE = "/api/jobbank/v6/";
    private static final String NEW_IMG = "http://img.cdn.example/img/job_new.png";
    private static final String[] KEYS = {"education_id", "politics_id", "experience_id"};

    static class Department {
        String id;
        String name;
        String provinceId;
        String areaId;
        String date;
        int index;
        int jobs;
        int isNew;
    }

    /** One job as the app reads it; the transient requirement ids are what the filters match. */
    static class Job {
        String company_name;
        String company_code;
        String job_code;
        String job_id;
        String application_num;
        int is_new;
        String department_id;
        String province_id;
        String area_id;
        String image_url;
        String enrolment_num;
        String education;
        String major;
        String job_name;
        String created_at;
        int position;
        transient int[] needs;
    }

    private static JsonObject data;
    private static final Map<Boolean, List<Department>> DEPARTMENTS = new LinkedHashMap<>();

    public static void register() {
        ApiServer.route(HOST, BASE + "nation/department_list", p -> departmentList(p, true));
        ApiServer.route(HOST, BASE + "province/department_list", p -> departmentList(p, false));
        ApiServer.route(HOST, BASE + "nation/job_list/by_department", p -> jobList(p, true));
        ApiServer.route(HOST, BASE + "province/job_list/by_department", p -> jobList(p, false));
    }

    private static synchronized JsonObject data() {
        if (data == null) {
            data = JsonParser.parseString(ApiServer.readData("jobbank.json")).getAsJsonObject();
            for (boolean nation : new boolean[]{true, false}) {
                JsonObject list = data.getAsJsonObject(nation ? "nation" : "province");
                List<Department> departments = new ArrayList<>();
                for (JsonElement row : list.getAsJsonArray("departments")) {
                    JsonArray a = row.getAsJsonArray();
                    Department d = new Department();
                    d.index = departments.size();
                    d.id = (nation ? "n" : "p") + (d.index + 1);
                    d.name = a.get(0).getAsString();
                    d.areaId = a.get(1).getAsString();
                    d.provinceId = d.areaId.substring(0, 2);
                    d.jobs = a.get(2).getAsInt();
                    d.isNew = a.get(3).getAsInt();
                    d.date = LocalDate.parse(list.get("date").getAsString()).minusDays(d.index % 10).toString();
                    departments.add(d);
                }
                DEPARTMENTS.put(nation, departments);
            }
        }
        return data;
    }

    /**
     * Departments in the place (nation: province_id, province: area_id) with at least one job that
     * passes the filters; job and head counts are over those jobs. init=1 adds the filter bar and
     * skip_type (2 sends the nation list to the province tab once the request's time _t_ is past the
     * national exam's registration end, nation.apply_end).
     */
    private static Object departmentList(Map<String, String> params, boolean nation) {
        JsonObject data = data();
        String place = params.get(nation ? "province_id" : "area_id");
        List<Object> rows = new ArrayList<>();
        for (Department d : DEPARTMENTS.get(nation)) {
            List<Job> jobs = inPlace(d, place) ? jobs(d, params) : new ArrayList<>();
            if (jobs.isEmpty()) {
                continue;
            }
            int enrolment = 0;
            int application = 0;
            for (Job job : jobs) {
                enrolment += Integer.parseInt(job.enrolment_num);
                application += Integer.parseInt(job.application_num);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("created_at", d.date);
            row.put("department_id", d.id);
            row.put("department_name", d.name);
            row.put("province_id", d.provinceId);
            row.put("area_id", d.areaId);
            row.put("application_num", application);
            row.put("enrolment_num", enrolment);
            row.put("image_url", d.isNew == 1 ? NEW_IMG : "");
            row.put("job_count", jobs.size());
            row.put("year", data.get("year").getAsInt());
            row.put("is_new", d.isNew);
            row.put("position", rows.size());
            rows.add(row);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("departments", page(rows, params));
        if ("1".equals(params.get("init"))) {
            long applyEnd = LocalDate.parse(data.getAsJsonObject("nation").get("apply_end").getAsString())
                    .plusDays(1).atStartOfDay(ZoneOffset.ofHours(8)).toEpochSecond();
            result.put("skip_type", nation && NewsApi.number(params.get("_t_"), 0) < applyEnd ? 1 : 2);
            result.put("filters", filters(params, nation));
        }
        return answer(result);
    }

    /** department_id's jobs in the place (province_id, or area_id) that pass the filters, paged. */
    private static Object jobList(Map<String, String> params, boolean nation) {
        data();
        Department department = null;
        for (Department d : DEPARTMENTS.get(nation)) {
            if (d.id.equals(params.get("department_id"))) {
                department = d;
            }
        }
        if (department == null) {
            return ApiServer.error("404", "no department " + params.get("department_id"));
        }
        String place = params.containsKey("province_id") ? params.get("province_id") : params.get("area_id");
        List<Job> jobs = inPlace(department, place) ? jobs(department, params) : new ArrayList<>();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("job_list", page(jobs, params));
        return answer(result);
    }

    /** The department's jobs whose education, politics and experience match the asked ids ("0" or none: any). */
    private static List<Job> jobs(Department d, Map<String, String> params) {
        JsonObject data = data();
        JsonArray names = data.getAsJsonArray("job_names");
        JsonArray majors = data.getAsJsonArray("majors");
        String code = (d.id.startsWith("n") ? "1" : "2") + String.format("%04d", d.index + 1);
        List<Job> jobs = new ArrayList<>();
        for (int j = 0; j < d.jobs; j++) {
            Job job = new Job();
            int k = d.index;
            job.needs = new int[]{1 + (k + j) % 3, 1 + (k + 2 * j) % 3, 1 + (2 * k + j) % 3};
            boolean passes = true;
            for (int f = 0; f < KEYS.length; f++) {
                String asked = params.get(KEYS[f]);
                passes &= asked == null || asked.isEmpty() || "0".equals(asked) || asked.equals(String.valueOf(job.needs[f]));
            }
            if (!passes) {
                continue;
            }
            job.company_name = d.name;
            job.company_code = code;
            job.job_code = code + String.format("%03d", j + 1);
            job.job_id = job.job_code;
            job.application_num = String.valueOf((k * 37 + j * 53) % 300 + 5);
            job.enrolment_num = String.valueOf(1 + (k + j) % 3);
            job.is_new = d.isNew == 1 && j < 2 ? 1 : 0;
            job.image_url = job.is_new == 1 ? NEW_IMG : "";
            job.department_id = d.id;
            job.province_id = d.provinceId;
            job.area_id = d.areaId;
            job.education = data.getAsJsonArray("education").get(job.needs[0]).getAsString();
            job.major = majors.get((k * 3 + j) % majors.size()).getAsString();
            job.job_name = names.get((k + j) % names.size()).getAsString();
            job.created_at = d.date;
            job.position = jobs.size();
            jobs.add(job);
        }
        return jobs;
    }

    /** The filter bar: place (provinces; in the province list with their areas), then the three requirement filters. */
    private static List<Object> filters(Map<String, String> params, boolean nation) {
        JsonObject data = data();
        List<Object> filters = new ArrayList<>();
        String placeKey = nation ? "province_id" : "area_id";
        String asked = params.get(placeKey);
        List<Map<String, Object>> places = new ArrayList<>();
        Map<String, Object> any = option("不限", "0", "0");
        Map<String, Object> chosen = any;
        if (!nation) {
            any.put("areas", new ArrayList<>(List.of(option("不限", "0", "0"))));
            chosen = first(any);
        }
        places.add(any);
        for (JsonElement row : data.getAsJsonArray("provinces")) {
            JsonArray p = row.getAsJsonArray();
            String id = p.get(0).getAsString();
            Map<String, Object> province = option(p.get(1).getAsString(), id, id);
            places.add(province);
            if (nation) {
                if (id.equals(asked)) {
                    chosen = province;
                }
                continue;
            }
            // The first area stands for the whole province.
            List<Map<String, Object>> areas = new ArrayList<>(List.of(option(p.get(1).getAsString(), id, id)));
            for (JsonElement area : p.get(2).getAsJsonArray()) {
                areas.add(option(area.getAsJsonArray().get(1).getAsString(), area.getAsJsonArray().get(0).getAsString(), id));
            }
            province.put("areas", areas);
            for (Map<String, Object> area : areas) {
                if (area.get("id").equals(asked)) {
                    chosen = area;
                    province.put("show_light", 1);
                }
            }
        }
        if (!nation && chosen == first(any)) {
            any.put("show_light", 1);
        }
        filters.add(filter(1, "地区", placeKey, places, chosen));
        String[] titles = {"学历", "政治面貌", "工作经验"};
        String[] lists = {"education", "politics", "experience"};
        for (int f = 0; f < KEYS.length; f++) {
            List<Map<String, Object>> options = new ArrayList<>();
            Map<String, Object> picked = null;
            JsonArray names = data.getAsJsonArray(lists[f]);
            for (int i = 0; i < names.size(); i++) {
                options.add(option(names.get(i).getAsString(), String.valueOf(i), null));
                if (String.valueOf(i).equals(params.get(KEYS[f]))) {
                    picked = options.get(i);
                }
            }
            filters.add(filter(f + 2, titles[f], KEYS[f], options, picked == null ? options.get(0) : picked));
        }
        return filters;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> first(Map<String, Object> any) {
        return ((List<Map<String, Object>>) any.get("areas")).get(0);
    }

    private static Map<String, Object> filter(int id, String title, String key, List<Map<String, Object>> datas, Map<String, Object> chosen) {
        chosen.put("show_light", 1);
        Map<String, Object> filter = new LinkedHashMap<>();
        filter.put("title", title);
        filter.put("param_key", key);
        filter.put("id", id);
        filter.put("datas", datas);
        filter.put("filter_data", chosen);
        return filter;
    }

    private static Map<String, Object> option(String name, String id, String provinceId) {
        Map<String, Object> option = new LinkedHashMap<>();
        option.put("name", name);
        option.put("id", id);
        option.put("show_light", 0);
        if (provinceId != null) {
            option.put("province_id", provinceId);
        }
        return option;
    }

    private static boolean inPlace(Department d, String place) {
        return place == null || place.isEmpty() || "0".equals(place) || place.equals(d.provinceId) || place.equals(d.areaId);
    }

    private static <T> List<T> page(List<T> rows, Map<String, String> params) {
        int num = Math.max(1, NewsApi.number(params.get("pageNum"), 1));
        int size = Math.max(1, NewsApi.number(params.get("pageSize"), 20));
        long from = (long) (num - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList((int) from, (int) Math.min(rows.size(), from + size)));
    }

    private static Map<String, Object> answer(Map<String, Object> result) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "200");
        answer.put("result", result);
        return answer;
    }
}
