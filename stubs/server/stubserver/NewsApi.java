/*
 * Stand-in for the news API: /info/list on api.newsapp.example (areas) and api.platform.newsapp.example
 * (an area's categories with their newest articles and banners), /info/article/category_list on
 * api.platform.example (a category's articles, paged), and the article pages on
 * api.newsportal.example. Articles are made from stubs/server/data/news.json; view counts add the
 * reads that /info/article/read counted.
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsApi {

    private static final String IMG = "http://img.cdn.example/img/";
    private static final String PAGE = "http://api.newsportal.example/article/";
    private static final Pattern ARTICLE_PATH = Pattern.compile("/article/(\\d{3,9})\\.html");

    static class Data {
        int preview;
        List<String> authors;
        List<String> tags;
        List<Area> areas;
    }

    static class Area {
        String id;
        String name;
        String title;
        List<Banner> banners;
        List<Category> categories;
    }

    static class Banner {
        int sort_id;
        int type;
        int article;
        int pic;
        String title;
    }

    static class Category {
        int id;
        int icon;
        int count;
        String name;
        String date;
        String desc;
        List<String> titles;
    }

    private static Data data;

    public static void register() {
        ApiServer.route("api.newsapp.example", "/info/list", NewsApi::infoList);
        ApiServer.route("api.platform.newsapp.example", "/info/list", NewsApi::infoList);
        ApiServer.route("api.platform.example", "/info/article/category_list", NewsApi::categoryList);
    }

    private static synchronized Data data() {
        if (data == null) {
            data = ApiServer.GSON.fromJson(ApiServer.readData("news.json"), Data.class);
        }
        return data;
    }

    /** need_area_info=1: the areas; area_id: that area's categories (newest articles) and banners. */
    private static Object infoList(Map<String, String> params) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "200");
        boolean needAreas = "1".equals(params.get("need_area_info"));
        if (needAreas) {
            List<Object> areas = new ArrayList<>();
            for (Area area : data().areas) {
                Map<String, Object> type = new LinkedHashMap<>();
                type.put("id", area.id);
                type.put("name", area.name);
                type.put("title", area.title);
                type.put("position", areas.size());
                areas.add(type);
            }
            answer.put("areas", areas);
        }
        String areaId = params.get("area_id");
        if (areaId == null || areaId.isEmpty()) {
            return needAreas ? answer : ApiServer.error("400", "area_id missing");
        }
        Area area = area(areaId);
        if (area == null) {
            return needAreas ? answer : ApiServer.error("404", "no area " + areaId);
        }
        List<Object> categories = new ArrayList<>();
        for (Category category : area.categories) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("id", category.id);
            group.put("name", category.name);
            group.put("title_img", IMG + "icon_" + category.icon + ".png");
            group.put("position", categories.size());
            group.put("articles", articles(category, 0, data().preview));
            categories.add(group);
        }
        answer.put("categories", categories);
        List<Banner> banners = new ArrayList<>(area.banners);
        banners.sort(Comparator.comparingInt(b -> b.sort_id));
        List<Object> infos = new ArrayList<>();
        for (Banner banner : banners) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("sort_id", banner.sort_id);
            info.put("carousel_pic", IMG + "banner_" + banner.pic + ".png");
            info.put("title", banner.title);
            info.put("info_id", String.valueOf(banner.article));
            info.put("type", banner.type);
            // Type 1 opens its content in the web page, so it carries the article's page.
            info.put("content", banner.type == 1 ? PAGE + banner.article + ".html" : String.valueOf(banner.article));
            infos.add(info);
        }
        answer.put("infos", infos);
        return answer;
    }

    /** category_id, page (from 1) and page_count (20 when not given): that page of the category's articles. */
    private static Object categoryList(Map<String, String> params) {
        Category category = category(params.get("category_id"));
        if (category == null) {
            return ApiServer.error("404", "no category " + params.get("category_id"));
        }
        int page = Math.max(1, number(params.get("page"), 1));
        int count = Math.max(1, number(params.get("page_count"), 20));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "200");
        answer.put("articles", articles(category, (page - 1) * count, count));
        return answer;
    }

    /** The small HTML page an article's short_url names (path /article/<id>.html), or null. */
    public static String articlePage(String path) {
        Matcher m = ARTICLE_PATH.matcher(path);
        if (!m.matches()) {
            return null;
        }
        int id = Integer.parseInt(m.group(1));
        Category category = category(String.valueOf(id / 100));
        int index = id % 100 - 1;
        if (category == null || index < 0 || index >= category.count) {
            return null;
        }
        Map<String, Object> article = article(category, index);
        String image = article.get("thumbnail").toString().isEmpty() ? IMG + "banner_1.png" : article.get("thumbnail").toString();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + article.get("title") + "</title></head><body>"
                + "<h1>" + article.get("title") + "</h1><p>" + article.get("author") + " " + article.get("created_at") + "</p>"
                + "<img src=\"" + image + "\" width=\"100%\"><p>" + article.get("desc") + "</p></body></html>";
    }

    private static List<Object> articles(Category category, int from, int count) {
        List<Object> articles = new ArrayList<>();
        for (int i = from; i < category.count && i < from + count; i++) {
            articles.add(article(category, i));
        }
        return articles;
    }

    /** The category's index-th article, newest first: id = category id * 100 + index + 1. */
    private static Map<String, Object> article(Category category, int index) {
        int id = category.id * 100 + index + 1;
        int round = index / category.titles.size();
        String title = category.titles.get(index % category.titles.size()) + (round > 0 ? "（" + (round + 1) + "）" : "");
        Map<String, Object> article = new LinkedHashMap<>();
        article.put("id", id);
        article.put("title", title);
        article.put("desc", title + "：" + category.desc);
        article.put("original_link", PAGE + id + ".html");
        article.put("short_url", PAGE + id + ".html");
        // Every third article has no picture.
        article.put("thumbnail", index % 3 == 2 ? "" : IMG + "thumb_" + ((index + category.id) % 4 + 1) + ".png");
        article.put("view_count", id * 7919 % 20000 + ApiServer.readCount(String.valueOf(id)));
        article.put("category", type(String.valueOf(category.id), category.name));
        String tag = data().tags.get(index % data().tags.size());
        article.put("tag", type(String.valueOf(index % data().tags.size() + 1), tag));
        article.put("author", data().authors.get(id % data().authors.size()));
        article.put("created_at", LocalDate.parse(category.date).minusDays(index) + String.format(" %02d:%02d", 8 + id % 10, id * 7 % 60));
        article.put("comment_count", id % 50);
        return article;
    }

    private static Map<String, Object> type(String id, String name) {
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("id", id);
        type.put("name", name);
        return type;
    }

    private static Area area(String id) {
        for (Area area : data().areas) {
            if (area.id.equals(id)) {
                return area;
            }
        }
        return null;
    }

    private static Category category(String id) {
        for (Area area : data().areas) {
            for (Category category : area.categories) {
                if (String.valueOf(category.id).equals(id)) {
                    return category;
                }
            }
        }
        return null;
    }

    static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
