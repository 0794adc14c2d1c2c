/*
 * Stand-in for the endless-practice API on api.platform.example: /api/bskgk/subject/endless hands
 * out `limit` questions of the paper type; without paperId it opens a new paper, with one it goes
 * on after the questions that paper already had, round the question bank without end. Questions
 * come from stubs/server/data/endless.json.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EndlessApi {

    private static final String LETTERS = "ABCD";

    static class Bank {
        String paperTypeId;
        String section_code;
        List<String> materials;
        List<Question> questions;
    }

    /** t type, q stem, o options, a right letters, src source, p exam point, an analysis, n answered, r right, w most chosen wrong letter, d difficulty, m material index, v video id. */
    static class Question {
        String t;
        String q;
        List<String> o;
        String a;
        String src;
        String p;
        String an;
        int n;
        int r;
        String w;
        String d;
        Integer m;
        String v;
    }

    private static Bank bank;
    /** paperId -> how many questions that paper has had. */
    private static final Map<String, Integer> PAPERS = new HashMap<>();
    private static volatile String lastUser;

    public static void register() {
        ApiServer.route("api.platform.example", "/api/bskgk/subject/endless", EndlessApi::endless);
    }

    /** The userid the last question request came with. */
    public static String lastUser() {
        return lastUser;
    }

    private static synchronized Object endless(Map<String, String> params) {
        lastUser = params.get("userid");
        if (bank == null) {
            bank = ApiServer.GSON.fromJson(ApiServer.readData("endless.json"), Bank.class);
        }
        if (!bank.paperTypeId.equals(params.get("paperTypeId"))) {
            return ApiServer.error("404", "no paper type " + params.get("paperTypeId"));
        }
        String paperId = params.get("paperId");
        if (paperId == null || paperId.isEmpty()) {
            paperId = "EP" + (PAPERS.size() + 1);
            PAPERS.put(paperId, 0);
        } else if (!PAPERS.containsKey(paperId)) {
            return ApiServer.error("404", "no paper " + paperId);
        }
        int limit = Math.max(1, NewsApi.number(params.get("limit"), 10));
        int start = PAPERS.get(paperId);
        PAPERS.put(paperId, start + limit);
        List<Object> subjects = new ArrayList<>();
        for (int i = start; i < start + limit; i++) {
            subjects.add(subject(i % bank.questions.size()));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "200");
        answer.put("is_vip", false);
        answer.put("paperId", paperId);
        answer.put("subjects", subjects);
        return answer;
    }

    private static Map<String, Object> subject(int index) {
        Question question = bank.questions.get(index);
        Map<String, Object> subject = new LinkedHashMap<>();
        subject.put("subjectId", "S" + (1001 + index));
        subject.put("subjectType", question.t);
        subject.put("subjectDes", question.q);
        subject.put("paperTypeId", bank.paperTypeId);
        subject.put("section_code", bank.section_code);
        subject.put("difficulty", question.d);
        subject.put("is_vip", false);
        List<Object> selections = new ArrayList<>();
        List<String> rightIds = new ArrayList<>();
        List<String> rightLetters = new ArrayList<>();
        for (int k = 0; k < question.o.size(); k++) {
            String id = itemId(index, k);
            String letter = String.valueOf(LETTERS.charAt(k));
            Map<String, Object> selection = new LinkedHashMap<>();
            selection.put("itemId", id);
            selection.put("itemDecript", question.o.get(k));
            selection.put("itemIndex", letter);
            selections.add(selection);
            if (question.a.contains(letter)) {
                rightIds.add(id);
                rightLetters.add(letter);
            }
        }
        subject.put("selections", selections);
        subject.put("correctItem", String.join(",", rightIds));
        subject.put("correctIndex", String.join(",", rightLetters));
        subject.put("correctIndexList", rightLetters);
        if (question.w != null) {
            subject.put("confoundIndex", question.w);
            subject.put("confounditem", itemId(index, LETTERS.indexOf(question.w)));
        }
        if (question.m != null) {
            subject.put("materialId", "M" + (question.m + 1));
            subject.put("materialDecript", bank.materials.get(question.m));
        }
        if (question.v != null) {
            Map<String, Object> video = new LinkedHashMap<>();
            video.put("play_url", "http://img.cdn.example/video/" + question.v + ".mp4");
            video.put("cover_url", "http://img.cdn.example/img/chart.png");
            video.put("file_id", question.v);
            subject.put("video", video);
        }
        subject.put("source", question.src);
        subject.put("exaPoint", question.p);
        subject.put("analysis", question.an);
        subject.put("totalNum", question.n);
        subject.put("rightNum", question.r);
        return subject;
    }

    private static String itemId(int index, int option) {
        return String.valueOf((index + 1) * 10 + option);
    }
}
